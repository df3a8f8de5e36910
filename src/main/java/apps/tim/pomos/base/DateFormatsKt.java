/*
 * Formats dates as day-and-month text or as clock time, and parses day-and-month text back to
 * epoch milliseconds. The "d MMM" methods build their locale from the app's lang string resource,
 * while formatWithPattern always uses Locale.US. formatCalendar picks between the two styles by
 * comparing the value with the current day.
 */
package apps.tim.pomos.base;

import apps.tim.pomos.base.app.PomoApp;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatsKt {
    /**
     * Empty text yields 0 instead of a parse error. The pattern has no year, so SimpleDateFormat
     * fills the year in as 1970 and the result keeps only day and month; a ParseException escapes
     * unchecked through rethrow.
     */
    public static final long parseDate(String text) {
        Intrinsics.checkParameterIsNotNull(text, "$receiver");
        if (text.length() == 0) {
            return 0;
        }
        try {
            return (new SimpleDateFormat("d MMM", new Locale(PomoApp.Companion.getString(R.string.lang))).parse(text)).getTime();
        } catch (ParseException e) {
            throw rethrow(e);
        }
    }

    public static final String formatWithPattern(Date date, String timeFormat) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        Intrinsics.checkParameterIsNotNull(timeFormat, "timeFormat");
        return new SimpleDateFormat(timeFormat, Locale.US).format(date);
    }

    /**
     * Bit 0 of defaultsMask marks timeFormat as omitted and swaps in "HH:mm"; formatCalendar
     * passes null with mask 1, so the null never reaches SimpleDateFormat.
     */
    public static String formatWithPatternOrDefault(Date date, String timeFormat, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            timeFormat = "HH:mm";
        }

        return formatWithPattern(date, timeFormat);
    }

    public static final String formatDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "$receiver");
        return new SimpleDateFormat("d MMM", new Locale(PomoApp.Companion.getString(R.string.lang))).format(date);

    }

    public static final String formatCalendar(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "$receiver");
        // Today gets the time only, such as "09:30". Any other day gets the "d MMM" date, such as
        // "5 Mar" in English.
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return formatWithPatternOrDefault(calendar.getTime(), null, 1, null);
        } else {
            return formatDate(calendar.getTime());
        }
    }

    public static final String formatDateMillis(long millis) {
        return (new SimpleDateFormat("d MMM", new Locale(PomoApp.Companion.getString(R.string.lang)))).format(new Date(millis));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
