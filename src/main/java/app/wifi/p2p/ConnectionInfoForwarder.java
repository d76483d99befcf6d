/*
 * Relays Wi-Fi P2P connection details to the listener held by the broadcast receiver it was built
 * with. That listener field is read at call time, so it must be set by then.
 */
package app.wifi.p2p;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

public final class ConnectionInfoForwarder implements WifiP2pManager.ConnectionInfoListener {
    public final WifiP2pBroadcastReceiver callback;

    public ConnectionInfoForwarder(WifiP2pBroadcastReceiver wifiP2pBroadcastReceiver) {
        this.callback = wifiP2pBroadcastReceiver;
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ConnectionInfoListener
    public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        this.callback.listener.onConnectionInfoAvailable(wifiP2pInfo);
    }
}
