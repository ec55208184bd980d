package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;

/**
 * Stand-in for ZoomPreviewPicture's GPreviewBuilder, which no registry here serves: opens a
 * preview screen (a GPreviewActivity) on a list of pictures at one of them.
 */
public final class GPreviewBuilder {

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> screen = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<?> screen) {
        this.screen = screen;
        return this;
    }

    public GPreviewBuilder setData(ArrayList<ThumbViewInfo> pictures) {
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_PICTURES, pictures);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.KEY_POSITION, index);
        return this;
    }

    /** Whether a tap on a picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.KEY_SINGLE_FLING, singleFling);
        return this;
    }

    public void start() {
        intent.setClass(activity, screen);
        activity.startActivity(intent);
    }
}
