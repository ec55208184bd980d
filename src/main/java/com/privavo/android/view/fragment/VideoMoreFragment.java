/*
 * Lists the videos passed in the arguments in a two-column grid and downloads the selected ones
 * through the injected VideoMorePresenter. onCreateView reads the list and referer and inflates
 * one layout regardless of list size. initView then binds widgets and the adapter, and
 * initListener wires the save and back clicks. A save click gathers the selected items from the
 * adapter's flags, checks storage permission and network, and passes the items with the referer to
 * the presenter.
 */
package com.privavo.android.view.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.video.DaggerDownVideoMoreComponent;
import com.privavo.android.di.video.DownVideoMoreModule;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.presenter.VideoMorePresenter;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.adapter.VideoMoreRecycleViewAdapter;
import com.privavo.android.view.dialog.DialogDownLoad;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements VideoMoreView; setupFragmentComponent hands this instance to DownVideoMoreModule.
 */
public class VideoMoreFragment extends BaseFragment implements VideoMoreView, View.OnClickListener {

    /**
     * Filled only by setupFragmentComponent's inject(this), and used only by the save paths.
     */
    @Inject
    VideoMorePresenter videoMorePresenter;

    private View view;

    private RecyclerView recyclerView;

    private TextView tv_title;
    private Button btn_save_phone, btn_deselect_all;
    private RelativeLayout rl_back;
    private VideoMoreRecycleViewAdapter videoRecycleViewAdapter;
    /**
     * Replaced by the argument list; the adapter's selection flags are matched against it by
     * position.
     */
    private List<MaterialEntity> videoList = new ArrayList<>();

    private DialogDownLoad dialogGetVideoMaterial;
    /**
     * Sent with every download request. When it is empty, the back row is hidden.
     */
    private String referer = "";


    public VideoMoreFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        videoList = (List<MaterialEntity>) bundle.getSerializable("video");
        // Read with getString, so the value must be stored as a String under "referer"; a missing
        // key yields null.
        referer = bundle.getString("referer");

        // The same grid layout is used for any list size, including an empty one.
        view = inflater.inflate(R.layout.fragment_video_more, container, false);
        initView();
        initListener();
        return view;
    }


    /**
     * Hides the back row when there is no referer and attaches a two-column grid adapter over
     * videoList.
     */
    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        rl_back = view.findViewById(R.id.rl_back);
        recyclerView = view.findViewById(R.id.recycler_picture);
        btn_save_phone = view.findViewById(R.id.btn_save_phone);
        tv_title.setText("视频");

        if (StringUtils.isEmpty(referer)) {
            rl_back.setVisibility(View.GONE);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        videoRecycleViewAdapter = new VideoMoreRecycleViewAdapter(videoList, getActivity());
        recyclerView.setAdapter(videoRecycleViewAdapter);
    }

    /**
     * Must run after initView, which binds both views.
     */
    private void initListener() {
        btn_save_phone.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_save_phone:
                // The selection is captured at click time, before any permission prompt. For
                // example, flags [false, true] over two videos give just the second.
                List<Boolean> booleanList = videoRecycleViewAdapter.getBooleanList();
                List<MaterialEntity> materialList = new ArrayList<>();
                for (int i = 0; i < booleanList.size(); i++) {
                    if (booleanList.get(i)) {
                        materialList.add(videoList.get(i));
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        if (NetworkUtils.isConnected()) {
                                            if (materialList.size() == 0) {
                                                MToast.showImageErrorToast(getActivity(), "没有选择视频");
                                            } else {
                                                // The selected items and the referer go to the
                                                // presenter together.
                                                videoMorePresenter.downLoadVideoAudioMore(materialList, referer);
                                            }
                                        } else {
                                            MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                                        }
                                    }

                                    @Override
                                    public void onDenied() {
                                        MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                        PermissionUtils.launchAppDetailsSettings();
                                    }
                                }).rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                                shouldRequest.again(true);
                            }
                        }).request();
                    } else {

                        // Permission already held: same network and selection checks, run
                        // immediately.
                        if (NetworkUtils.isConnected()) {
                            if (materialList.size() == 0) {
                                MToast.showImageErrorToast(getActivity(), "没有选择视频");
                            } else {
                                videoMorePresenter.downLoadVideoAudioMore(materialList, referer);
                            }
                        } else {
                            MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                        }
                    }
                } else {

                    // Before M the storage grant comes at install time, so no runtime request is
                    // made.
                    if (NetworkUtils.isConnected()) {
                        if (materialList.size() == 0) {
                            MToast.showImageErrorToast(getActivity(), "没有选择视频");
                        } else {
                            videoMorePresenter.downLoadVideoAudioMore(materialList, referer);
                        }
                    } else {
                        MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                    }
                }
                // Logged on every save click, even when a check fails or the permission answer is
                // still pending.
                MobclickAgent.onEvent(getActivity(), "save_into_the_album");
                break;

            // Requires the host to be MyWebViewActivity.
            case R.id.rl_back:
                ((MyWebViewActivity) getActivity()).hideFragment();
        }
    }


    /**
     * VideoMoreView callback; dismisses only when the field holds a dialog.
     */
    @Override
    public void dismissDialogGetVideoMaterial() {
        if (dialogGetVideoMaterial != null) {
            dialogGetVideoMaterial.dismiss();
        }
    }

    /**
     * Builds the component from the app component and a DownVideoMoreModule given this fragment,
     * then injects videoMorePresenter.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerDownVideoMoreComponent
                .builder()
                .appComponent(appComponent)
                .downVideoMoreModule(new DownVideoMoreModule(this))
                .build()
                .inject(this);
    }
}
