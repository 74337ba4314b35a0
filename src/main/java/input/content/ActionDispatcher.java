package input.content;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import backend.BackendRequest;
import backend.BackendResponse;
import backend.UploadBackend;

import callbacks.CursorCallback;
import app.adapters.SubmitProofTask;

import com.mibeno.app.activity.KycVerificationActivity;
import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.PlayCPActivity;
import com.mibeno.app.activity.PlayDPActivity;
import com.mibeno.app.activity.PlayJodiXActivity;
import com.mibeno.app.activity.PlayOXCActivity;
import com.mibeno.app.activity.ResetPassActivity;
import com.mibeno.app.activity.SubmitProofActivity;
import com.google.firebase.encoders.EncodingException;
import com.yalantis.ucrop.UCropActivity;

import compat.ContentInfoBuilder;
import compat.LegacyContentInfoBuilder;
import compat.SelectorFunction;
import compat.ViewContentSupport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import logging.Logger;

import markup.DataLeaf;
import markup.MarkupNode;
import markup.RawLeaf;
import markup.TextLeaf;

import network.ErrorListener;
import network.NoConnectionError;
import network.RequestError;

import persistence.CleanableStore;
import persistence.EventStore;
import persistence.HealthMetricsStore;

import response.LogResponse;

import result.ActivityOutcome;
import result.ResultCallback;

import scheduling.EventRescheduler;
import scheduling.MetricsUploader;

import summary.DropSummary;

import support.VariantHolder;

import sync.GuardedTask;

import telemetry.DropReason;
import telemetry.MetricsSnapshot;

import transport.TransportTarget;

import traversal.NodeWalker;

import ui.DialogHelper;

import widget.ContentEditText;

/**
 * One object serves several callback interfaces. The mode picks which branch runs, and target must
 * have the type that branch casts to. A mismatch throws ClassCastException.
 */
public final class ActionDispatcher implements ResultCallback, ErrorListener, GuardedTask, NodeWalker {
    // Selects which callback body runs for the shared target object.
    public final int mode;
    public final Object target;

