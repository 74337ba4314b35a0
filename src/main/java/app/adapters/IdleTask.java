package app.adapters;

/**
 * A Runnable whose run() does nothing. mode is stored but never read here.
 */
public final class IdleTask implements Runnable {
    public final int mode;

    public IdleTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // does nothing in any mode
    }
}
