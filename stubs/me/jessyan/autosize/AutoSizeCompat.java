package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * Stand-in for AndroidAutoSize's AutoSizeCompat, which no registry here serves. AutoSize scales
 * the density so that the screen is as wide, in dp, as the design width that the manifest's
 * meta-data gives; this app gives none, so the density stays the screen's own.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
