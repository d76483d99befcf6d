package app.ui.callback;

import app.callback.SimpleCallback;

import com.melteren.account.R;
import com.melteren.account.ui.activity.SyncReceiveActivity;
import common.util.CommonUtils;

/**
 * Once the received data is saved, shows the success message and leaves the sync screen.
 */
public final class SyncSuccessCallback implements SimpleCallback {
    public final SyncReceiveActivity.SyncReceiveTask outer;

    public SyncSuccessCallback(SyncReceiveActivity.SyncReceiveTask syncReceiveTask) {
        this.outer = syncReceiveTask;
    }

    @Override
    public final void onResult(int code, String msg) {
        SyncReceiveActivity.SyncReceiveTask syncReceiveTask = this.outer;
        // Runs for every result; the code and message are ignored.
        CommonUtils.showToast(syncReceiveTask.activity.getString(R.string.sync_success));
        syncReceiveTask.activity.finish();
    }
}
