/*
 * Hosts a CirclePgBar and a title in the dialog_download_progress layout. Both constructors run
 * initLayout(), so the views exist before any setter runs. setTitle() and setProgress() forward
 * straight to those views, and the dialog ignores back and outside touches.
 */
package com.privavo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.privavo.android.R;

/**
 * 下载进度自定义弹窗
 */

public class DownLoadProgressDialog extends Dialog {

    private TextView textView;

    private CirclePgBar circlePgBar;

    public DownLoadProgressDialog(Context context) {

        super(context);
        initLayout();

    }

    public DownLoadProgressDialog(Context context, int themeResId) {

        super(context, themeResId);
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.dialog_download_progress);
        circlePgBar=findViewById(R.id.circlePGbar);
        textView = findViewById(R.id.tv_title);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 设置标题
     * @param title 需要显示的标题文本
     */
    public void setTitle(String title) {
        // This String overload writes to the layout's tv_title view rather than the window title
        // that Dialog's own setTitle(CharSequence) sets. A String argument selects this overload.
        textView.setText(title);
    }

    /**
     * 设置进度百分比值
     * @param progress 0-100
     */
    public void setProgress(int progress) {

        // The ring redraws with the new value, so callers can pass each percentage as it arrives.
        circlePgBar.setProgress(progress);
    }
}
