package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Gives a screen's context the app's language (English), whatever the device is set to. */
public final class LocaleWrapper {
    private LocaleWrapper() {
    }

    public static Context wrap(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        return base.createConfigurationContext(config);
    }
}
