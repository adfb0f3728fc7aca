package ai.tick.www.etfzhb.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the activities of a multi-screen flow so the flow can be closed at once. */
public class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Context context) {
        if (context instanceof Activity && !activities.contains(context)) {
            activities.add((Activity) context);
        }
    }

    /** Finishes every kept activity. */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Finishes every kept activity except those of the given class. */
    public static void finishAll(Class<?> keep) {
        List<Activity> kept = new ArrayList<>();
        for (Activity activity : activities) {
            if (keep.isInstance(activity)) {
                kept.add(activity);
            } else if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        activities.addAll(kept);
    }
}
