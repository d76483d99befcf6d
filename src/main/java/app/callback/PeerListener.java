package app.callback;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

/**
 * 监听 wifi 的各种事件
 * <p>需继承于 {@link WifiP2pManager.ChannelListener} 类以实现 {@link WifiP2pManager.ChannelListener#onChannelDisconnected()} 方法</p>
 */
public interface PeerListener extends WifiP2pManager.ChannelListener {

    /**
     * 当无线网络状态改变时调用此方法
     * @param state 如果无线网络有效则该参数的值为 <code>true</code>, 反之为 <code>false</code>
     */
    void onWifiStateChanged(boolean state);

    /**
     * 当寻找同本机已建立连接的另一台设备请求开始时调用此方法
     */
    void onDiscoveryStarted();

    /**
     * 当监听到可用的连接对象时调用此方法
     * @param peers 可用的设备集合
     */
    void onPeersAvailable(Collection<WifiP2pDevice> peers);

    /**
     * 当本机设备处于可用连接状态时调用此方法
     * @param device 本机设备对象
     */
    void onThisDeviceChanged(WifiP2pDevice device);

    /**
     * 当连接对象可用时调用此方法
     * @param info 连接对象的包含连接状态的信息
     */
    void onConnectionInfoAvailable(WifiP2pInfo info);

}
