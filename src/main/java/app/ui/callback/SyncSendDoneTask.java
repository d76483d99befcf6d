/*
 * Completes a successful send on the SocketSendTask's activity. It dismisses the loading dialog,
 * shows the sync_send_success toast, and then finishes the activity.
 */
package app.ui.callback;

import com.melteren.account.R;
import com.melteren.account.ui.activity.SyncSendActivity;
import common.util.CommonUtils;

public final class SyncSendDoneTask implements Runnable {
    public final SyncSendActivity.SocketSendTask owner;

    @Override public final void run() {
        SyncSendActivity.SocketSendTask task = owner;
        task.activity.loadingDialog.dismiss();
        CommonUtils.showToast(task.activity.getString(R.string.sync_send_success));
        task.activity.finish();
    }

    public SyncSendDoneTask(SyncSendActivity.SocketSendTask task) {
        this.owner = task;
    }
}
