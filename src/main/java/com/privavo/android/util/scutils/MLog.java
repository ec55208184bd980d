package com.privavo.android.util.scutils;

import android.util.Log;

/**
 * Error log that takes null messages.
 */
public final class MLog {

    private MLog() {
    }

    public static void e(String tag, String msg) {
        // A null message logs as "null" instead of throwing.
        Log.e(tag, String.valueOf(msg));
    }
}
