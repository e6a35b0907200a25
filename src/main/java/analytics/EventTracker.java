package analytics;

import android.content.Context;

import app.util.AppLog;

/**
 * Analytics facade. The analytics service the app reported to cannot be had here, so every event
 * and page change is only handed to AppLog.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void init(Context context) {
        AppLog.info(TAG, "init " + context.getPackageName());
    }

    public static void track(Context context, String eventId) {
        AppLog.info(TAG, "event " + eventId + " in " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        AppLog.info(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        AppLog.info(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onResume(String page) {
        AppLog.info(TAG, "resume page " + page);
    }

    public static void onPause(String page) {
        AppLog.info(TAG, "pause page " + page);
    }
}
