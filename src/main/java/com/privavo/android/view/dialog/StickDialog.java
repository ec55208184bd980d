/*
 * Builds a modal dialog from the dialog_stick layout, with one content text, a confirm button and
 * a cancel button. The Builder inflates the layout and looks up its views in its constructor.
 * setContent writes the text at once, while the two listener setters only store callbacks.
 * create() wires each button to dismiss the dialog and then run its stored callback, and stops the
 * back key and outside touches from closing the dialog. show() runs create() and then displays the
 * result.
 */
package com.privavo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.privavo.android.R;

public class StickDialog extends Dialog {
    public StickDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each Builder owns exactly one StickDialog, so create(), show() and dismiss() all act on and
     * return that same instance.
     */
    public static class Builder {
        private StickDialog stickDialog;
        private View mLayout;
        private Button btn_cancel;
        private Button btn_sure;
        private View.OnClickListener sureButtonClickListener;
        private View.OnClickListener cancelButtonClickListener;
        private TextView tv_content;

        public Builder(Context context) {
            stickDialog = new StickDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_stick, null, false);
            stickDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            btn_cancel = mLayout.findViewById(R.id.btn_cancel);
            btn_sure = mLayout.findViewById(R.id.btn_sure);
            tv_content = mLayout.findViewById(R.id.tv_content);
        }

        public Builder sureButtonClickListener(View.OnClickListener listener) {
            sureButtonClickListener = listener;
            return this;
        }

        public Builder cancelButtonClickListener(View.OnClickListener listener) {
            cancelButtonClickListener = listener;
            return this;
        }

        public Builder setContent(String content) {
            tv_content.setText(content);
            return this;
        }

        public StickDialog create() {
            // The listener fields are read when a button is clicked, not here, so a callback set
            // after create() still takes effect; the dialog is dismissed before the callback runs.
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stickDialog.dismiss();
                    sureButtonClickListener.onClick(view);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stickDialog.dismiss();
                    cancelButtonClickListener.onClick(view);
                }
            });

            stickDialog.setContentView(mLayout);
            // With both flags off, only the two buttons close the dialog.
            stickDialog.setCancelable(false);
            stickDialog.setCanceledOnTouchOutside(false);
            return stickDialog;
        }

        public StickDialog show() {
            StickDialog dialog = create();
            // Calling show() twice runs create() again, which rebinds the click listeners, but
            // this guard keeps an already visible dialog from being shown a second time.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public StickDialog dismiss() {
            if (stickDialog.isShowing()) {
                stickDialog.dismiss();
            }
            return stickDialog;
        }

    }


}
