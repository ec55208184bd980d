/*
 * Shows the pictures passed in the fragment arguments and saves the chosen ones to the device
 * through the injected PicturePresenter. onCreateView reads the list and referer from the
 * arguments and picks one of three layouts by list size: none, one, or several. initView then
 * binds only the widgets that layout has. With several pictures, a two-column grid adapter tracks
 * which items are selected; with one picture, it is shown directly with rounded corners. A save
 * click checks storage permission, network and storage availability, then shows a progress dialog
 * and asks the presenter to download; dismissDialogGetPictureMaterial closes that dialog.
 */
package com.privavo.android.view.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.picture.DaggerDownPictureComponent;
import com.privavo.android.di.picture.DownLoadModule;
import com.privavo.android.model.entity.MaterialEntity;
import com.privavo.android.presenter.PicturePresenter;
import com.privavo.android.util.scutils.FileSDCardUtil;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.util.scutils.StringUtils;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.adapter.PictureRecycleViewAdapter;
import com.privavo.android.view.dialog.DialogDownLoad;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements PictureView; setupFragmentComponent hands this instance to DownLoadModule when
 * building the injector.
 */
public class PictureFragment extends BaseFragment implements PictureView, View.OnClickListener {

    /**
     * Filled only when setupFragmentComponent's inject(this) runs, and used only by the save paths
     * in onClick.
     */
    @Inject
    PicturePresenter picturePresenter;

    /**
     * Root of whichever layout onCreateView inflated; initView looks up every widget from it, so
     * it must be assigned first.
     */
    private View view;
    private ImageView iv_back;

    private RecyclerView recyclerView;
    private TextView tv_title;
    private Button btn_save_phone, btn_deselect_all;
    private RelativeLayout rl_back;
    private List<Integer> list = new ArrayList<>();

    /**
     * Created only for the multi-picture layout; onClick reads its per-item selection flags only
     * when pictureList has more than one element.
     */
    private PictureRecycleViewAdapter pictureRecycleViewAdapter;
    /**
     * Replaced in onCreateView by the argument list. Its size decides both layout and save path: 0
     * gives the empty layout, 1 a single image, and 2 or more the grid.
     */
    private List<MaterialEntity> pictureList = new ArrayList<>();
    private ImageView iv_one_picture;
    private TextView tv_describe;
    /**
     * Holds the argument value; when it is empty, initView hides the back row.
     */
    private String referer = "";

    /**
     * Built anew on each save click and shown only once a download starts; kept in a field so
     * dismissDialogGetPictureMaterial can close the latest one.
     */
    private DialogDownLoad dialogGetPictureMaterial;

    public PictureFragment() {
    }

    /**
     * Reads the arguments and picks the layout before initView runs. For example, a list of 3
     * inflates fragment_picture, a list of 1 inflates fragment_picture_one, and a null or empty
     * list inflates fragment_no_material.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The creator must supply arguments with the pictures under "image" and the origin under
        // "referer".
        Bundle bundle = getArguments();
        pictureList = (List<MaterialEntity>) bundle.getSerializable("image");
        referer = (String) bundle.getSerializable("referer");

        if (pictureList == null || pictureList.size() == 0) {
            view = inflater.inflate(R.layout.fragment_no_material, container, false);
        } else {
            if (pictureList.size() > 1) {
                view = inflater.inflate(R.layout.fragment_picture, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_picture_one, container, false);
            }
        }

        initView();
        return view;
    }


    /**
     * Repeats the size test from onCreateView so it only looks up views that the inflated layout
     * contains.
     */
    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        rl_back = view.findViewById(R.id.rl_back);
        // The back row gets its listener in every layout, so rl_back has to exist in the empty
        // layout as well. With no referer there is no page to return to, so it is hidden.
        rl_back.setOnClickListener(this);
        if (StringUtils.isEmpty(referer)) {
            rl_back.setVisibility(View.GONE);
        }

        tv_title.setText("图片");

