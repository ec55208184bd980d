/*
 * Shows a loading dialog from the dialog_web_load layout that back and outside touches cannot
 * close. The Builder constructor creates the dialog with a transparent window background and
 * inflates the layout. setContent() fills in the text, and create() attaches the web_loading
 * animation to the progress image and installs the layout. show() creates and shows on every call,
 * and dismiss() hides the same dialog the constructor made.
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

public class DialogDownLoad extends Dialog {
    public DialogDownLoad(Context context) {
        super(context);
    }

    public DialogDownLoad(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private DialogDownLoad dialogDown;
        private View mLayout;
        private ImageView iv_progress;
        private Animation myAlphaAnimation;
        private TextView tv_content;

        public Builder(Context context) {
            this.context = context;
            dialogDown = new DialogDownLoad(context, R.style.Theme_AppCompat_Dialog);
            // Clearing the window background leaves only the layout's own drawing visible around
            // the spinning image.
            dialogDown.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_web_load, null, false);
            iv_progress = mLayout.findViewById(R.id.iv_progress);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        public Builder setContent(String string){
            tv_content.setText(string);
            return this;
        }

        public DialogDownLoad create() {
            /// 设置动画，Animation.RELATIVE_TO_SELF, 0.5f与 Animation.RELATIVE_TO_SELF, 0.5f表示绕自己中心点旋转
            myAlphaAnimation = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            myAlphaAnimation.setInterpolator(new LinearInterpolator());
            myAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.web_loading);
            iv_progress.setAnimation(myAlphaAnimation);

            dialogDown.setContentView(mLayout);
            // With both cancel paths off, the caller's dismiss() is what closes this dialog.
            dialogDown.setCancelable(false);
            dialogDown.setCanceledOnTouchOutside(false);
            return dialogDown;
        }

        /**
         * 显示Dialog
         *
         * @return DialogDownLoad
         */
        public DialogDownLoad show() {
            // create() runs again on each call, reattaching the animation and the layout before
            // showing.
            DialogDownLoad dialogDown = create();

            dialogDown.show();
            return dialogDown;
        }

        /**
         * 隐藏Dialog
         */
        public void dismiss() {
            // dialogDown is assigned in the constructor, so it is non-null whenever this runs.
            dialogDown.dismiss();
        }
    }
}
