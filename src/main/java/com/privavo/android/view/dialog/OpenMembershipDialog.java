/*
 * Builds a membership prompt from the dialog_open_membership layout, with an open button and a
 * close icon. The Builder constructor inflates the layout and finds both views, and the two
 * setters store listeners. create() wires the views so each dismisses the dialog before calling
 * its listener. show() creates and shows on every call. No Builder method hides the dialog, so
 * closing relies on the two views, the back key, or the dialog that is returned.
 */
package com.privavo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.privavo.android.R;

/**
 * Membership prompt: back cancels it, an outside touch does not, and the close icon dismisses it
 * and calls the close listener, if one is set.
 */
public class OpenMembershipDialog extends Dialog {
    public OpenMembershipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private View mLayout;
        private OpenMembershipDialog openMembershipDialog;
        private View.OnClickListener mButtonClickListener;
        private View.OnClickListener closeClickListener;
        private Button btn_open_member;
        private ImageView iv_close;

        public Builder(Context context) {
            openMembershipDialog = new OpenMembershipDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_open_membership, null, false);
            // The explicit MATCH_PARENT width and WRAP_CONTENT height stand in for the root
            // params, which inflating with a null root drops.
            openMembershipDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            btn_open_member = mLayout.findViewById(R.id.btn_open_member);
            iv_close = mLayout.findViewById(R.id.iv_close);
        }

        /**
         * 设置确定按钮监听
         *
         * @param mButtonClickListener 监听
         */
        public Builder setButton(View.OnClickListener mButtonClickListener) {
            // The stored listener is read at click time, so it may be set before or after
            // create().
            this.mButtonClickListener = mButtonClickListener;
            return this;
        }

        /**
         * 设置关闭点击事件
         *
         * @param closeClickListener 监听
         */
        public Builder setCloseListener(View.OnClickListener closeClickListener) {
            this.closeClickListener = closeClickListener;
            return this;
        }

        /**
         * 生成Dialog
         *
         * @return OpenMembershipDialog
         */
        public OpenMembershipDialog create() {
            // The open-button listener is called without a null check, so setButton() must be
            // called before this button can be tapped.
            btn_open_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    openMembershipDialog.dismiss();
                    mButtonClickListener.onClick(v);
                }
            });
            // Closing dismisses first, then calls closeClickListener when one is set.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    openMembershipDialog.dismiss();
                    if (closeClickListener != null) closeClickListener.onClick(v);
                }
            });
            openMembershipDialog.setContentView(mLayout);
            // Cancelling with back closes the dialog without calling either listener, since only
            // the two views' click handlers call them.
            openMembershipDialog.setCancelable(true);
            openMembershipDialog.setCanceledOnTouchOutside(false);
            return openMembershipDialog;
        }

        /**
         * 显示Dialog
         *
         * @return OpenMembershipDialog
         */
        public OpenMembershipDialog show() {
            // create() reruns on each call, rebinding both click handlers, and the dialog is then
            // shown without an isShowing check.
            OpenMembershipDialog agreementDialog = create();

            agreementDialog.show();
            return agreementDialog;
        }
    }
}