    public ActionDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onResult(Object obj) {
        Intent intent;
        Object obj2 = this.target;
        int i = this.mode;
        ActivityOutcome outcome = (ActivityOutcome) obj;
        switch (i) {
            case 2:
                int i2 = KycVerificationActivity.DEFAULT_SLOT;
                KycVerificationActivity kycVerificationActivity = (KycVerificationActivity) obj2;
                kycVerificationActivity.getClass();
                // -1 is Activity.RESULT_OK. A gallery pick returns its URI in the result intent.
                // Without one, the URI stored before launching the camera is used.
                if (outcome.resultCode == -1) {
                    Intent intent2 = outcome.data;
                    Uri data = (intent2 == null || intent2.getData() == null) ? null : intent2.getData();
                    if (data == null) {
                        data = kycVerificationActivity.cameraOutputUri;
                    }
                    // The stored camera URI is cleared on every outcome, so a later pick cannot
                    // reuse an old capture.
                    kycVerificationActivity.cameraOutputUri = null;
                    if (data != null) {
                        try {
                            // Crops go to a cache subfolder. The pick target and current time in
                            // the name keep each output file distinct.
                            File file = new File(kycVerificationActivity.getCacheDir(), "kyc_crop");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            Uri fromFile = Uri.fromFile(new File(file, "kyc_" + kycVerificationActivity.pendingPickTarget + "_" + System.currentTimeMillis() + ".jpg"));
                            Bundle bundle = new Bundle();
                            // Style options. They are merged into bundle2 at the putAll call, so
                            // the input, output, ratio and size keys set there stay as set.
                            bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 70);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
                            bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", true);
                            bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", true);
                            bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Adjust document");
                            bundle.putInt("com.yalantis.ucrop.ToolbarColor", -15374912);
                            bundle.putInt("com.yalantis.ucrop.StatusBarColor", -15906911);
                            bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", -15108398);
                            bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", -1);
                            bundle.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", -657931);
                            Intent intent3 = new Intent();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("com.yalantis.ucrop.InputUri", data);
                            bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
                            // An 8:5 aspect ratio matches the 1280x800 size cap: 1280/8 = 160 =
                            // 800/5.
                            bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", 8.0f);
                            bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", 5.0f);
                            bundle2.putInt("com.yalantis.ucrop.MaxSizeX", 1280);
                            bundle2.putInt("com.yalantis.ucrop.MaxSizeY", 800);
                            bundle2.putAll(bundle);
                            intent3.setClass(kycVerificationActivity, UCropActivity.class);
                            intent3.putExtras(bundle2);
                            // The crop result comes back under request code 69. The activity's
                            // result handler must check the same code.
                            kycVerificationActivity.startActivityForResult(intent3, 69);
                        } catch (Throwable th) {
                            Log.e("ffres", "uCrop launch failed", th);
                            kycVerificationActivity.showSelectedDocument(data, kycVerificationActivity.pendingPickTarget);
                        }
                    }
                } else {
                    kycVerificationActivity.cameraOutputUri = null;
                }
                return;
            default:
                int i3 = SubmitProofActivity.NO_FLAG;
                SubmitProofActivity submitProofActivity = (SubmitProofActivity) obj2;
                submitProofActivity.getClass();
                // Only a successful result with a data URI replaces the screenshot. A cancelled
                // pick leaves the previous one in place.
                if (outcome.resultCode == -1 && (intent = outcome.data) != null && intent.getData() != null) {
                    submitProofActivity.screenshotUri = intent.getData();
                    submitProofActivity.uploadLabel.setText("Change screenshot");
                    submitProofActivity.clearScreenshotButton.setVisibility(0);
                    if (submitProofActivity.scrollView != null && submitProofActivity.submitButton != null) {
                        // This is posted rather than run inline, so it runs on a later turn of the
                        // UI thread, after the view changes above.
                        submitProofActivity.scrollView.post(new SubmitProofTask(submitProofActivity, 0));
                    }
                }
                return;
        }
    }

    @Override
    public Object execute() {
        Object obj = this.target;
        switch (this.mode) {
            case 11:
                EventStore healthStore = (EventStore) (HealthMetricsStore) obj;
                healthStore.getClass();
                int defaultValue = MetricsSnapshot.DEFAULT_VALUE;
                DropSummary dropSummary = new DropSummary();
                dropSummary.window = null;
                dropSummary.entries = new ArrayList<>();
                dropSummary.totals = null;
                dropSummary.namespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = healthStore.getDatabase();
                // The read runs inside a transaction, so the snapshot reflects one consistent
                // state of the drop table. The transaction always ends in the finally block.
                database.beginTransaction();
                MetricsSnapshot snapshot;
                try {
                    snapshot = (MetricsSnapshot) EventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorCallback(healthStore, map, dropSummary, 16));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return snapshot;
            case 12:
                EventStore eventStore = (EventStore) (CleanableStore) obj;
                // Events older than now minus maxAgeMs are expired. For example, now 1,000,000
                // with maxAgeMs 600,000 gives a cutoff of 400,000.
                long cutoff = eventStore.clock.now() - eventStore.config.maxAgeMs;
                SQLiteDatabase cleanupDatabase = eventStore.getDatabase();
                cleanupDatabase.beginTransaction();
                int delete;
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // Expired rows are counted per transport before the delete, so each one is
                    // recorded as MESSAGE_TOO_OLD. The count and the delete use the same arguments
                    // in one transaction, so the recorded numbers match the rows removed.
                    Cursor rawQuery = cleanupDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        while (rawQuery.moveToNext()) {
                            int i = rawQuery.getInt(0);
                            String string = rawQuery.getString(1);
                            eventStore.recordDropped(i, DropReason.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        // The cursor is closed before the delete runs, whether or not recording
                        // threw.
                        rawQuery.close();
                    }
                    delete = cleanupDatabase.delete("events", "timestamp_ms < ?", strArr);
                    cleanupDatabase.setTransactionSuccessful();
                } finally {
                    cleanupDatabase.endTransaction();
                }
                // This is the number of rows deleted, which is 0 when nothing has expired.
                return Integer.valueOf(delete);
            case 13:
                EventStore metricsStore = (EventStore) ((MetricsUploader) obj).store;
                SQLiteDatabase metricsDatabase = metricsStore.getDatabase();
                metricsDatabase.beginTransaction();
                try {
                    // Clearing the counters and stamping the upload time share one transaction.
                    // Either both happen or neither does, so drops are neither lost nor reported
                    // twice.
                    metricsDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    metricsDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.clock.now()).execute();
                    metricsDatabase.setTransactionSuccessful();
                    return null;
                } finally {
                    metricsDatabase.endTransaction();
                }
            default:
                EventRescheduler rescheduler = (EventRescheduler) obj;
                // withDatabase must yield an Iterable of TransportTarget here, or the cast fails.
                Iterator it = ((Iterable<TransportTarget>) ((EventStore) rescheduler.store).withDatabase(new SelectorFunction(13))).iterator();
                while (it.hasNext()) {
                    rescheduler.scheduler.schedule((TransportTarget) it.next(), 1, false);
                }
                return null;
        }
    }

    /**
     * Posts the payload as gzip-compressed JSON. A failure to connect maps to a 500 response, and
     * an encoding or write failure maps to a 400, instead of throwing. Redirects are returned with
     * their Location rather than followed.
     */
    public BackendResponse sendRequest(Object obj) throws IOException {
        BackendRequest request = (BackendRequest) obj;
        URL url = request.url;
        String tag = Logger.tagFor("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30 seconds. The read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(((UploadBackend) this.target).readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; the caller gets the Location URL in the
        // response.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is sent only when a key is set.
        String str = request.apiKey;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Closing the gzip stream writes the gzip trailer. try-with-resources does this before the
        // response code is read, so the body is complete by then.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            UploadBackend backend = (UploadBackend) this.target;
            backend.encoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new BackendResponse(400, null, 0L);
        }
        // Reading the status can still throw IOException, which propagates to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = Logger.tagFor("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        Logger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // For 301, 302 and 307 the body is skipped and only the Location is used.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-200 status returns with no redirect and a wait of 0.
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                return new BackendResponse(responseCode, null, waitMillis);
            }
        }
        String location = httpURLConnection.getHeaderField("Location");
        // A redirect without a Location header makes new URL throw MalformedURLException, which
        // leaves the method as an IOException.
        return new BackendResponse(responseCode, new URL(location), 0L);
    }

    /**
     * Returns true when the view accepted all of the content. Returns false when the permission
     * request fails or the view hands content back.
     */
    public boolean commitInputContent(VariantHolder holder, int i, Bundle bundle) {
        // Flag 1 asks for a read permission grant on the content URI.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            // The read grant must succeed before the content is passed on; if it fails, the commit
            // is refused.
            try {
                ((ContentInfoHandle) holder.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The platform content info travels in the extras so the receiver can recover it.
            Parcelable parcelable = (Parcelable) ((ContentInfoHandle) holder.value).unwrap();
            // The extras are copied so the caller's bundle is not changed by the added entry.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfoHandle handle = (ContentInfoHandle) holder.value;
        ClipData clipData = new ClipData(handle.description(), new ClipData.Item(handle.contentUri()));
        ContentInfoBuilder builder;
        // The clip and source value 2 are the same on every API level. Only the builder type
        // differs, with API 31 and above using VariantHolder.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new VariantHolder(clipData, 2);
        } else {
            LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(handle.linkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume; null means everything
        // was taken.
        return ViewContentSupport.performReceiveContent((ContentEditText) this.target, builder.build()) == null;
    }

    @Override
    public void onExit(MarkupNode node, int depth) {
    }

    @Override
    public void onEnter(MarkupNode node, int depth) {
        if (node instanceof TextLeaf) {
            ((StringBuilder) this.target).append(((TextLeaf) node).text());
        } else if (node instanceof DataLeaf) {
            ((StringBuilder) this.target).append(((DataLeaf) node).text());
        } else if (node instanceof RawLeaf) {
            ((StringBuilder) this.target).append(((RawLeaf) node).text());
        }
    }

    @Override
    public void onError(RequestError volleyError) {
        String message;
        Object obj = this.target;
        switch (this.mode) {
            case 3:
                int i = LoginActivity.DEFAULT_MODE;
                LoginActivity loginActivity = (LoginActivity) obj;
                TextView textView = loginActivity.subtitleText;
                // Either view may be null; each is updated only when present.
                if (textView != null) {
                    textView.setText("Invalid MPIN. Please try again.");
                }
                View view = loginActivity.otpContainer;
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            case 4:
                int i2 = PlayCPActivity.ZERO_VALUE;
                PlayCPActivity playCPActivity = (PlayCPActivity) obj;
                playCPActivity.getClass();
                // Lost connectivity gets a warning. Other errors show their own message, or a
                // generic prompt when the message is null.
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playCPActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playCPActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            case 5:
                int i3 = PlayDPActivity.DEFAULT_ZERO;
                PlayDPActivity playDPActivity = (PlayDPActivity) obj;
                playDPActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playDPActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playDPActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            case 6:
                int i4 = PlayJodiXActivity.DEFAULT_INDEX;
                PlayJodiXActivity playJodiXActivity = (PlayJodiXActivity) obj;
                playJodiXActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playJodiXActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playJodiXActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            case 7:
                int i5 = PlayOXCActivity.DEFAULT_INDEX;
                PlayOXCActivity playOXCActivity = (PlayOXCActivity) obj;
                playOXCActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playOXCActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playOXCActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            default:
                int i6 = ResetPassActivity.DEFAULT_CODE;
                ResetPassActivity resetPassActivity = (ResetPassActivity) obj;
                resetPassActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    message = "Please check your internet connection and try again.";
                    DialogHelper.warning(resetPassActivity, "No Internet", message).show();
                    return;
                }
                message = volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.";
                DialogHelper.error(resetPassActivity, "Request Failed", message).show();
                return;
        }
    }
}
