package app.adapters;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.MpinSetupActivity;
import com.mibeno.app.activity.PlayOXCActivity;
import com.mibeno.app.activity.PostSplashActivity;
import com.mibeno.app.activity.ResetPassActivity;
import com.mibeno.app.activity.UpdateBankActivity;
import com.mibeno.app.activity.WithdrawalHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.LoadingDialog;
import transport.Priority;
import runtime.BidGrid;
import runtime.TransportEvent;
import events.EventBuilder;
import builders.RequestChecker;
import logging.DropReason;
import scheduling.BidManager;
import persistence.EventMetadata;
import persistence.EventStore;
import persistence.EventStoreTask;
import persistence.StoreLimits;
import persistence.StoredEvent;
import synchronization.EventWriter;
import dialog.DialogHelper;
import network.ErrorListener;
import network.NoConnectionError;
import network.RequestError;
import network.ResponseListener;

/** Shared callback for network responses and event-store tasks. */
public final class TaskCallback implements ErrorListener, ResponseListener, EventWriter, EventStoreTask {
    /**
     * kind picks the branch in each method and decides how first and second are cast. A mismatched
     * pairing throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        EventStore store = (EventStore) first;
        StoreLimits limits = store.limits;
        int keep = limits.batchSize;
        BidGrid bid = (BidGrid) second;
        // The bid's own priority is loaded first, so it has first claim on the batch.
        ArrayList list = store.loadEvents(db, bid, keep);

        // Fill the remaining batch with events of the other priorities
        for (Priority priority : Priority.values()) {
            Priority priority2 = bid.priority;
            if (priority == priority2) {
                // This priority is already loaded.
                continue;
            }
            // For example, a batchSize of 50 with 30 already loaded leaves 20 for the next
            // priority. The loop stops once the batch is full.
            int remaining = limits.batchSize - list.size();
            if (remaining <= 0) {
                break;
            }
            // The query keeps the same backend and extras and changes only the priority.
            RequestChecker builder = BidGrid.builder();
            builder.setBackendName(bid.backendName);
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            builder.priority = priority;
            builder.extras = bid.extras;
            list.addAll(store.loadEvents(db, builder.build(), remaining));
        }

        HashMap hashMap = new HashMap();
        // One IN clause fetches metadata for the whole batch in a single query. For example, ids
        // 3, 7 and 9 give "event_id IN (3,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            sb.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor =
                db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id so each event gets all its metadata at once.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        ListIterator listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            // Events without metadata keep their original object.
            if (!hashMap.containsKey(storedEvent.id)) {
                continue;
            }
            EventBuilder builder2 = storedEvent.event.toBuilder();
            long id = storedEvent.id;
            for (EventMetadata metadata : (Set<EventMetadata>) hashMap.get(id)) {
                builder2.addMetadata(metadata.name, metadata.value);
            }
            TransportEvent event = builder2.build();
            // Replacing the event through the iterator keeps batch order and the event's id and
            // context.
            listIterator.set(new StoredEvent(id, storedEvent.context, event));
        }
        return list;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 8:
                EventStore store = (EventStore) ((BidManager) first).eventStore;
                Iterable iterable = (Iterable) second;
                // An empty iterable issues no statement, so no empty id list is ever put into the
                // SQL.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable);
                    SQLiteDatabase database = store.getDatabase();
                    database.compileStatement(sql).execute();
                }
                return null;
            default:
                // Any kind other than 8 records drops per key in the metrics store. The map's
                // values must be Integer.
                BidManager manager = (BidManager) first;
                HashMap hashMap = (HashMap) second;
                Iterator it = ((Set) hashMap.entrySet()).iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String str = (String) entry.getKey();
                    EventStore metricsStore = (EventStore) manager.metricsStore;
                    metricsStore.recordDrop(count, reason, str);
                }
                return null;
        }
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        Object o = first;
        Object o2 = second;
        switch (kind) {
            case 1: {
                final String stringExtra = (String) o2;
                final LoginActivity loginActivity = (LoginActivity) o;
                try {
                    // Only a success with newuser "yes" moves on, carrying the mobile number.
                    // optString gives "" for a missing key, so a missing newuser counts as no and
                    // shows the MPIN error.
                    if (jSONObject.getString("errorCode").length() == 0 && "yes".equals(jSONObject.optString("newuser"))) {
                        Intent intent =
                                new Intent(loginActivity, PostSplashActivity.class);
                        intent.putExtra("mobile", stringExtra);
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                    } else {
                        TextView errorText = loginActivity.errorText;
                        // The error views are null-checked before use.
                        if (errorText != null) {
                            errorText.setText("Invalid MPIN. Please try again.");
                        }
                        View errorView = loginActivity.errorView;
                        if (errorView != null) {
                            errorView.setVisibility(0);
                        }
                    }
                } catch (JSONException unused) {
                    TextView errorText = loginActivity.errorText;
                    if (errorText != null) {
                        errorText.setText("Invalid MPIN. Please try again.");
                    }
                    View errorView = loginActivity.errorView;
                    if (errorView != null) {
                        errorView.setVisibility(0);
                    }
                }
                return;
            }
            case 4: {
                final PostSplashActivity postSplashActivity = (PostSplashActivity) o;
                // The field is normalized the same way as the code that was sent. If the user
                // edited it since the request, this stale response is ignored.
                String currentCode = postSplashActivity.secondaryField.getText() == null ? ""
                        : postSplashActivity.secondaryField.getText().toString().trim().toUpperCase();
                if (currentCode.equals((String) o2)) {
                    try {
                        if (jSONObject.getString("errorCode").length() == 0) {
                            // A missing "valid" key counts as "no".
                            boolean isValid = "yes".equals(jSONObject.optString("valid", "no"));
                            if (isValid) {
                                postSplashActivity.statusText.setText("✓  Valid code  signup bonus unlocked!");
                                postSplashActivity.statusText.setTextColor(-14983648);
                            } else {
                                postSplashActivity.statusText
                                        .setText("✗  Invalid referral code  you can still continue without it.");
                                postSplashActivity.statusText.setTextColor(-4776932);
                            }
                        }
                    } catch (JSONException unused2) {
                    }
                }
                return;
            }
            default: {
                final LoadingDialog loadingDialog = (LoadingDialog) o2;
                final ResetPassActivity resetPassActivity = (ResetPassActivity) o;
                try {
                    // An empty errorCode moves to MainActivity and finishes this screen.
                    if (jSONObject.getString("errorCode").length() == 0) {
                        loadingDialog.close();
                        DialogHelper
                                .error(resetPassActivity, "Something Happened", jSONObject.getString("response")).show();
                        resetPassActivity.startActivity(new Intent(resetPassActivity, MainActivity.class));
                        resetPassActivity.finish();
                    } else if (jSONObject.getString("errorCode").equals("E002")) {
                        loadingDialog.close();
                        DialogHelper
                                .error(resetPassActivity, "Something Happened", jSONObject.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loadingDialog.close();
                    DialogHelper.error(resetPassActivity, "Error", e.getMessage() == null ? "Please try again." : e.getMessage()).show();
                }
                return;
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // In every onError branch, first is the activity and second is the LoadingDialog.
        Object o = second;
        Object o2 = first;
        switch (kind) {
            case 0: {
                final LoginActivity loginActivity = (LoginActivity) o2;
                ((LoadingDialog) o).close();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(loginActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(loginActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
            case 2: {
                MpinSetupActivity mpinActivity = (MpinSetupActivity) o2;
                // Clearing submitting allows the MPIN to be sent again.
                mpinActivity.submitting = false;
                ((LoadingDialog) o).close();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(mpinActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(mpinActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
            case 3: {
                final PlayOXCActivity playOXCActivity = (PlayOXCActivity) o2;
                ((LoadingDialog) o).close();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(playOXCActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(playOXCActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
            case 6: {
                final UpdateBankActivity updateBankActivity = (UpdateBankActivity) o2;
                ((LoadingDialog) o).close();
                // This branch shows the same error for a lost connection as for any other failure.
                DialogHelper.error(updateBankActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                return;
            }
            default: {
                final WithdrawalHistoryActivity withdrawalHistoryActivity = (WithdrawalHistoryActivity) o2;
                ((LoadingDialog) o).close();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(withdrawalHistoryActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(withdrawalHistoryActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
        }
    }
}
