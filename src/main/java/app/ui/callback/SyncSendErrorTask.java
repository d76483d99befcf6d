/*
 * Handles a failed send on the SocketSendTask's activity. It dismisses the loading dialog, shows
 * the sync_send_fail toast, and clears targetDevice, leaving the activity open with no target
 * device set.
 */
package app.ui.callback;

import com.melteren.account.R;
import com.melteren.account.ui.activity.SyncSendActivity;
import common.util.CommonUtils;

public final class SyncSendErrorTask implements Runnable {
    public final SyncSendActivity.SocketSendTask owner;

    @Override public final void run() {
        SyncSendActivity.SocketSendTask task = owner;
        task.activity.loadingDialog.dismiss();
        CommonUtils.showToast(task.activity.getString(R.string.sync_send_fail));
        task.activity.targetDevice = null;
    }

    public SyncSendErrorTask(SyncSendActivity.SocketSendTask task) {
        this.owner = task;
    }
}
