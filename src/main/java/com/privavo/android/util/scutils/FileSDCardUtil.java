/*
 * Resolves storage locations through the shared instance and two static helpers. The getters turn
 * the public Pictures and Movies directories into absolute path strings, and the app-specific
 * Downloads folder comes from the given Context. Nothing is stored beyond the instance.
 */
package com.privavo.android.util.scutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where files go: the public Pictures and Movies folders (paths without a trailing slash), and
 * the app's private folder for the update APK.
 */
public final class FileSDCardUtil {

    private static final FileSDCardUtil INSTANCE = new FileSDCardUtil();

    private FileSDCardUtil() {
    }

    public static FileSDCardUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isSDCardEnable() {
        // True only when the state equals MEDIA_MOUNTED, so a read-only mount
        // (MEDIA_MOUNTED_READ_ONLY) counts as not enabled.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getDIRECTORY_PICTURESDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public String getDIRECTORY_MOVIESDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }

    public boolean removeFileFromSDCard(String path) {
        File file = new File(path);
        // Short-circuits, so a directory or an absent path returns false and nothing is deleted.
        return file.isFile() && file.delete();
    }

    public static String saveDownAppToSDcarPrivateFiles(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
