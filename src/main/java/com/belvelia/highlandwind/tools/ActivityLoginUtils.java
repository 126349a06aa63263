package com.belvelia.highlandwind.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the screens as they are created, closed together on log-out.
 */
public class ActivityLoginUtils {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
