/*
 * Builds a two-button prompt with a content text from the dialog_download_apk layout. The Builder
 * constructor inflates the layout and finds the views. The setters store listeners or write the
 * text. create() wires each button to dismiss the dialog and then call its stored listener, and
 * turns off back and outside-touch cancelling. show() calls create() and shows without checking
 * visibility, and dismiss() hides the same dialog and returns it.
 */
package com.privavo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privavo.android.R;

public class DownLoadDialog extends Dialog {
    public DownLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private View mLayout;
        private DownLoadDialog downLoadDialog;
        private View.OnClickListener sureButtonClickListener;
        private View.OnClickListener cancelButtonClickListener;
        private Button btn_cancel, btn_sure;
        private TextView tv_content;

        public Builder(Context context) {
            downLoadDialog = new DownLoadDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_download_apk, null, false);
            // Inflating with a null root drops the root's own params, so these explicit
            // MATCH_PARENT and WRAP_CONTENT params define its size.
            downLoadDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            btn_cancel = mLayout.findViewById(R.id.btn_cancel);
            btn_sure = mLayout.findViewById(R.id.btn_sure);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        /**
         * 设置确定按钮监听
         *
         * @param sureButtonClickListener 监听
         */
        public Builder sureButtonClickListener(View.OnClickListener sureButtonClickListener) {
            this.sureButtonClickListener = sureButtonClickListener;
            return this;
        }

        /**
         * 设置取消按钮监听
         *
         * @param cancelButtonClickListener 监听
         */
        public Builder cancelButtonClickListener(View.OnClickListener cancelButtonClickListener) {
            this.cancelButtonClickListener = cancelButtonClickListener;
            return this;
        }

        /**
         * The text is written immediately, so setContent() works before or after create().
         */
        public Builder setContent(String string) {
            tv_content.setText(string);
            return this;
        }

        public DownLoadDialog create() {
            // The listeners are read at click time, so setting one after create() still takes
            // effect. Neither is null-checked, so both must be set before the buttons can be
            // tapped.
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    downLoadDialog.dismiss();
                    sureButtonClickListener.onClick(v);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    downLoadDialog.dismiss();
                    cancelButtonClickListener.onClick(v);

                }
            });
            downLoadDialog.setContentView(mLayout);
            downLoadDialog.setCancelable(false);
            // With back and outside touches disabled, the two buttons or dismiss() are what close
            // this prompt.
            downLoadDialog.setCanceledOnTouchOutside(false);
            return downLoadDialog;
        }

        /**
         * 显示Dialog
         *
         * @return DownLoadDialog
         */
        public DownLoadDialog show() {
            // create() runs on every call and rebinds both button listeners before the dialog is
            // shown.
            DownLoadDialog updateDialogDialog = create();

            updateDialogDialog.show();
            return updateDialogDialog;
        }

        /**
         * 隐藏Dialog
         */
        public DownLoadDialog dismiss() {
            // The Builder keeps the dialog after hiding it, so a later create() or show() on this
            // Builder brings the same instance back.
            downLoadDialog.dismiss();
            return downLoadDialog;
        }
    }
}
