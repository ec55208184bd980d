/*
 * Shows a loading dialog from the dialog_web_load layout, which has a spinning image and a
 * message. The Builder constructor makes the dialog with a transparent window and inflates the
 * layout. setContent() writes the message, and create() attaches the web_loading animation,
 * installs the layout and turns off back and outside-touch cancelling. show() builds and shows
 * only when the dialog is hidden, and dismiss() hides it only when it is showing. The Builder
 * keeps the same dialog throughout.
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

public class DialogEditorVideo extends Dialog {
    public DialogEditorVideo(Context context) {
        super(context);
    }

    public DialogEditorVideo(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private DialogEditorVideo dialogEditorVideo;
        private View mLayout;
        private ImageView iv_progress;
        private Animation myAlphaAnimation;
        private TextView tv_content;

        public Builder(Context context) {
            this.context = context;
            dialogEditorVideo = new DialogEditorVideo(context, R.style.Theme_AppCompat_Dialog);
            // A transparent window background means only the inflated layout is drawn, with no
            // default dialog frame behind it.
            dialogEditorVideo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_web_load, null, false);
            iv_progress = mLayout.findViewById(R.id.iv_progress);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        public Builder setContent(String string) {
            tv_content.setText(string);
            return this;
        }

        public DialogEditorVideo create() {
            /// 设置动画，Animation.RELATIVE_TO_SELF, 0.5f与 Animation.RELATIVE_TO_SELF, 0.5f表示绕自己中心点旋转
            myAlphaAnimation = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            myAlphaAnimation.setInterpolator(new LinearInterpolator());
            myAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.web_loading);
            iv_progress.setAnimation(myAlphaAnimation);

            dialogEditorVideo.setContentView(mLayout);
            // Because neither back nor an outside touch closes it, the Builder's dismiss() is the
            // expected way to hide it.
            dialogEditorVideo.setCancelable(false);
            dialogEditorVideo.setCanceledOnTouchOutside(false);
            return dialogEditorVideo;
        }

        /**
         * 显示Dialog
         *
         * @return DialogEditorVideo
         */
        public DialogEditorVideo show() {
            DialogEditorVideo dialogWeb = create();
            // The isShowing check makes a repeated show() on a visible dialog do nothing beyond
            // rerunning create().
            if (!dialogWeb.isShowing()) dialogWeb.show();
            return dialogWeb;
        }

        /**
         * 隐藏Dialog
         */
        public void dismiss() {
            // The isShowing check makes dismiss() a no-op when the dialog is already hidden, so it
            // can be called at the end of work whether or not the dialog was shown.
            if (dialogEditorVideo != null && dialogEditorVideo.isShowing()) {
                dialogEditorVideo.dismiss();

            }
        }
    }
}