        // Empty case: only the description text is filled, and the save button is neither looked
        // up nor given a listener.
        if (pictureList == null || pictureList.size() == 0) {
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_describe.setText("这个链接里没有图片");
        } else {
            if (pictureList.size() > 1) {
                recyclerView = view.findViewById(R.id.recycler_picture);
                // Two columns per row.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter is given pictureList; onClick reads the adapter's selection flags by
                // the same positions as pictureList.
                pictureRecycleViewAdapter = new PictureRecycleViewAdapter(pictureList, getActivity());
                recyclerView.setAdapter(pictureRecycleViewAdapter);
            } else {
                iv_one_picture = view.findViewById(R.id.iv_one_picture);
                //圆角
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                // Loads the only picture's src with Glide into the single image view, using the
                // options above.
                Glide.with(getActivity()).load(pictureList.get(0).getSrc()).apply(options).into(iv_one_picture);
            }

            // The save button exists in both the grid and the single-picture layout, so it is
            // bound for either.
            btn_save_phone = view.findViewById(R.id.btn_save_phone);

            initListener();
        }
    }

    /**
     * Runs only when there is at least one picture, since only then has btn_save_phone been bound.
     */
    private void initListener() {
        btn_save_phone.setOnClickListener(this);
    }

    /**
     * The save branch runs the same check chain in three places: inside a runtime permission
     * callback when storage access is not yet granted on Android 6.0+, directly when it is already
     * granted, and directly on older releases. Each chain checks the network first, then that at
     * least one item is selected (grid only), then storage. Only after all checks pass does it
     * show the dialog and start a download.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_phone:
                // A new dialog is built on every save click, even when a later check fails and it
                // is never shown.
                dialogGetPictureMaterial = new DialogDownLoad.Builder(getActivity())
                        .setContent("图片保存中.....")
                        .create();
                // Runtime permissions start at API 23 (M); below that the install-time grant is
                // enough, so the outer else branch goes straight to the checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Requests both storage permissions; the save continues only inside
                        // onGranted, after the user answers.
                        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        if (NetworkUtils.isConnected()) {
                                            if (pictureList.size() > 1) {
                                                // Collects selected items by position. For example,
                                                // flags [true, false, true] over three pictures
                                                // yield the first and third.
                                                List<Boolean> booleanList = pictureRecycleViewAdapter.getBooleanList();
                                                List<MaterialEntity> pictureLists = new ArrayList<>();

                                                for (int i = 0; i < booleanList.size(); i++) {
                                                    if (booleanList.get(i)) {
                                                        pictureLists.add(pictureList.get(i));
                                                    }
                                                }
                                                // With nothing selected, shows an error toast and
                                                // starts no download.
                                                if (pictureLists.size() == 0) {
                                                    MToast.showImageErrorToast(getActivity(), "没有选择图片");
                                                } else {
                                                    // Storage is checked before the dialog is shown, so
                                                    // a failure here leaves no dialog open.
                                                    if (FileSDCardUtil.isSDCardEnable()) {
                                                        dialogGetPictureMaterial.show();
                                                        // Only the selected items go to the presenter.
                                                        picturePresenter.downLoadMore(pictureLists);
                                                    } else {
                                                        MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                                                    }
                                                }
                                            } else {
                                                // The single-picture layout has no adapter, so this
                                                // path downloads the first entry's src directly.
                                                if (FileSDCardUtil.isSDCardEnable()) {
                                                    dialogGetPictureMaterial.show();
                                                    picturePresenter.downLoadOne(pictureList.get(0).getSrc());
                                                } else {
                                                    MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                                                }
                                            }
                                        } else {
                                            MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                                        }
                                    }

                                    @Override
                                    public void onDenied() {
                                        // On refusal, shows an error toast and opens the app's
                                        // system settings page so storage access can be granted
                                        // there.
                                        MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                        PermissionUtils.launchAppDetailsSettings();
                                    }
                                }).request();
                    } else {

                        // Permission already held: same chain as onGranted, run immediately.
                        if (NetworkUtils.isConnected()) {
                            if (pictureList.size() > 1) {
                                List<Boolean> booleanList = pictureRecycleViewAdapter.getBooleanList();
                                List<MaterialEntity> pictureLists = new ArrayList<>();

                                for (int i = 0; i < booleanList.size(); i++) {
                                    if (booleanList.get(i)) {
                                        pictureLists.add(pictureList.get(i));
                                    }
                                }
                                if (pictureLists.size() == 0) {
                                    MToast.showImageErrorToast(getActivity(), "没有选择图片");
                                } else {
                                    if (FileSDCardUtil.isSDCardEnable()) {
                                        dialogGetPictureMaterial.show();
                                        picturePresenter.downLoadMore(pictureLists);
                                    } else {
                                        MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                                    }
                                }
                            } else {
                                if (FileSDCardUtil.isSDCardEnable()) {
                                    dialogGetPictureMaterial.show();
                                    picturePresenter.downLoadOne(pictureList.get(0).getSrc());
                                } else {
                                    MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                                }
                            }
                        } else {
                            MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                        }
                    }
                } else {

                    // Before M there is no runtime request; the same chain runs directly.
                    if (NetworkUtils.isConnected()) {
                        if (pictureList.size() > 1) {
                            List<Boolean> booleanList = pictureRecycleViewAdapter.getBooleanList();
                            List<MaterialEntity> pictureLists = new ArrayList<>();

                            for (int i = 0; i < booleanList.size(); i++) {
                                if (booleanList.get(i)) {
                                    pictureLists.add(pictureList.get(i));
                                }
                            }
                            if (pictureLists.size() == 0) {
                                MToast.showImageErrorToast(getActivity(), "没有选择图片");
                            } else {
                                if (FileSDCardUtil.isSDCardEnable()) {
                                    dialogGetPictureMaterial.show();
                                    picturePresenter.downLoadMore(pictureLists);
                                } else {
                                    MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                                }
                            }
                        } else {
                            if (FileSDCardUtil.isSDCardEnable()) {
                                dialogGetPictureMaterial.show();
                                picturePresenter.downLoadOne(pictureList.get(0).getSrc());
                            } else {
                                MToast.showImageErrorToast(getActivity(), "手机存储不可用");
                            }
                        }
                    } else {
                        MToast.showImageErrorToast(getActivity(), "当前网络异常，请检查网络");
                    }

                }
                // Logged on every save click, including when a check fails or the permission
                // answer is still pending.
                MobclickAgent.onEvent(getActivity(), "save_into_the_album");
                break;
            // Casts the host to MyWebViewActivity and calls hideFragment, so this fragment must be
            // hosted by that activity.
            case R.id.rl_back:
                ((MyWebViewActivity) getActivity()).hideFragment();
        }
    }


    /**
     * PictureView callback; the null check covers a call made before any save click has built the
     * dialog.
     */
    @Override
    public void dismissDialogGetPictureMaterial() {
        if (dialogGetPictureMaterial != null) {
            dialogGetPictureMaterial.dismiss();
        }
    }

    /**
     * Builds the Dagger component from the app component plus a DownLoadModule given this
     * fragment, then injects picturePresenter.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerDownPictureComponent.builder().appComponent(appComponent).downLoadModule(new DownLoadModule(this)).build().inject(this);
    }
}
