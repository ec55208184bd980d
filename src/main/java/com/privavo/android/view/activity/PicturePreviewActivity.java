/*
 * Full-screen image preview built on the GPreviewActivity pager, with a back button and a save
 * button that downloads the image now shown through PicturePreviewPresenter. onCreate injects the
 * presenter, registers the activity with the shared ActivityUtils stack, sets up the immersive bar
 * and the views, installs the image loader and reads the "imagePaths" list from the intent.
 * onDestroy removes the activity from that stack again. Saving ties the pager's current index to
 * imagePaths and, on API 23 and up, first obtains the storage permissions.
 */
package com.privavo.android.view.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.previewlibrary.wight.PhotoViewPager;
import com.privavo.android.R;
import com.privavo.android.application.AppApplication;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.picture.DaggerDownPicturePreviewComponent;
import com.privavo.android.di.picture.DownPicturePreviewModule;
import com.privavo.android.presenter.PicturePreviewPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.ImageLoader;
import com.privavo.android.util.scutils.MToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import javax.inject.Inject;

public class PicturePreviewActivity extends GPreviewActivity implements PicturePreview, View.OnClickListener {
    @Inject
    PicturePreviewPresenter picturePreviewPresenter;
    ArrayList<ThumbViewInfo> imagePaths;
    private PhotoViewPager viewPager;
    private ImageView iv_back;
    private Button btn_save_phone;

    /**
     * Layout resource handed to the preview base class; initView looks up iv_back and
     * btn_save_phone after super.onCreate, so both ids must be in it.
     */
    @Override
    public int setContentLayout() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the presenter is set before the base class starts. This
        // class does not extend BaseActivity, so it calls its own setupActivityComponent.
        setupActivityComponent(AppApplication.get(this).getAppComponent());
        super.onCreate(savedInstanceState);
        ActivityUtils.getInstance().addActivity(this);//加入Activity管理栈
        ImmersionBar.with(this).init();
        initView();
        initListener();

        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // Saving indexes this list with the pager's current item, so its order must match the
        // pages. A missing extra leaves it null.
        imagePaths = getIntent().getParcelableArrayListExtra("imagePaths");
        viewPager = getViewPager();
    }


    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        btn_save_phone = findViewById(R.id.btn_save_phone);
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        btn_save_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save_phone:
                // Taken before the permission branch and held as final, so the grant callback
                // downloads the image that was showing at the time of the tap.
                final String src = imagePaths.get(viewPager.getCurrentItem()).getUrl();
                // On API 23 and up without both storage permissions, the request runs first and
                // the download happens only in onGranted; a denial does nothing. Below 23, or with
                // both permissions granted, it downloads at once. On both paths a toast replaces
                // the download when the device is offline.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    if (NetworkUtils.isConnected()) {
                                        picturePreviewPresenter.downLoadOne(src);
                                    }else{
                                        MToast.showToast(PicturePreviewActivity.this,"当前网络异常，请检查网络");
                                    }

                                }

                                @Override
                                public void onDenied() {

                                }
                            })
                            .rationale(new PermissionUtils.OnRationaleListener() {
                                @Override
                                public void rationale(final UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                    // Asks the system again after every rationale, without showing
                                    // the user any explanation.
                                    shouldRequest.again(true);
                                }
                            })
                            .request();

                } else {
                    if (NetworkUtils.isConnected()) {
                        picturePreviewPresenter.downLoadOne(src);
                    }else{
                        MToast.showToast(PicturePreviewActivity.this,"当前网络异常，请检查网络");
                    }

                }


                break;
            default:

                break;
        }
    }


    /**
     * Builds the picture component with this activity as the module's view, then injects
     * picturePreviewPresenter.
     */
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDownPicturePreviewComponent.builder()
                .appComponent(appComponent)
                .downPicturePreviewModule(new DownPicturePreviewModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics agent records this screen's resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.getInstance().finishActivity(this);//移除Activity
    }
}
