package app.ui.callback;

import app.callback.SimpleCallback;

import com.melteren.account.ui.activity.SyncReceiveActivity;
import common.util.CommonUtils;

/**
 * Shows a failure message and leaves the sync screen.
 */
public final class SyncFailureCallback implements SimpleCallback {
    public final SyncReceiveActivity.SyncReceiveTask outer;

    public SyncFailureCallback(SyncReceiveActivity.SyncReceiveTask syncReceiveTask) {
        this.outer = syncReceiveTask;
    }

    @Override
    public final void onResult(int code, String str) {
        SyncReceiveActivity.SyncReceiveTask syncReceiveTask = this.outer;
        // Runs for every result; the code and message are ignored.
        CommonUtils.showToast(syncReceiveTask.activity.getString(2131624132));
        syncReceiveTask.activity.finish();
    }
}
