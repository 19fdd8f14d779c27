package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates as the server sends them: Unix time in seconds (a number, or its digits as text). The
 * pickers give dates as text ("2020-05", "2020.05.01", "2020年5月"): year, month and day are read
 * from its numbers. format, formatDate and formatTime are the same call under their callers' names.
 */
public class DateUtils {

    private static final Pattern NUMBERS = Pattern.compile("\\d+");

    /** Seconds since 1970 from a number or a text of digits; 0 when there is none. */
    static long seconds(Object time) {
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        if (time != null) {
            try {
                return Long.parseLong(time.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static String format(Object time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds(time) * 1000));
    }

    public static String formatDate(Object time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(Object time, String pattern) {
        return format(time, pattern);
    }

    /** Year, month and day of a date, as "yyyy-MM-dd". */
    public static String formatDate(Object time) {
        return format(time, "yyyy-MM-dd");
    }

    /** Year and month, as "yyyy.MM". */
    public static String formatTime(Object time) {
        return format(time, "yyyy.MM");
    }

    public static String timestampToDate(Object time) {
        return format(time, "yyyy-MM");
    }

    public static String toDateString(Object time) {
        return time == null ? "" : format(time, "yyyy-MM");
    }

    /** A picked date shown as "yyyy.MM"; a text without a year and month is left as it is. */
    public static String formatYearMonth(String date) {
        int[] parts = parts(date);
        if (parts == null) {
            return date == null ? "" : date;
        }
        return String.format(Locale.CHINA, "%04d.%02d", parts[0], parts[1]);
    }

    public static String toDisplayDate(String date) {
        return formatYearMonth(date);
    }

    /** Seconds of the first moment of a picked date (the first day when it has no day); 0 when it has no year. */
    public static long toTimestamp(String date) {
        int[] parts = parts(date);
        if (parts == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.clear();
        calendar.set(parts[0], parts[1] - 1, parts[2]);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long parseDate(String date) {
        return toTimestamp(date);
    }

    /** year, month (1 when missing) and day (1 when missing) of a date text, or null without a year. */
    private static int[] parts(String date) {
        if (date == null) {
            return null;
        }
        Matcher matcher = NUMBERS.matcher(date);
        int[] parts = {0, 1, 1};
        int found = 0;
        while (found < 3 && matcher.find()) {
            parts[found++] = Integer.parseInt(matcher.group());
        }
        return found == 0 || parts[0] < 1000 ? null : parts;
    }

    public static boolean isSameDay(Object first, Object second) {
        return format(first, "yyyyMMdd").equals(format(second, "yyyyMMdd"));
    }

    /** How long ago: 刚刚, n分钟前, n小时前, n天前 within a week, else the date. */
    public static String formatTimeAgo(Object time) {
        long ago = System.currentTimeMillis() / 1000 - seconds(time);
        if (ago < 60) {
            return "刚刚";
        } else if (ago < 3600) {
            return ago / 60 + "分钟前";
        } else if (ago < 86400) {
            return ago / 3600 + "小时前";
        } else if (ago < 7 * 86400) {
            return ago / 86400 + "天前";
        }
        return formatDate(time);
    }
}
