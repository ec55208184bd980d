package com.privavo.android.view.widget;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the crop screen (UCropActivity) on a picture. Confirming writes the chosen region as a
 * JPEG to the destination and returns RESULT_OK with the destination as EXTRA_OUTPUT_URI.
 */
public class UCrop {

    public static final String EXTRA_INPUT_URI = "com.privavo.android.crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.privavo.android.crop.OutputUri";
    /**
     * Package-private: only UCropActivity, in this package, reads it.
     */
    static final String EXTRA_FREE_STYLE = "com.privavo.android.crop.FreeStyle";

    /**
     * One intent collects every extra across the builder calls, and start sends that same
     * instance.
     */
    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * Only the free-style flag travels. Without this call UCropActivity reads false and the frame
     * can only be moved.
     */
    public UCrop withOptions(Options options) {
        intent.putExtra(EXTRA_FREE_STYLE, options.freeStyle);
        return this;
    }

    /** The crop frame starts at the picture's own aspect ratio, as it always does on this screen. */
    public UCrop useSourceImageAspectRatio() {
        // Puts nothing into the intent; returning this only keeps the call chain going.
        return this;
    }

    public void start(AppCompatActivity activity, int requestCode) {
        // The intent is built without a component, so this names the screen to open.
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Options {

        private boolean freeStyle;

        /** Whether the frame can also be resized, not only moved. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyle = enabled;
        }
    }
}
