package app.dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a date with a pattern in the device locale ("dd MMM yyyy", "h:mm a") for the history rows.
 */
public final class DateFormatHelper {

    private DateFormatHelper() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
