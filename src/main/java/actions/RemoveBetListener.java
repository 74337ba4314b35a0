package actions;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.adapters.ViewRemover;

import com.mibeno.app.R;

/**
 * Delete button of a staged bet row: removes that row from the screen's bet grid.
 * mode 1 = PlayActivity, 2 = PlayJodiActivity, 3 = PlayPannaActivity.
 */
public final class RemoveBetListener implements View.OnClickListener {

    public final int mode;
    public final Activity activity;

    public RemoveBetListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int gridId;
        switch (mode) {
            case 1:
                gridId = R.id.betGridLayout;
                break;
            case 2:
                gridId = R.id.gridLayout;
                break;
            default:
                gridId = R.id.betTable;
                break;
        }
        ViewGroup grid = activity.findViewById(gridId);
        // The row is the grid child that holds the button.
        View row = view;
        while (row.getParent() != grid) {
            row = (View) row.getParent();
        }
        grid.post(new ViewRemover(mode, row, grid));
    }
}
