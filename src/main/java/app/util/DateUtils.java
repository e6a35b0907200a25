/*
 * Formats and parses date strings for display. formatCalendar is a hand-written formatter that
 * currentTimestamp and formatNow rely on, while formatDate and parseDateTime use SimpleDateFormat
 * with the Chinese locale. parseDateTime accepts either a full "yyyy-MM-dd HH:mm:ss" string or a
 * bare date, which toDayBoundary pads to midnight. buildTimeSlots combines parsing with
 * isAfterOrEqual to list fixed-step clock times between two moments. formatRelativeTime turns the
 * elapsed time since a moment into a short Chinese phrase.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    private static String[] chineseDigits = new String[] { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };

    public static String currentTimestamp() {
        return formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatRelativeTime(long timeInMillis) {
        // Elapsed whole seconds since the given time; a time in the future gives a negative value
        // and lands in the first branch.
        int secs = (int) ((System.currentTimeMillis() - timeInMillis) / 1000);
        String relTime = "";
        if (secs <= 10) {
            relTime = "刚刚";
        } else if (secs < 60) {
            relTime = secs + "秒前";
        } else if (secs < 3600) {
            relTime = (secs / 60) + "分钟前";
        } else if (secs < 3600 * 24) {
            relTime = (secs / 60 / 60) + "小时前";
        } else if (secs <= 3600 * 24 * 3) {
            relTime = (secs / 60 / 60 / 24) + "天前";
        } else {
            relTime = formatDate(timeInMillis, "MM-dd HH:mm");
        }
        return relTime;
    }

    public static String formatDate(long timeInMillis, String pattern) {
        String date = "";
        try {
            if(pattern == null) {
                pattern = "yyyy-MM-dd";
            }
            // A null pattern falls back to a date-only layout; an invalid pattern throws inside
            // the try, and the method then returns the empty string.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
            date = sdf.format(new Date(timeInMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatNow(String pattern) {
        Calendar cal = Calendar.getInstance();
        // A null pattern gives the full timestamp layout here, whereas formatCalendar on its own
        // returns an empty string for null.
        return pattern == null ? formatCalendar(cal, "yyyy-MM-dd HH:mm:ss") : formatCalendar(cal, pattern);
    }

    public static String toDayBoundary(String day, boolean isStart) {
        // Plain concatenation with no validation of day, so the result only parses when day is
        // already in yyyy-MM-dd form.
        String boundaryDate = isStart ? day + " 00:00:00" : day + " 23:59:59";
        return boundaryDate;
    }

    public static List<String> buildTimeSlots(String beginTime,String endTime,int timeSlot) {
        List<String> dateStrings = new ArrayList<String>();
        Date b = parseDateTime(beginTime);
        Date e = parseDateTime(endTime);
        if(isAfterOrEqual(e, b)) {
            // Caps the loop at the number of steps in one day, so a 30-minute slot gives at most
            // 48 entries; timeSlot must be above zero.
            int minutes = 24*60/timeSlot;
            for (int i = 0; i < minutes; ++i) {
                Calendar t = Calendar.getInstance();
                t.setTime(b);
                // Each pass steps from the last accepted time, so the begin time itself is never
                // listed: 09:00 to 10:00 in 30-minute steps yields 09:30 and 10:00, and 10:30 ends
                // the loop.
                t.add(Calendar.MINUTE, timeSlot);
                if (isAfterOrEqual(e, t.getTime())) {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINESE);
                    b = t.getTime();
                    dateStrings.add(formatter.format(b));
                } else {
                    break;
                }
            }
        }

        return dateStrings;
    }

    public static boolean isAfterOrEqual(Date e,Date b){
        // True when e is at or after b; neither argument may be null.
        if(e.compareTo(b)==0|| e.compareTo(b)>0)
            return true;
        return false;
    }

    public static Date parseDateTime(String dateString) {
        try {
            // A trimmed length of 10 is taken as a bare yyyy-MM-dd date and padded to its start of
            // day.
            if(dateString.trim().length() == 10) {
                dateString = toDayBoundary(dateString, true);
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            return dateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a null input, is printed and yields null.
            return null;
        }
    }

    public static String formatCalendar(Calendar cal, String pattern) {
        if (cal == null) {
            return "";
        }
        String yearComplete = String.valueOf(cal.get(Calendar.YEAR));
        String monthComplete = String.valueOf(cal.get(Calendar.MONTH) + 1);
        // Calendar months start at 0, hence the +1; each field is zero-padded to two digits, so
        // March becomes "03".
        if (monthComplete.length() < 2) {
            monthComplete = "0" + monthComplete;
        }

        String dayComplete = String.valueOf(cal.get(Calendar.DATE));
        if (dayComplete.length() < 2) {
            dayComplete = "0" + dayComplete;
        }

        String hourOfDayComplete = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        if (hourOfDayComplete.length() < 2) {
            hourOfDayComplete = "0" + hourOfDayComplete;
        }

        String minuteComplete = String.valueOf(cal.get(Calendar.MINUTE));
        if (minuteComplete.length() < 2) {
            minuteComplete = "0" + minuteComplete;
        }

        String secondComplete = String.valueOf(cal.get(Calendar.SECOND));
        if (secondComplete.length() < 2) {
            secondComplete = "0" + secondComplete;
        }

        String millisecondComplete = String.valueOf(cal.get(Calendar.MILLISECOND));
        // Milliseconds are padded to three digits, so 7 becomes "007".
        switch (millisecondComplete.length()) {
            case 1:
                millisecondComplete = "00" + millisecondComplete;
                break;
            case 2:
                millisecondComplete = "0" + millisecondComplete;
                break;
        }

        // Walks the pattern one token at a time: each recognised letter emits its field and skips
        // the rest of its token, assuming fixed-width tokens such as yyyy, MM, dd, HH, mm, ss and
        // SSS. Any other character is copied as is, so "yyyy-MM-dd" yields the year, a dash, the
        // month, a dash and the day.
        char[] patternChars = pattern != null ? pattern.toCharArray() : new char[0];
        String datetime = "";
        for (int i = 0; i < patternChars.length; ++i) {
            switch (patternChars[i]) {
                case 'y':
                    // Looking two characters ahead tells the year forms apart: "yyyy" emits the
                    // full year and skips three more letters, while "yy" emits the last two digits
                    // and skips one.
                    if (pattern.charAt(i + 2) == 'y') {
                        datetime += yearComplete;
                        i += 3;
                    } else {
                        datetime += yearComplete.substring(2, 4);
                        i += 1;
                    }
                    break;
                case 'M':
                    datetime += monthComplete;
                    i += 1;
                    break;
                case 'd':
                    datetime += dayComplete;
                    i += 1;
                    break;
                case 'H':
                    datetime += hourOfDayComplete;
                    i += 1;
                    break;
                case 'm':
                    datetime += minuteComplete;
                    i += 1;
                    break;
                case 's':
                    datetime += secondComplete;
                    i += 1;
                    break;
                case 'S':
                    datetime += millisecondComplete;
                    // SSS spans three characters, hence a skip of two plus the loop increment.
                    i += 2;
                    break;
                default:
                    datetime += patternChars[i];
                    break;
            }
        }
        return datetime;
    }
}
