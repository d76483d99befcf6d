package app.ui.callback;

import com.melteren.account.ui.activity.UnLockActivity;

public final class FingerprintFinishTask implements Runnable {
    public final UnLockActivity.FingerprintCallback owner;

    /**
     * Finishes the callback's activity when run; the callback is its only state.
     */
    @Override public final void run() {
        owner.activity.finish();
    }

    public FingerprintFinishTask(UnLockActivity.FingerprintCallback callback) {
        this.owner = callback;
    }
}
