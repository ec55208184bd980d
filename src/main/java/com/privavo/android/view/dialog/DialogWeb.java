/*
 * Shows a spinner-and-message loading dialog from dialog_web_load that the user cannot cancel. The
 * Builder constructor creates one dialog with a transparent window and inflates the layout.
 * setContent() sets the message text, and create() loads the web_loading animation onto the image
 * and installs the layout. show() shows the dialog only when it is hidden, and dismiss() hides it
 * only when it is showing, so both can be called repeatedly on the same Builder.
 */
package com.privavo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavo.android.R;

public class DialogWeb extends Dialog {
    public DialogWeb(Context context) {
        super(context);
    }

    public DialogWeb(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private DialogWeb dialogWeb;
        private View mLayout;
        private ImageView iv_progress;
        private Animation myAlphaAnimation;
        private TextView tv_content;

        public Builder(Context context) {
            this.context = context;
            dialogWeb = new DialogWeb(context, R.style.Theme_AppCompat_Dialog);
            // The transparent window background removes the default dialog frame, leaving just the
            // layout visible.
            dialogWeb.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_web_load, null, false);
            iv_progress = mLayout.findViewById(R.id.iv_progress);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        public Builder setContent(String string) {
            tv_content.setText(string);
            return this;
        }

        public DialogWeb create() {
            /// 设置动画，Animation.RELATIVE_TO_SELF, 0.5f与 Animation.RELATIVE_TO_SELF, 0.5f表示绕自己中心点旋转
            myAlphaAnimation = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            myAlphaAnimation.setInterpolator(new LinearInterpolator());
            myAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.web_loading);
            iv_progress.setAnimation(myAlphaAnimation);

            dialogWeb.setContentView(mLayout);
            // Back and outside touches are both ignored, so closing depends on the caller invoking
            // dismiss().
            dialogWeb.setCancelable(false);
            dialogWeb.setCanceledOnTouchOutside(false);
            return dialogWeb;
        }

        /**
         * 显示Dialog
         *
         * @return DialogWeb
         */
        public DialogWeb show() {
            DialogWeb dialogWeb = create();
            // A second show() while the dialog is visible only reruns create() and does not show
            // it again.
            if (!dialogWeb.isShowing()) dialogWeb.show();
            return dialogWeb;
        }

        /**
         * 隐藏Dialog
         */
        public void dismiss() {
            // The isShowing guard lets dismiss() be called even when the dialog was never shown or
            // is already hidden.
            if (dialogWeb != null && dialogWeb.isShowing()) {
                dialogWeb.dismiss();

            }
        }
    }
}
