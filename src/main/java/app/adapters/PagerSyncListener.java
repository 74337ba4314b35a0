package app.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import pager.PagerAdapterSource;

public final class PagerSyncListener implements Q1.e_2 {
    public final ViewPager pagerViewPager;
    public final PagerAdapterSource adapterSource;

    public PagerSyncListener(ViewPager pagerView, PagerAdapterSource adapterSource) {
        this.pagerViewPager = pagerView;
        this.adapterSource = adapterSource;
    }

    /**
     * Moves the pager to event.b first, then notifies: the single observer b under the adapter's
     * lock, then the registered observers in a outside that lock.
     */
    @Override
    public final void a(Q1.i_2 event) {
        int position = event.b;
        pagerViewPager.setCurrentItem(position);
        u0.a_2 subject = adapterSource;
        synchronized (subject) {
            DataSetObserver observer = subject.b;
            if (observer != null) {
                observer.onChanged();
            }
        }
        DataSetObservable observable = subject.a;
        observable.notifyChanged();
    }
}
