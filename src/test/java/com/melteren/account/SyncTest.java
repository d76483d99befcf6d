/*
 * Robolectric tests of copying groups and accounts between phones over Wi-Fi Direct: the VIP gate
 * on the Settings sync entry, the receiving screen and the sending screen. PeersShadow adds peer
 * discovery to Robolectric's WifiP2pManager shadow, and platform broadcasts are sent by hand. Data
 * moves over loopback port 1995, where the test plays the other phone by writing or reading one
 * serialized SyncData. Database work goes through off() on a background pool, and activities
 * started with start() are torn down after each test so a later test can use port 1995 again.
 */
package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.melteren.account.bean.Account;
import com.melteren.account.bean.Group;
import com.melteren.account.bean.SyncData;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.activity.SyncReceiveActivity;
import com.melteren.account.ui.activity.SyncSendActivity;
import com.melteren.account.ui.fragment.SettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import app.db.dao.AccountDaoImpl;
import app.db.dao.GroupDaoImpl;
import app.db.dao.InsertAccountListCallable;
import app.db.dao.InsertGroupListCallable;
import app.sync.AccountRepository;
import common.util.CommonUtils;

/** Sync over Wi-Fi Direct (Robolectric's WifiP2pManager, data over loopback port 1995). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncTest.PeersShadow.class)
public class SyncTest extends TestSupport {
    /** Robolectric's shadow lacks discovery; this adds it: discovery starts, and one peer is nearby. */
    @Implements(WifiP2pManager.class)
    public static class PeersShadow extends ShadowWifiP2pManager {
        /**
         * Success is posted to the main looper rather than called directly, so it arrives on the
         * next idle.
         */
        @Implementation
        protected void discoverPeers(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
            new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        }

        @Implementation
        protected void requestPeers(WifiP2pManager.Channel c, WifiP2pManager.PeerListListener listener) {
            WifiP2pDevice peer = new WifiP2pDevice();
            peer.deviceAddress = "02:00:00:00:00:01";
            new Handler(Looper.getMainLooper()).post(() -> listener.onPeersAvailable(new WifiP2pDeviceList(new ArrayList<>(Arrays.asList(peer)))));
        }

        /**
         * A no-op that never calls the listener.
         */
        @Implementation
        protected void stopPeerDiscovery(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        }
    }

    final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        // Pause, stop, destroy in lifecycle order, for every activity the test started.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy(); // closes the sockets
    }

    <T extends Activity> T start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * Static and shared by all tests; idle threads are reused between calls.
     */
    static final ExecutorService background = Executors.newCachedThreadPool();

    static <T> T off(Callable<T> work) throws Exception {
        // Blocks until the work finishes; an exception it throws comes back wrapped in
        // ExecutionException.
        return background.submit(work).get();
    }

    static void broadcast(Intent intent) {
        // idle() afterwards lets the registered receivers handle the intent before the caller
        // checks anything.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    static void p2pEnabled(boolean enabled) {
        broadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_STATE,
                enabled ? WifiP2pManager.WIFI_P2P_STATE_ENABLED : WifiP2pManager.WIFI_P2P_STATE_DISABLED));
    }

    /** The platform's "connected" broadcast, with this connection info behind requestConnectionInfo. */
    static void connected(WifiP2pManager manager, WifiP2pManager.Channel channel, boolean owner) throws Exception {
        // A loopback group owner address makes the client side connect to this same JVM. owner is
        // true for the receiving screen and false for the sending one.
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = owner;
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        shadowOf(manager).setConnectionInfo(channel, info);
        broadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED)));
    }

    static void grantLocation() {
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * One group with id 9 and one account whose groupId 9 links it to that group. The name is
     * passed twice to the Group constructor and used as the account title. The password is used as
     * given, so callers decide whether it is encrypted.
     */
    static SyncData data(String name, String password) {
        Group group = new Group(name, name, "ic_app", 1L, 1L);
        group.setId(9);
        Account account = new Account();
        account.setGroupId(9);
        account.setTitle(name);
        account.setPassword(password);
        SyncData data = new SyncData();
        data.setGroupList(new ArrayList<>(Arrays.asList(group)));
        data.setAccountList(new ArrayList<>(Arrays.asList(account)));
        return data;
    }

    /** Stores one group and one account (password encrypted, as the app stores it). */
    static void seed(String name, String password) throws Exception {
        // The group list is inserted before the account list, each insert finishing on the
        // background pool before the next starts.
        SyncData data = data(name, CommonUtils.encrypt(password));
        AppDatabase db = AppDatabase.getInstance(App.appInstance);
        off(new InsertGroupListCallable((GroupDaoImpl) db.getGroupDao(), data.getGroupList()));
        off(new InsertAccountListCallable((AccountDaoImpl) db.getAccountDao(), data.getAccountList()));
    }

    /** Plays the sending phone: connects to the receiver's port 1995 once it listens. */
    static void sendTo(SyncReceiveActivity receive, Object data) throws Exception {
        // Waits until the receiver's server socket is bound, since connecting earlier would be
        // refused.
        waitFor(() -> receive.receiveTask.serverSocket != null && receive.receiveTask.serverSocket.isBound());
        try (Socket socket = new Socket("127.0.0.1", 1995)) {
            // Writes one object; closing the socket at the end of the block ends the stream for
            // the reader.
            new ObjectOutputStream(socket.getOutputStream()).writeObject(data);
        }
    }

    static SyncData stored() throws Exception {
        return off(AccountRepository.INSTANCE::loadSyncData);
    }

    @Test
    public void settingsSyncEntryIsVipOnlyAndEachDialogButtonOpensTheScreenItNames() {
        App.appInstance.getSharedPreferences("sp", 0).edit().putBoolean("agree", true).commit();
        MainActivity main = start(MainActivity.class);
        main.mTabs.check(R.id.rb_share);
        idle();
        SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get();
        for (int id : new int[]{R.id.receive, R.id.send}) {
            settings.syncData.performClick(); // the first check grants the trial
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            Button button = dialog.findViewById(id);
            button.performClick();
            String screen = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
            // The message names the label and the opened class, so a mismatch is readable in the
            // failure.
            assertTrue(button.getText() + " opened " + screen, screen.contains(button.getText().toString().split(" ")[0]));
            assertFalse(dialog.isShowing());
        }
        App.appInstance.getSharedPreferences("sp", 0).edit().remove("vip_expire_time").commit(); // trial over
        settings.syncData.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.only_vip_can_sync_account), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertNull(dialog.findViewById(R.id.send));
    }

    @Test
    public void receiveCreatesGroupListensAndReplacesData() throws Exception {
        seed("Old", "old-pw");
        grantLocation();
        SyncReceiveActivity receive = start(SyncReceiveActivity.class);
        p2pEnabled(true);
        assertTrue(ShadowLog.getLogsForTag("SyncReceiveActivity").stream().anyMatch(l -> l.msg.equals("createGroup onSuccess")));
        connected(receive.wifiP2pManager, receive.channel, true);
        SyncData data = data("Mail", "new-pw");
        // 30 days ahead: 86,400,000 × 30 = 2,592,000,000 ms, kept long by the L suffix.
        long expire = System.currentTimeMillis() + 86_400_000L * 30;
        data.setVipExpireTime(expire);
        sendTo(receive, data);
        waitFor(receive::isFinishing);

        assertEquals(receive.getString(R.string.sync_success), ShadowToast.getTextOfLatestToast());
        SyncData now = stored(); // decrypting the password proves it was stored encrypted
        assertEquals("[Mail]", "" + now.getGroupList().stream().map(Group::getEnName).collect(Collectors.toList()));
        assertEquals("[new-pw]", "" + now.getAccountList().stream().map(Account::getPassword).collect(Collectors.toList()));
        assertEquals("" + expire, CommonUtils.decrypt(App.appInstance.getSharedPreferences("sp", 0).getString("vip_expire_time", "")));
    }

    /**
     * A Serializable type that is not an Account, put in the account list below.
     */
    static class Foreign implements Serializable {
    }

    @Test
    public void receiveAsksPermissionToastsWhenOffAndRefusesForeignClasses() throws Exception {
        seed("Old", "old-pw");
        SyncReceiveActivity receive = start(SyncReceiveActivity.class);
        p2pEnabled(true);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(receive).getLastRequestedPermission().requestedPermissions[0]);
        grantLocation();
        p2pEnabled(false);
        assertEquals(receive.getString(R.string.wifi_disabled), ShadowToast.getTextOfLatestToast());

        shadowOf(receive.wifiP2pManager).setNextActionFailure(WifiP2pManager.BUSY);
        p2pEnabled(true);
        assertEquals(receive.getString(R.string.create_wifi_channel_failed), ShadowToast.getTextOfLatestToast());

        connected(receive.wifiP2pManager, receive.channel, true);
        SyncData data = new SyncData();
        // The raw List cast gets a non-Account element past the generic type so it can be
        // serialized.
        data.setAccountList((List) new ArrayList<>(Arrays.asList(new Foreign())));
        sendTo(receive, data);
        waitFor(() -> receive.receiveTask.serverSocket.isClosed());
        assertFalse(receive.isFinishing());
        assertEquals("Old", stored().getGroupList().get(0).getEnName());
    }

    /** Start, peers broadcast, connection broadcast: as the user and the platform drive the send screen. */
    static void startAndConnect(SyncSendActivity send) throws Exception {
        // Clicking start shows the loading dialog, and the peers broadcast makes the screen pick
        // PeersShadow's single device. The connection broadcast then makes the screen the client.
        send.mStartSync.performClick();
        idle();
        assertTrue(send.loadingDialog.isShowing());
        broadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
        assertEquals("02:00:00:00:00:01", send.targetDevice.deviceAddress);
        connected(send.wifiManager, send.channel, false);
    }

    @Test
    public void sendFindsPeerConnectsAndSendsDecryptedData() throws Exception {
        seed("Bank", "secret");
        grantLocation();
        try (ServerSocket peer = new ServerSocket()) {
            // Lets the bind succeed while a socket an earlier test left on this port still
            // lingers.
            peer.setReuseAddress(true);
            peer.bind(new InetSocketAddress(1995));
            Future<Object> got = background.submit(() -> {
                try (Socket s = peer.accept()) {
                    return new ObjectInputStream(s.getInputStream()).readObject();
                }
            });
            SyncSendActivity send = start(SyncSendActivity.class);
            p2pEnabled(true);
            startAndConnect(send);
            SyncData data = (SyncData) got.get();
            assertEquals("Bank", data.getGroupList().get(0).getEnName());
            assertEquals("secret", data.getAccountList().get(0).getPassword());
            waitFor(() -> {
                // Each poll advances the main looper by 500 ms, so main-thread tasks scheduled for
                // later get run while waiting for the screen to finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return send.isFinishing();
            });
            assertEquals(send.getString(R.string.sync_send_success), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sendAsksPermissionToastsWhenOffAndKeepsScreenWhenRefused() throws Exception {
        SyncSendActivity send = start(SyncSendActivity.class);
        send.mStartSync.performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(send).getLastRequestedPermission().requestedPermissions[0]);
        grantLocation();
        send.mStartSync.performClick();
        assertEquals(send.getString(R.string.not_open_wifi), ShadowToast.getTextOfLatestToast());
        p2pEnabled(true);
        startAndConnect(send); // nobody listens on 1995
        waitFor(() -> send.getString(R.string.sync_send_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        assertFalse(send.loadingDialog.isShowing());
    }
}
