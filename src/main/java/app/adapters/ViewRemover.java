/*
 * Removes one fixed child view from a fixed ViewGroup when run, as a Runnable that can be posted
 * for later execution. Both views are set at construction.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRemover implements Runnable {
    public final int mode;
    public final ViewGroup container;
    public final View child;

    public ViewRemover(int mode, View child, ViewGroup container) {
        this.mode = mode;
        this.container = container;
        this.child = child;
    }

    @Override
    public final void run() {
        // All three branches do the same thing, so mode has no effect; invalidate then requests a
        // redraw of the container after the removal.
        switch (mode) {
            case 0: {
                ViewGroup layout = this.container;
                layout.removeView(this.child);
                layout.invalidate();
                break;
            }
            case 1: {
                ViewGroup layout = this.container;
                layout.removeView(this.child);
                layout.invalidate();
                break;
            }
            default: {
                ViewGroup layout = this.container;
                layout.removeView(this.child);
                layout.invalidate();
                break;
            }
        }
    }
}
