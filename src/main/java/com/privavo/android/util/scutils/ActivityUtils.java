package com.privavo.android.util.scutils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: each adds itself, and finishing one takes it off.
 */
public final class ActivityUtils {

    private static final ActivityUtils INSTANCE = new ActivityUtils();

    private final Stack<Activity> activities = new Stack<>();

    private ActivityUtils() {
    }

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            finishActivity(activities.peek());
        }
    }
}
