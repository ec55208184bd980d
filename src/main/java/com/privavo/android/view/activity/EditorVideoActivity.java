/*
 * Starts the presenter's MD5 change on the intent's data Uri as soon as onCreate runs. Through
 * EditorVideoView, the presenter shows and dismisses a progress dialog. The dialog's builder is
 * held in a field so that dismiss reaches the same dialog that was shown.
 */
package com.privavo.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.video.DaggerEditorVideoComponent;
import com.privavo.android.di.video.EditorVideoModule;
import com.privavo.android.presenter.EditorVideoPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.view.dialog.DialogEditorVideo;

import javax.inject.Inject;

/**
 * Re-saves the video whose Uri is the intent's data as a copy with another MD5, and closes when
 * done.
 */
public class EditorVideoActivity extends BaseActivity implements EditorVideoView {

    @Inject
    EditorVideoPresenter editorVideoPresenter;

    /**
     * Set only by showEditorDialog and read by dismissEditorDialog, so the two must be called in
     * show-then-dismiss order.
     */
    private DialogEditorVideo.Builder editorDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerEditorVideoComponent.builder()
                .appComponent(appComponent)
                .editorVideoModule(new EditorVideoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_video);
        ((TextView) findViewById(R.id.tv_title)).setText("视频修改MD5");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.getInstance().finishActivity(EditorVideoActivity.this);
            }
        });
        // Safe to call here because BaseActivity injected the presenter before super.onCreate, and
        // the layout is already set.
        editorVideoPresenter.modifyVideoMD5(getIntent().getData());
    }

    @Override
    public void showEditorDialog() {
        // A new builder on every call; a second show replaces the field, so only the latest dialog
        // can be dismissed through it.
        editorDialog = new DialogEditorVideo.Builder(this).setContent("视频处理中.....");
        editorDialog.show();
    }

    @Override
    public void dismissEditorDialog() {
        editorDialog.dismiss();
    }
}
