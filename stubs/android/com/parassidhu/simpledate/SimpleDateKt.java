// Stand-in for the simpledate library (not served by any registry), written for this project:
// formats a Date as a short English date ("5 Mar 2024") or a 12-hour time ("9:05 PM").
package com.parassidhu.simpledate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SimpleDateKt {

    private SimpleDateKt() {
    }

    public static String toDateStandardConcise(Date date) {
        return new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(date);
    }

    public static String toTimeStandardIn12HoursWithoutSeconds(Date date) {
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(date);
    }
}
