package app.ui.callback;

import com.melteren.account.ui.activity.UnLockActivity;

/**
 * Runnable holding the listener; run clears the pattern on the listener's activity's pattern lock view.
 */
public final class UnlockClearPatternTask implements Runnable {
    public final UnLockActivity.PatternListener owner;

    @Override public final void run() {
        owner.activity.mPatternLockView.clearPattern();
    }

    public UnlockClearPatternTask(UnLockActivity.PatternListener listener) {
        this.owner = listener;
    }
}
