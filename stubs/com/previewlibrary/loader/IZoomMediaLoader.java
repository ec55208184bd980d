package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for ZoomPreviewPicture's loader interface, which no registry here serves: how the
 * preview loads its pictures, which the app supplies.
 */
public interface IZoomMediaLoader {

    void displayImage(Context context, String path, ImageView imageView);

    void clearMemory(Context context);
}
