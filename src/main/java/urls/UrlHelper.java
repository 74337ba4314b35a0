package urls;

import android.util.Log;
import android.widget.TextView;

/** String joining used to build request URLs and the comma lists of bets. */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** Joins the parts in order. */
    public static String concat(String... parts) {
        return builder(parts).toString();
    }

    /** A builder that starts with the parts, for callers that append more. */
    public static StringBuilder builder(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb;
    }

    /** The prefix followed by the view's text. */
    public static String appendText(TextView view, String prefix) {
        return prefix + view.getText().toString();
    }

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String concatNumber(int number, String prefix) {
        return prefix + number;
    }

    public static void logValue(int value, String label, String tag) {
        Log.d(tag, label + value);
    }
}
