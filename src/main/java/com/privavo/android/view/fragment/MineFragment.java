/*
 * Runs the "mine" profile screen: it shows the user, the cache size and menu rows, and the
 * injected MinePresenter supplies the user and the share link. onCreateView only inflates;
 * onActivityCreated then binds the views, shows the cache size, fills the user info and attaches
 * the listeners, so clicks never reach unbound views. A null user entity from the presenter is
 * read as logged out, which decides both what initInfo displays and which taps act.
 * onHiddenChanged recomputes the cache size each time the fragment is shown again. initInfo is
 * public through MineView, so the presenter can refresh the user display after it changes.
 */
package com.privavo.android.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.mine.DaggerMineComponent;
import com.privavo.android.di.mine.MineModule;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.presenter.MinePresenter;
import com.privavo.android.util.scutils.DataCleanManager;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.util.scutils.WxShareUtils;
import com.privavo.android.view.activity.ContactUsActivity;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.OpenMemberActivity;
import com.privavo.android.view.activity.SetActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class MineFragment extends BaseFragment implements MineView, View.OnClickListener {

    @Inject
    MinePresenter minePresenter;

    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_cache_size;
    private CircleImageView ci_head;
    private TextView tv_login_out;
    private RelativeLayout rl_member;
    private RelativeLayout rl_contact_us;
    private RelativeLayout rl_share;
    private RelativeLayout rl_set;
    private RelativeLayout rl_remove_cache;
    private RelativeLayout rl_user;
    private View view;
    /**
     * Keeps the last cache size text; it is both displayed and passed to clearAllCache.
     */
    private String totalCacheSize = "";


    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // MineModule gets this fragment as its MineView, and inject assigns minePresenter.
        DaggerMineComponent
                .builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here rather than in onCreateView, after the view field has been set, and
        // listeners are added only after initView has finished.
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers work; hiding leaves everything as it is.
        if (!hidden){
            // If measuring the cache throws, the exception is printed and the label keeps its
            // previous text.
            try {
                totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
                tv_cache_size.setText(totalCacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        tv_name = view.findViewById(R.id.tv_name);
        tv_id = view.findViewById(R.id.tv_id);
        ci_head = view.findViewById(R.id.ci_head);
        rl_user = view.findViewById(R.id.rl_user);
        rl_member = view.findViewById(R.id.rl_member);
        rl_contact_us = view.findViewById(R.id.rl_contact_us);
        rl_share = view.findViewById(R.id.rl_share);
        rl_set = view.findViewById(R.id.rl_set);
        rl_remove_cache = view.findViewById(R.id.rl_remove_cache);
        tv_login_out = view.findViewById(R.id.tv_login_out);
        tv_cache_size = view.findViewById(R.id.tv_cache_size);
        // Same measurement as on re-show; a failure leaves the label as the layout defined it.
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tv_cache_size.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initInfo();
    }

    private void initListener() {
        rl_user.setOnClickListener(this);
        rl_member.setOnClickListener(this);
        rl_contact_us.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_set.setOnClickListener(this);
        rl_remove_cache.setOnClickListener(this);
        tv_login_out.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user:
                // Only a logged-out user is sent to LoginActivity; a tap while logged in does
                // nothing.
                if (minePresenter.getUserInfoEntity() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_member:
                startActivity(new Intent(getActivity(), OpenMemberActivity.class));
                break;
            case R.id.rl_contact_us:
                // ContactUsActivity receives a fixed web address under the "url" extra.
                Intent i = new Intent(getActivity(), ContactUsActivity.class);
                i.putExtra("url", "http://api.sample-host.example/index/web/kf");
                startActivity(i);
                break;

            case R.id.rl_share:
                //微信分享
                if (NetworkUtils.isConnected()) {
                    // Shares a web page to WeChat using the presenter's share link, a fixed title
                    // and description, and a thumbnail converted from a drawable; this is
                    // attempted only while online.
                    WxShareUtils.shareWeb(getActivity(), "YOUR_WECHAT_APP_ID", minePresenter.shareUrl(), "素材浏览器—支持多平台海量素材下载", "【应用描述】素材浏览器是为媒体人、微商等解决到处找高清素材、视频、文案的烦恼支持多平台海量素材下载，为你的获取提供极速精简的搜索体验【极简体验】界面简洁，纯净浏览，无广告无推动，舒适看图【智能搜索】无需手动输入，自动识别搜索链接，精彩网页瞬间呈现【海量素材】支持多平台素材搜索，高清原图、视频，畅快下载【音频提取】从各类视频中提取音频，一键保存到手机【下载管理】支持批量保存网页图片、视频、音频、文案素材浏览器，致力于让你的每一次搜索都能获得满意的体验。",
                            WxShareUtils.drawableToBitamp(getResources().getDrawable(R.drawable.wx_share_layout_list)));
                } else {
                    MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                }
                break;
            case R.id.rl_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.rl_remove_cache:
                // The success toast and the "0.00KB" label come after the try block, so they
                // appear whether or not clearing threw.
                try {
                    MToast.showImageSuccessToast(getActivity(), "正在清理缓存");
                    DataCleanManager.clearAllCache(getActivity(), totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MToast.showImageCenterToast(getActivity(), "成功清理缓存");
                tv_cache_size.setText("0.00KB");
                break;
            case R.id.tv_login_out:
                // Logout needs both a logged-in user and a network connection; offline, only an
                // error toast is shown.
                if (minePresenter.getUserInfoEntity() != null) {
                    if (NetworkUtils.isConnected()) {
                        minePresenter.loginOut();
                    } else {
                        MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                    }
                }
                break;
        }
    }

    @Override
    public void initInfo() {
        // Logged in: the avatar is loaded only when its url is non-empty, with default_head shown
        // while it loads; the nickname is set only when non-empty; the ID is always set. Logged
        // out: a fixed ID text, a login prompt and default_head are shown.
        if (minePresenter.getUserInfoEntity() != null) {
            UserInfoEntity userInfoEntity = minePresenter.getUserInfoEntity();
            if (StringUtils.isNotEmpty(userInfoEntity.getAvatarurl())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_head);
                Glide.with(this).load(userInfoEntity.getAvatarurl()).apply(options).into(ci_head);
            }
            if (StringUtils.isNotEmpty(userInfoEntity.getNickname()))
                tv_name.setText(userInfoEntity.getNickname());
            // The user id is shown behind an "ID:" prefix, for example "ID:" followed by whatever
            // getUserid returns.
            tv_id.setText("ID:" + userInfoEntity.getUserid());
        } else {
            tv_id.setText("ID:234567");
            tv_name.setText("请登录......");
            ci_head.setImageResource(R.mipmap.default_head);
        }
    }
}
