/*
 * Handles the confirm button of a clear-notifications dialog. It records the highest numeric
 * notification id seen so far as a high-water mark in preferences, then empties the activity's
 * list and refreshes the adapter and the empty view.
 */
package app.adapters;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.mibeno.app.activity.NotifyActivity;
import com.mibeno.app.models.Notifications;

public final class ClearNotificationsListener implements DialogInterface.OnClickListener {

    public final NotifyActivity activity;

    public ClearNotificationsListener(NotifyActivity notifyActivity) {
        this.activity = notifyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NotifyActivity activity = this.activity;
        // Starting from the stored mark keeps it from moving backwards. For example, stored 12
        // with rids "15", "9" and "x" saves 15, and an empty list leaves 12. Null or non-numeric
        // rids throw NumberFormatException and are skipped.
        int maxRid = activity.prefs.getInt("notif_last_cleared_id", 0);
        for (Notifications notif : activity.notifications) {
            try {
                int rid = Integer.parseInt(notif.getRid());
                if (rid > maxRid) maxRid = rid;
            } catch (NumberFormatException e) {
                // skip ids that are not numbers
            }
        }
        activity.prefsEditor.putInt("notif_last_cleared_id", maxRid).apply();
        activity.notifications.clear();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        if (activity.emptyView != null) {
            activity.emptyView.setVisibility(activity.notifications.isEmpty() ? View.VISIBLE : View.GONE);
        }
        Toast.makeText(activity, "Notifications cleared", Toast.LENGTH_SHORT).show();
    }
}
