/*
 * Every public method funnels into one private show method, passing a mark colour and a centring
 * flag. A mark of 0 keeps the platform's plain toast view. Any other colour swaps in a custom
 * TextView from markedText that has a round dot of that colour. The toast itself is always built
 * and shown on the main looper: at once when the caller is already there, and posted otherwise.
 */
package com.privavo.android.util.scutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts: an error one (red mark), a success one (green mark), a centred confirmation and a plain
 * one. Safe with a null context or message, and from any thread.
 */
public final class MToast {

    /**
     * Only the dot colour differs between error and success; show treats a mark of 0 as meaning no
     * custom view, and these opaque colours never equal 0.
     */
    private static final int ERROR = Color.parseColor("#E53935");
    private static final int SUCCESS = Color.parseColor("#43A047");

    private MToast() {
    }

    public static void showImageErrorToast(Context context, String msg) {
        show(context, msg, ERROR, false);
    }

    public static void showImageSuccessToast(Context context, String msg) {
        show(context, msg, SUCCESS, false);
    }

    public static void showImageCenterToast(Context context, String msg) {
        show(context, msg, SUCCESS, true);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, 0, false);
    }

    private static void show(Context context, String msg, int mark, boolean center) {
        if (context == null) {
            return;
        }
        // Captured once, so the Runnable, which may run later, refers to the application context
        // rather than the caller's context.
        final Context app = context.getApplicationContext();
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                // A null message becomes an empty string for makeText; markedText still receives
                // msg unchanged.
                Toast t = Toast.makeText(app, msg == null ? "" : msg, Toast.LENGTH_SHORT);
                if (mark != 0) {
                    t.setView(markedText(app, msg, mark));
                }
                if (center) {
                    t.setGravity(Gravity.CENTER, 0, 0);
                }
                t.show();
            }
        };
        // Toasts must be created on a looper thread, so a call from any other thread is posted to
        // a Handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    private static TextView markedText(Context context, String msg, int mark) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and multiplied by density; at density 2.0 the padding is 32 px on
        // the sides and 20 px at top and bottom.
        text.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        background.setCornerRadius(8 * dp);
        text.setBackground(background);
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(mark);
        icon.setSize((int) (16 * dp), (int) (16 * dp));
        text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        text.setCompoundDrawablePadding((int) (8 * dp));
        return text;
    }
}
