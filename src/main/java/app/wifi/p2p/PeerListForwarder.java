/*
 * Unwraps a Wi-Fi P2P peer list into its device collection and passes it to the receiver's
 * listener. The listener is looked up on each callback, not at construction.
 */
package app.wifi.p2p;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

public final class PeerListForwarder implements WifiP2pManager.PeerListListener {
    public final WifiP2pBroadcastReceiver callback;

    public PeerListForwarder(WifiP2pBroadcastReceiver wifiP2pBroadcastReceiver) {
        this.callback = wifiP2pBroadcastReceiver;
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.PeerListListener
    public final void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
        this.callback.listener.onPeersAvailable(wifiP2pDeviceList.getDeviceList());
    }
}
