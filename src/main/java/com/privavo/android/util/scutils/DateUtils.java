package com.privavo.android.util.scutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Membership dates as "yyyy-MM-dd"; parsing also takes a time after the date.
 */
public final class DateUtils {

    private static final String FORMAT = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * The date months later, or the date as given when it can't be read.
     */
    public static String addAfterDate(String date, int months) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        // A day past the end of the target month falls back to that month's last day.
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Whether the date (a membership's last day) has not passed yet; false when it can't be read.
     */
    public static boolean compareTime(String date) {
        Date parsed = parse(date);
        // Today itself counts as not passed, since both sides are read as midnight of their day.
        return parsed != null && !parsed.before(parse(getCurrentDate()));
    }

    private static Date parse(String date) {
        // Only the first ten characters are read, so any time after the day is ignored. Null or
        // shorter input reads as null.
        if (date == null || date.length() < FORMAT.length()) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // instead of failing.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date.substring(0, FORMAT.length()));
        } catch (ParseException e) {
            return null;
        }
    }
}
