/*
 * Builds a statement dialog from the dialog_state layout, with scrollable content text, confirm
 * and cancel buttons, and privacy and agree text links. The Builder constructor inflates the
 * layout and makes the content scroll. The four listener setters store callbacks, and create()
 * wires them to the views. Only the confirm button dismisses the dialog before calling its
 * listener; the other three call theirs and leave it open. Back and outside touches are disabled,
 * so it closes through the confirm button, the Builder's dismiss(), or the returned dialog.
 */
package com.privavo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privavo.android.R;

/**
 * 状态提示弹窗
 */
public class PrivacyStateDialog extends Dialog {
    public PrivacyStateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    public static class Builder{
        private View mLayout;
        private PrivacyStateDialog privacyStateDialog;
        private View.OnClickListener sureButtonClickListener;
        private View.OnClickListener cancelButtonClickListener;
        private View.OnClickListener privacyButtonClickListener;
        private View.OnClickListener agreeButtonClickListener;
        private Button btn_cancel,btn_sure;
        private TextView tv_privacy,tv_agree;
        private TextView tv_content;

        public Builder(Context context){
            privacyStateDialog = new PrivacyStateDialog(context,R.style.Theme_AppCompat_Dialog);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_state,null,false);
            // Inflating with a null root drops the root's params, so MATCH_PARENT width and
            // WRAP_CONTENT height are supplied here.
            privacyStateDialog.addContentView(mLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            btn_cancel = mLayout.findViewById(R.id.btn_cancel);
            btn_sure = mLayout.findViewById(R.id.btn_sure);
            // tv_content gets a scrolling movement method below, so text longer than the view can
            // be scrolled inside it.
            tv_content = mLayout.findViewById(R.id.tv_content);
            tv_privacy = mLayout.findViewById(R.id.tv_privacy);
            tv_agree = mLayout.findViewById(R.id.tv_agree);
            //设置移动
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        /**
         * 设置确定按钮监听
         * @param sureButtonClickListener 监听
         */
        public Builder sureButtonClickListener(View.OnClickListener sureButtonClickListener){
            this.sureButtonClickListener = sureButtonClickListener;
            return this;
        }
        /**
         * 设置隐私政策点击事件
         * @param privacyButtonClickListener 监听
         */
        public Builder privacyButtonClickListener(View.OnClickListener privacyButtonClickListener){
            this.privacyButtonClickListener = privacyButtonClickListener;
            return this;
        }
        /**
         * 设置取消按钮监听
         * @param cancelButtonClickListener 监听
         */
        public Builder cancelButtonClickListener(View.OnClickListener cancelButtonClickListener){
            this.cancelButtonClickListener = cancelButtonClickListener;
            return this;
        }
        /**
         * 阅读并同意按钮监听
         * @param agreeButtonClickListener 监听
         */
        public Builder agreeButtonClickListener(View.OnClickListener agreeButtonClickListener){
            this.agreeButtonClickListener = agreeButtonClickListener;
            return this;
        }
        /**
         * The text is written at once, so setContent() can be called before or after create().
         */
        public Builder setContent(String string){
            tv_content.setText(string);
            return this;
        }

        /**
         * 生成Dialog
         * @return PrivacyStateDialog
         */
        public PrivacyStateDialog create(){
            // The confirm handler dismisses first and then calls sureButtonClickListener. All four
            // listeners are read at click time and none is null-checked, so each must be set
            // before its view can be tapped.
            btn_sure.setOnClickListener(new  
                                                                    View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    privacyStateDialog.dismiss();
                    sureButtonClickListener.onClick(v);
                }
            });
            // Cancel does not dismiss, so its listener decides whether the dialog closes, for
            // example by calling the Builder's dismiss().
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    cancelButtonClickListener.onClick(view);
                }
            });
            // The privacy and agree links also leave the dialog showing while their listeners run.
            tv_privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    privacyButtonClickListener.onClick(v);
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                 
                    agreeButtonClickListener.onClick(v);
                }
            });
            privacyStateDialog.setContentView(mLayout);
            // Since neither back nor an outside touch cancels it, the user has to act through the
            // buttons or links.
            privacyStateDialog.setCancelable(false);
            privacyStateDialog.setCanceledOnTouchOutside(false);
            return privacyStateDialog;
        }

        /**
         * 显示Dialog
         * @return PrivacyStateDialog
         */
        public PrivacyStateDialog show(){
            // create() reruns on each call and rebinds the four listeners. The isShowing check
            // stops a second show() on the visible dialog.
            PrivacyStateDialog privacyStateDialog = create();
            if(!privacyStateDialog.isShowing()){
                privacyStateDialog.show();
            }
            return privacyStateDialog;
        }

        /**
         * 隐藏Dialog
         */
        public PrivacyStateDialog dismiss(){
            // The isShowing guard makes this harmless on a hidden dialog. It returns the same
            // instance, which a later show() on this Builder can bring back.
            if(privacyStateDialog.isShowing()) privacyStateDialog.dismiss();
            return privacyStateDialog;
        }
    }
}
