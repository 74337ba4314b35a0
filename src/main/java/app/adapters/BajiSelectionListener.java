/*
 * Keeps a play screen's selected baji id in step with a spinner-style AdapterView. Each listener
 * is bound to one activity, and its mode fixes that activity's concrete type. On each selection it
 * reads the BajiSelector at the chosen position from that activity's list and writes its id into
 * the activity's own field. When the selection is cleared it writes "1" into the same field
 * instead.
 */
package app.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.mibeno.app.activity.PlayActivity;
import com.mibeno.app.activity.PlayCPActivity;
import com.mibeno.app.activity.PlayDPActivity;
import com.mibeno.app.activity.PlayJodiActivity;
import com.mibeno.app.activity.PlayJodiXActivity;
import com.mibeno.app.activity.PlayPannaActivity;
import com.mibeno.app.models.BajiSelector;

/**
 * Stores the chosen baji id on the screen that mode names.
 */
public final class BajiSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode; // 0=PlayActivity, 1=PlayCPActivity, 2=PlayDPActivity, 3=PlayJodiActivity, 4=PlayJodiXActivity, 5=PlayPannaActivity
    public final Object target;

    public BajiSelectionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's list directly, so that list must be in the adapter's
        // order and at least as long as its items. A mode outside 0 to 5 leaves every field
        // unchanged.
        switch (mode) {
            case 0: {
                PlayActivity a = (PlayActivity) target;
                a.bajiNumber = ((BajiSelector) a.bets.get(position)).getBaji_id();
                break;
            }
            case 1: {
                PlayCPActivity a = (PlayCPActivity) target;
                a.baji = ((BajiSelector) a.phases.get(position)).getBaji_id();
                break;
            }
            case 2: {
                PlayDPActivity a = (PlayDPActivity) target;
                // For mode 2 the id goes into bajiStatus, the field PlayDPActivity uses for it.
                a.bajiStatus = ((BajiSelector) a.entries.get(position)).getBaji_id();
                break;
            }
            case 3: {
                PlayJodiActivity a = (PlayJodiActivity) target;
                a.bajiNumber = ((BajiSelector) a.rows.get(position)).getBaji_id();
                break;
            }
            case 4: {
                PlayJodiXActivity a = (PlayJodiXActivity) target;
                a.bajiNumber = ((BajiSelector) a.rows.get(position)).getBaji_id();
                break;
            }
            case 5: {
                PlayPannaActivity a = (PlayPannaActivity) target;
                a.baji = ((BajiSelector) a.bets.get(position)).getBaji_id();
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // The cleared-selection value is the fixed string "1" in every mode, not an entry read
        // from the list. A mode outside 0 to 5 again changes nothing.
        switch (mode) {
            case 0: ((PlayActivity)     target).bajiNumber = "1"; break;
            case 1: ((PlayCPActivity)   target).baji       = "1"; break;
            case 2: ((PlayDPActivity)   target).bajiStatus = "1"; break;
            case 3: ((PlayJodiActivity) target).bajiNumber = "1"; break;
            case 4: ((PlayJodiXActivity)target).bajiNumber = "1"; break;
            case 5: ((PlayPannaActivity)target).baji       = "1"; break;
        }
    }
}
