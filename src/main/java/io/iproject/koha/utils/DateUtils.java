/*
 * Date helpers. The first four read or write dates with a DateFormat supplied by the caller,
 * optionally after setting its zone. The other three parse a yyyy-MM-dd HH:mm:ss string with one
 * shared format into the caller's Calendar and measure the time from it to now.
 */
package io.iproject.koha.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * No zone is set on this format, so strings are read in the device's default zone.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    /**
     * Changes the zone of the given format itself and returns that same format for chaining.
     */
    public static DateFormat withLocalTimeZone(DateFormat format) {
        format.setTimeZone(TimeZone.getDefault());
        return format;
    }

    public static String formatDate(Date date, DateFormat format) {
        return format.format(date);
    }

    public static DateFormat withUtcTimeZone(DateFormat format) {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Returns null when the text does not parse, after printing the stack trace.
     */
    public static Date parseDate(String date, DateFormat format) {
        Date result = null;
        try {
            result = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A parse failure leaves the calendar's previous time in place. Division truncates toward
     * zero: a time 90 minutes ago gives 1, and a time 90 minutes ahead gives -1.
     */
    public static int hoursSince(Calendar calendar, String date) {
        try {
            calendar.setTime(DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long difference =
                Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis();
        return (int) (difference / 1000 / 60 / 60);
    }

    public static String formatHoursUntil(Calendar calendar, String date) {
        try {
            calendar.setTime(DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Measures to one day after the parsed time. The absolute value makes 4 hours before and 4
        // hours after that point both give "04"; 120 hours prints as "120".
        calendar.add(Calendar.DATE, 1);
        long millis =
                Math.abs(Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis());

        return String.format(Locale.getDefault(), "%02d",
                TimeUnit.MILLISECONDS.toHours(millis));
    }

    public static String formatMinutesUntil(Calendar calendar, String date) {
        try {
            calendar.setTime(DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, 1);
        long millis =
                Math.abs(Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis());

        // Keeps only the minutes past the whole hours: 4 h 35 min is 275 - 240 = 35, printed as
        // "35".
        return String.format(Locale.getDefault(), "%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));
    }
}
