/*
 * Reads and writes single values in the private "app_pref_data" SharedPreferences file. The handle
 * comes from the first Context passed in and is cached in a static field, so later calls reuse it
 * whatever Context they pass. Writes use commit, which writes synchronously on the calling thread;
 * its success result is ignored.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    private static SharedPreferences prefs;
    public static SharedPreferences getPrefs(Context ctx) {
        if (prefs == null)
            prefs = ctx.getSharedPreferences("app_pref_data",
                    Context.MODE_PRIVATE);

        return prefs;
    }

    /**
     * Returns null when the key is absent; getStringOrDefault takes another default.
     */
    public static String getString2(String key, Context ctx) {
        return getPrefs(ctx).getString(key, null);
    }

    public static void putInt2(String key, int value, Context ctx) {
        getPrefs(ctx).edit().putInt(key, value).commit();
    }
    public static void putLong2(String key, long value, Context ctx) {
        getPrefs(ctx).edit().putLong(key, value).commit();
    }
    public static void putString2(String key, String value, Context ctx) {
        getPrefs(ctx).edit().putString(key, value).commit();
    }
    public static boolean getBoolean2(String key, boolean defaultValue,
                                      Context ctx) {
        return getPrefs(ctx).getBoolean(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue, Context ctx) {
        return getPrefs(ctx).getInt(key, defaultValue);
    }

    public static long getLong2(String key, long defaultValue, Context ctx) {
        return getPrefs(ctx).getLong(key, defaultValue);
    }

    public static String getStringOrDefault(String key, String defaultValue, Context ctx) {
        return getPrefs(ctx).getString(key, defaultValue);
    }
    public static void remove2(String key, Context ctx) {
        getPrefs(ctx).edit().remove(key).commit();
    }


    public static void putBoolean2(String key, boolean b, Context ctx) {
        getPrefs(ctx).edit().putBoolean(key, b).commit();
    }
}
