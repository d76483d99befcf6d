/*
 * A Wi-Fi P2P action listener that ignores both success and failure. The activity passed to the
 * constructor is not kept.
 */
package app.ui.callback;

import android.net.wifi.p2p.WifiP2pManager;

import com.melteren.account.ui.activity.SyncReceiveActivity;

public class EmptyActionListener implements WifiP2pManager.ActionListener {
    public EmptyActionListener(SyncReceiveActivity syncReceiveActivity) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int reason) {
    }
}
