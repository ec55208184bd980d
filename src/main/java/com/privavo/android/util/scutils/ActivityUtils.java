package com.privavo.android.util.scutils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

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
        // A screen added twice stays on the stack twice; each finishActivity call removes one
        // copy.
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Removed before finish is called. A null or unknown screen leaves the stack unchanged.
        activities.remove(activity);
        // finish is skipped for a screen that is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Runs step on the UI thread of fragment's screen, as Activity.runOnUiThread does, but only while
     * the fragment is attached: a worker thread's callback may come after the user has left the
     * screen, before or after the post.
     */
    public static void runOnUiThread(final Fragment fragment, final Runnable step) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.getActivity() != null) {
                        step.run();
                    }
                }
            });
        }
    }

    public void finishAllActivity() {
        // Each pass removes the top screen, so the loop ends even when a screen was added twice.
        while (!activities.isEmpty()) {
            finishActivity(activities.peek());
        }
    }
}
