package app.ui.callback;

/**
 * Stateless singleton posted by LockScreenActivity one second after a screen pauses.
 */
public final class LockTimestampUpdater implements Runnable {
    public static final LockTimestampUpdater instance = new LockTimestampUpdater();

    @Override
    public final void run() {
        // The timestamp is taken here, a second after the pause, not at the pause itself.
        LockScreenActivity.lastExitTime = System.currentTimeMillis();
        LockScreenActivity.locked = true;
    }
}
