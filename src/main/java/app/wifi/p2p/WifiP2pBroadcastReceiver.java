/*
 * Relays Wi-Fi Direct system broadcasts to a PeerListener. Register it with getIntentFilter(),
 * which lists exactly the five actions onReceive handles. State, this-device and discovery-start
 * changes are read straight from the intent extras and passed on. Peer and connection changes
 * instead start asynchronous requests on manager and channel, whose replies come back through
 * PeerListForwarder and ConnectionInfoForwarder. Each forwarder is given this receiver, and the
 * listener field is public so those forwarders can reach it.
 */
package app.wifi.p2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;

import app.callback.PeerListener;

/**
 * Turns the Wi-Fi Direct broadcasts into PeerListener calls; peers and connection info are
 * requested from the manager and relayed by the forwarders.
 */
public class WifiP2pBroadcastReceiver extends BroadcastReceiver {
    /**
     * Manager and channel are used only to ask for peers and connection info; the channel must
     * come from this manager.
     */
    private final WifiP2pManager manager;
    private final WifiP2pManager.Channel channel;
    public final PeerListener listener;

    public WifiP2pBroadcastReceiver(WifiP2pManager manager, WifiP2pManager.Channel channel, PeerListener listener) {
        this.manager = manager;
        this.channel = channel;
        this.listener = listener;
    }

    /**
     * Builds a fresh filter on every call. An action left out here never reaches onReceive, even
     * though onReceive has a branch for it.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra gives -1, which is not ENABLED, so it is reported as disabled.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
            listener.onWifiStateChanged(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            // The peer list is not in the intent, so it is requested and arrives later through the
            // forwarder.
            manager.requestPeers(channel, new PeerListForwarder(this));
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            // Only a formed connection has info worth asking for (its group owner address).
            if (networkInfo != null && networkInfo.isConnected()) {
                manager.requestConnectionInfo(channel, new ConnectionInfoForwarder(this));
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            // Passes the device extra on as is, so the listener gets null if the broadcast lacks
            // it.
            listener.onThisDeviceChanged((WifiP2pDevice) intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE));
        } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {
            // A missing extra (-1) or a stopped discovery produces no call; only a start is
            // reported.
            int discoveryState = intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, -1);
            if (discoveryState == WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED) {
                listener.onDiscoveryStarted();
            }
        }
    }
}
