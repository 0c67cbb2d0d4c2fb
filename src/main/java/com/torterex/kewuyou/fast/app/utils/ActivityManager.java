package com.torterex.kewuyou.fast.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, kept by App's lifecycle callbacks, so all of them can be closed at once
 * (logout, restart).
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager get() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void add(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        mActivities.remove(activity);
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
