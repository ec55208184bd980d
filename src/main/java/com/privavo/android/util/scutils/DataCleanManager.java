/*
 * Adds up the bytes under the internal and external cache folders and formats the total with two
 * decimals. Clearing deletes everything inside both folders but keeps the folders themselves. Both
 * walks recurse into subfolders and treat a missing folder as empty.
 */
package com.privavo.android.util.scutils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's caches (internal and external), and clearing them.
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; size then
        // counts that folder as 0.
        return format(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    /**
     * Empties both caches; shownSize is the size the screen showed.
     */
    public static void clearAllCache(Context context, String shownSize) {
        // Only the contents go, so both cache folders still exist for later writes.
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what a folder holds, leaving the folder. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The child is emptied first because File.delete fails on a folder that still
                // holds anything.
                delete(child);
                child.delete();
            }
        }
    }

    private static String format(long bytes) {
        // Units step by 1024. For example, 1,572,864 bytes is 1536 KB, which skips the KB branch,
        // and 1536 / 1024 gives "1.50MB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
