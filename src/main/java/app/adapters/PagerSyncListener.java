/*
 * Keeps a ViewPager on the page of whichever tab is picked in a TabLayout, and refreshes the
 * adapter each time. Unselect and reselect events do nothing.
 */
package app.adapters;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pager.PagerAdapterSource;

public final class PagerSyncListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager pagerViewPager;
    public final PagerAdapterSource adapterSource;

    public PagerSyncListener(ViewPager pagerView, PagerAdapterSource adapterSource) {
        this.pagerViewPager = pagerView;
        this.adapterSource = adapterSource;
    }

    /**
     * Moves the pager to the selected tab's position first, then notifies the adapter's observers.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab event) {
        int position = event.getPosition();
        pagerViewPager.setCurrentItem(position);
        // This runs after setCurrentItem, so observers refresh while the pager is already on the
        // new page.
        adapterSource.notifyDataSetChanged();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab event) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab event) {
    }
}
