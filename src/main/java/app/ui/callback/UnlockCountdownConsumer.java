/*
 * Receives countdown ticks and shows the seconds left on the unlock screen, then ends the lockout
 * when none remain.
 */
package app.ui.callback;

import com.melteren.account.R;
import com.melteren.account.ui.activity.UnLockActivity;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class UnlockCountdownConsumer implements Consumer<Object> {
    public final UnLockActivity activity;
    public final long startTime;

    @Override public final void accept(Object t) {
        UnLockActivity activity = this.activity;
        long startTime = this.startTime;
        Long count = (Long) t;
        Objects.requireNonNull(activity);
        // The seconds left are startTime/1000, minus the tick, minus one. With startTime 30000,
        // tick 0 shows 29, and tick 29 reaches 0, which stops the countdown and re-enables
        // unlocking.
        long timeCount = (startTime / 1000) - count - 1;
        activity.showMessage(true, String.format(activity.getString(R.string.time_count), timeCount));
        if (timeCount == 0) {
            activity.showMessage(false, activity.getString(R.string.login_failed_count_full));
            activity.stopCountdown();
            activity.enableUnlock();
        }
    }

    public UnlockCountdownConsumer(UnLockActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }
}
