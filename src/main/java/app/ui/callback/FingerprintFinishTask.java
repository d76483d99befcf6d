/*
 * A Runnable that, when run, finishes the activity reached through the FingerprintCallback passed
 * to its constructor.
 */
package app.ui.callback;

import com.melteren.account.ui.activity.FingerprintCallback;

public final class FingerprintFinishTask implements Runnable {
    public final FingerprintCallback owner;

    @Override public final void run() {
        owner.activity.finish();
    }

    public FingerprintFinishTask(FingerprintCallback callback) {
        this.owner = callback;
    }
}
