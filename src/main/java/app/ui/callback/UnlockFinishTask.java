/*
 * A Runnable that, when run, finishes the UnLockActivity held by the PatternListener given to its
 * constructor.
 */
package app.ui.callback;

import com.melteren.account.ui.activity.UnLockActivity;

public final class UnlockFinishTask implements Runnable {
    public final UnLockActivity.PatternListener owner;

    @Override public final void run() {
        owner.activity.finish();
    }

    public UnlockFinishTask(UnLockActivity.PatternListener listener) {
        this.owner = listener;
    }
}
