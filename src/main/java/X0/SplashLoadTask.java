package X0;

import android.os.AsyncTask;

/**
 * The splash screen's background step, started with execute() while the splash shows. The
 * splash hands it no work and does not wait for it, so it finishes at once.
 */
public final class SplashLoadTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
