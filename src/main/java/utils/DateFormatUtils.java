/*
 * Turns a Date into a Chinese weekday label using the default Calendar.
 */
package utils;

import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {
    private static final String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    /**
     * Weekday label of the date, e.g. "周一".
     */
    public static String formatWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEK_DAYS
        // from 周日.
        return WEEK_DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
