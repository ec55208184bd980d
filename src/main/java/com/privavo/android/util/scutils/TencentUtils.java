/*
 * Asks the package manager about three QQ client package names in turn. It returns true at the
 * first one installed, and false only when every lookup throws NameNotFoundException.
 */
package com.privavo.android.util.scutils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a QQ client is installed.
 */
public final class TencentUtils {

    private TencentUtils() {
    }

    public static boolean isQQClientAvailable(Context context) {
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.tim"}) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }
}
