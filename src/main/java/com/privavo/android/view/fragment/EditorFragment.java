/*
 * Offers two buttons, one for picture editing and one for video editing, and puts login and
 * storage permission in front of each. The injected EditorPresenter supplies the current user
 * info, and when it is null the click opens LoginActivity instead. Otherwise, on Android 6.0 and
 * later without both storage permissions, a runtime request runs first. The chooser activity then
 * opens from the granted callback, or opens at once when nothing needs asking.
 */
package com.privavo.android.view.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.PermissionUtils;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.editor.DaggerEditorComponent;
import com.privavo.android.di.editor.EditorModule;
import com.privavo.android.presenter.EditorPresenter;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.ChoosePictureActivity;
import com.privavo.android.view.activity.ChooseVideoActivity;
import com.privavo.android.view.activity.LoginActivity;

import javax.inject.Inject;

public class EditorFragment extends BaseFragment implements View.OnClickListener, EditorView {

    /**
     * Injected in setupFragmentComponent, which BaseFragment.onCreate calls before the view
     * exists.
     */
    @Inject
    EditorPresenter editorPresenter;
    private View view;
    private Button pictureEditor;
    private Button videoEditor;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerEditorComponent
                .builder()
                .appComponent(appComponent)
                .editorModule(new EditorModule(this))
                .build()
                .inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain btn_picture_editor and btn_video_editor, which initView looks up
        // and binds to this fragment as their click listener.
        view = inflater.inflate(R.layout.fragment_editor, container, false);
        initView();
        return view;
    }

    private void initView() {
        pictureEditor = view.findViewById(R.id.btn_picture_editor);
        videoEditor = view.findViewById(R.id.btn_video_editor);
        pictureEditor.setOnClickListener(this);
        videoEditor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view other than the two buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_picture_editor:
                // A null user info counts as logged out, so the picture chooser can only be
                // reached after login.
                if (editorPresenter.getUserInfoEntity() != null) {
                    // Both permissions must be granted; if either is missing the request runs, and
                    // the chooser opens only from onGranted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGranted(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
                        PermissionUtils.permission(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(getActivity(), ChoosePictureActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied() {
                                        // On denial the user sees a toast and is sent to the app
                                        // settings screen; unlike AudioFragment, no rationale
                                        // handler is set here.
                                        MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                        PermissionUtils.launchAppDetailsSettings();
                                    }
                                })
                                .request();
                    } else {
                        startActivity(new Intent(getActivity(),ChoosePictureActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.btn_video_editor:
                // Same login and permission flow as the picture button, ending in
                // ChooseVideoActivity instead.
                if (editorPresenter.getUserInfoEntity() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGranted(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
                        PermissionUtils.permission(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(getActivity(), ChooseVideoActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied() {
                                        MToast.showImageErrorToast(getActivity(), "手机存储权限没有开启，请开启权限");
                                        PermissionUtils.launchAppDetailsSettings();
                                    }
                                })
                                .request();
                    } else {
                        startActivity(new Intent(getActivity(), ChooseVideoActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }


}
