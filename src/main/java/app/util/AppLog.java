/*
 * Writes to Android's Log with the caller's class, method and line, found by walking a freshly
 * created stack trace. The static block records the name of every method declared in AppLog. The
 * walk skips any frame whose class is AppLog or whose method name is on that list, and takes the
 * first remaining frame as the caller. The one-argument forms use the caller's simple class name
 * as the tag; the two-argument forms keep the given tag and prefix the message instead.
 */
package app.util;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class AppLog {
    private static String className;
    /**
     * Every public logging method returns at once when this is false.
     */
    private static boolean enabled = true;
    private static boolean verbose = false;
    private static ArrayList<String> loggerMethodNames;

    static {
        // Stored so the stack walk can skip frames that belong to this class.
        className = AppLog.class.getName();
        loggerMethodNames = new ArrayList<String>();
        // Matching is by method name alone. A caller whose method shares a name with an AppLog
        // method, such as "debug", is skipped too, and the next frame is reported instead.
        Method[] methods = AppLog.class.getDeclaredMethods();
        for (Method m : methods)
            loggerMethodNames.add(m.getName());
    }


    public static void debug(String message) {
        if (!enabled)
            return;
        String[] tagMethod = callerTag(message);
        Log.d(tagMethod[0], tagMethod[1]);
    }

    public static void debug(String tag, String message) {
        if (!enabled)
            return;
        Log.d(tag, prefixCaller(message));
    }

    public static void error(String message) {
        if (!enabled)
            return;
        String[] tagMethod = callerTag(message);
        Log.e(tagMethod[0], tagMethod[1]);
    }

    public static void info(String tag, String message) {
        if (!enabled)
            return;
        Log.i(tag, prefixCaller(message));
    }

    /**
     * Returns "Class->method():line->message", e.g. "MainActivity->onCreate():42->hello". If no
     * frame qualifies or the walk throws, the message comes back unchanged.
     */
    public static String prefixCaller(String message) {
        try {
            Throwable t = new Throwable();
            StackTraceElement[] elements = t.getStackTrace();
            for (StackTraceElement ste : elements) {
                if (className.equals(ste.getClassName())
                        || loggerMethodNames.contains(ste.getMethodName()))
                    continue;

                // Cuts the package off at the last "."; a class name with no "." stays whole,
                // because lastIndexOf returns -1 and substring starts at 0.
                String caller1 = ste.getClassName().substring(
                        ste.getClassName().lastIndexOf(".") + 1);
                message = caller1 + "->" + ste.getMethodName() + "():"
                        + ste.getLineNumber() + "->" +message ;
                break;
            }
        } catch (Exception e) {
            return message;
        }
        return message;
    }

    public static void error(String tag, String message) {
        if (!enabled)
            return;
        Log.e(tag, prefixCaller(message));
    }

    /**
     * Returns the tag and message as a pair, e.g. {"MainActivity", "onCreate():42->hello"}. When
     * no frame qualifies or the walk throws, the tag is "universal tag" and the message is
     * unchanged.
     */
    public static String[] callerTag(String message) {
        try {
            Throwable t = new Throwable();
            StackTraceElement[] elements = t.getStackTrace();
            for (StackTraceElement ste : elements) {
                String className = ste.getClassName();
                if (className.equals(AppLog.className)
                        || loggerMethodNames.contains(ste.getMethodName()))
                    continue;

                String caller1 = ste.getClassName().substring(
                        ste.getClassName().lastIndexOf(".") + 1);
                return new String[] {
                        caller1,
                        ste.getMethodName() + "():" + ste.getLineNumber()
                                + "->" + message };
            }
        } catch (Exception e) {
            return new String[] {
                    "universal tag",
                    message };
        }
        return new String[] {
                "universal tag",
                message };
    }



}
