package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.history.PlayHistoryFragment;
import app.history.PlayHistoryFragment2;
import app.history.PlaylistFmFragment;
import app.history.PlaylistKaFragment;
import app.history.PlaylistMaFragment;
import app.history.PlaylistMmFragment;

import java.util.ArrayList;

/**
 * The pages of PlayHistoryActivity's tabs: one bet-history fragment per game code, in the order of
 * the codes.
 */
public final class PagerAdapterSource extends FragmentPagerAdapter {
    public final ArrayList<String> codes;

    public PagerAdapterSource(FragmentManager fragmentManager, ArrayList<String> codes) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.codes = codes;
    }

    @Override
    public Fragment getItem(int position) {
        switch (codes.get(position)) {
            case "sw":
                return new PlayHistoryFragment2();
            case "fm":
                return new PlaylistFmFragment();
            case "ka":
                return new PlaylistKaFragment();
            case "ma":
                return new PlaylistMaFragment();
            case "mm":
                return new PlaylistMmFragment();
            default:
                // "ff"
                return new PlayHistoryFragment();
        }
    }

    @Override
    public int getCount() {
        return codes.size();
    }
}
