/*
 * Builds a confirm/cancel prompt from the dialog_cancellation_tips layout. The Builder constructor
 * inflates the layout and finds its text and two buttons. The setters either change those views or
 * store click listeners. create() wires the buttons and blocks back and outside touches, and each
 * button dismisses the dialog before calling the listener stored for it. show() goes through
 * create() and shows only when the dialog is not already visible. A Builder holds one dialog for
 * its whole life.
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

public class CancellationDialog extends Dialog {
    public CancellationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CancellationDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private View mLayout;
        private CancellationDialog cancellationDialog;
        private View.OnClickListener sureButtonClickListener;
        private View.OnClickListener cancelButtonClickListener;
        TextView tvContent;
        Button btnSure,btnCancel;
        
        public Builder(Context context) {
            cancellationDialog = new CancellationDialog(context, R.style.PrivacyDialog);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_cancellation_tips, null, false);
            // Inflating with a null root drops the layout root's own params, so the MATCH_PARENT
            // width and WRAP_CONTENT height given here take their place.
            cancellationDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvContent = mLayout.findViewById(R.id.tv_content);
            btnSure = mLayout.findViewById(R.id.btn_sure);
            btnCancel = mLayout.findViewById(R.id.btn_cancel);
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
         * The text setters write straight into the inflated views, so they take effect whether
         * they are called before or after create().
         */
        public Builder setContent(String string){
            tvContent.setText(string);
            return this;
        }
        public Builder setBtnSureText(String str){
            btnSure.setText(str);
            return this;
        }
        
        public Builder setBtnCancelText(String str){
            btnCancel.setText(str);
            return this;
        }

        /**
         * 生成Dialog
         *
         * @return CancellationDialog
         */
        public CancellationDialog create() {
            // The anonymous listeners read the Builder fields at click time, so a listener set
            // after create() is still the one called. Neither is null-checked, so each must be set
            // before its button can be tapped.
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    cancellationDialog.dismiss();
                    sureButtonClickListener.onClick(v);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    cancellationDialog.dismiss();
                    cancelButtonClickListener.onClick(v);
                }
            });
            cancellationDialog.setContentView(mLayout);
            // Neither back nor an outside touch closes it, so outside code calling dismiss, the
            // two buttons are the way out.
            cancellationDialog.setCancelable(false);
            cancellationDialog.setCanceledOnTouchOutside(false);
            return cancellationDialog;
        }

        /**
         * 显示Dialog
         *
         * @return CancellationDialog
         */
        public CancellationDialog show() {
            // Each call reruns create(), which rebinds the same click wiring. The isShowing check
            // stops a second call from showing the visible dialog again.
            CancellationDialog cancellationDialog = create();
            if (!cancellationDialog.isShowing()) cancellationDialog.show();
            return cancellationDialog;
        }

        /**
         * 隐藏Dialog
         */
        public void dismiss() {
            // The dialog is kept, so a later create() or show() on this Builder shows it again.
            if (cancellationDialog != null && cancellationDialog.isShowing()) {
                cancellationDialog.dismiss();
            }
        }
    }
}
