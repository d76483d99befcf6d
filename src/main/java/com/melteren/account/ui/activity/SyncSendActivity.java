/*
 * Sends this app's account sync data to a nearby device over Wi-Fi Direct. onCreate sets up a P2P
 * channel and registers a broadcast receiver, and both report events to peerListener. The start
 * button calls startSync, which starts peer discovery once the location permission is held and
 * Wi-Fi P2P is enabled. The first reported peer becomes targetDevice and a push-button connect is
 * requested; when connection info arrives, a SocketSendTask on a single-thread executor opens a
 * TCP socket to the group owner and writes one serialized object from AccountRepository.
 * showLoading replaces the progress dialog at each stage, and onDestroy releases the receiver,
 * socket, discovery and dialog.
 */
package com.melteren.account.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.sync.AccountRepository;
import app.wifi.p2p.WifiP2pBroadcastReceiver;
import app.ui.callback.LockScreenActivity;
import app.ui.callback.SyncSendDoneTask;
import app.ui.callback.SyncSendErrorTask;
import app.callback.PeerListener;
import com.melteren.account.R;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialogView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import common.util.CommonUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncSendActivity extends LockScreenActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.message)
    public TextView mMessage;

    @BindView(R.id.start_sync)
    public View mStartSync;

    /**
     * Null only when the system offers no Wi-Fi P2P service; in that case onCreate finishes the
     * screen before anything else is set up.
     */
    public WifiP2pManager wifiManager;
    /**
     * The dialog currently shown. showLoading dismisses it before replacing it, so at most one is
     * open from this screen.
     */
    public QMUITipDialog loadingDialog;

    /**
     * Channel returned by initialize, passed to every discover, connect and stop call on
     * wifiManager.
     */
    public WifiP2pManager.Channel channel;
    /**
     * Stays null if onCreate returned early, which is why onDestroy checks it before
     * unregistering.
     */
    public BroadcastReceiver receiver;

    /**
     * Written only by peerListener.onWifiStateChanged. It stays false until that callback fires,
     * and until then startSync shows a toast instead of discovering.
     */
    public boolean wifiP2pEnabled;
    /**
     * The peer being connected. While it is non-null, later peer lists are ignored; it is cleared
     * on connect failure and in onDestroy.
     */
    public WifiP2pDevice targetDevice;

    /**
     * Wi-Fi P2P peer discovery requires fine location on Android, so startSync checks for this
     * permission before discovering.
     */
    public String[] requiredPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The most recently started send, kept so onDestroy can close its socket.
     */
    public SocketSendTask sendTask;

    /**
     * A single thread, so a second connection-info event queues its send behind the first instead
     * of running in parallel.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final int defaultCode = 0;

    private static final int LOCATION_REQUEST_CODE = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.sync_send_activity, null);
        // Fills the @BindView fields from the inflated tree; mMessage and mStartSync are null
        // until this call.
        ButterKnife.bind(this, view);
        setContentView(view);

        mStartSync.setOnClickListener(this);

        wifiManager = (WifiP2pManager) getSystemService(WIFI_P2P_SERVICE);
        if (wifiManager == null) {
            CommonUtils.showToast(getString(R.string.not_support_p2p));
            this.finish();
            return;
        }

        // peerListener is passed both as the channel listener and to the receiver, so every P2P
        // state change reaches the same object.
        channel = wifiManager.initialize(this, getMainLooper(), peerListener);
        receiver = new WifiP2pBroadcastReceiver(wifiManager, channel, peerListener);
        registerReceiver(receiver, WifiP2pBroadcastReceiver.getIntentFilter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (sendTask != null) {
            sendTask.close();
        }

        // Clearing the target keeps any late peer callback from treating a stale device as already
        // chosen.
        targetDevice = null;
        if (wifiManager != null) {
            // A null listener means the result of stopping discovery is ignored.
            wifiManager.stopPeerDiscovery(channel, null);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and, on a
        // grant for LOCATION_REQUEST_CODE, reruns the annotated startSync.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(LOCATION_REQUEST_CODE)
    @SuppressLint("MissingPermission")
    public void startSync() {
        // Without the permission, this only requests it and returns; the retry comes from the
        // annotation, not from a loop here.
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            if (!wifiP2pEnabled) {
                CommonUtils.showToast(getString(R.string.not_open_wifi));
                return;
            }

            // Success only means discovery has begun; peers arrive later through
            // peerListener.onPeersAvailable.
            wifiManager.discoverPeers(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Log.i("SyncSendActivity", "discoverPeers success");

                    showLoading(SyncSendActivity.this, getString(R.string.try_find_peer));
                }

                @Override
                public void onFailure(int reason) {
                    Log.i("SyncSendActivity", "discoverPeers onFailure " + reason);

                    mMessage.setText(R.string.cant_find_peer);
                }
            });
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_location), LOCATION_REQUEST_CODE, requiredPermissions);
        }
    }

    /**
     * Nothing is needed on grant because the annotated startSync already reruns; a denial leaves
     * the screen idle.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Shared by the channel and the broadcast receiver; it drives the whole discover, connect and
     * send sequence by writing wifiP2pEnabled, targetDevice and sendTask.
     */
    public final PeerListener peerListener = new PeerListener() {
        @Override
        public void onWifiStateChanged(boolean enabled) {
            Log.i("SyncSendActivity", "wifiP2pEnabled");

            wifiP2pEnabled = enabled;
        }

        @Override
        public void onThisDeviceChanged(WifiP2pDevice device) {
            Log.i("SyncSendActivity", "onSelfDeviceAvailable");
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onPeersAvailable(Collection<WifiP2pDevice> deviceList) {
            Log.i("SyncSendActivity", "onPeersAvailable " + deviceList.size());

            // Only the first device in the collection is tried, and only while no target is set,
            // so repeated peer updates during a pending connect do nothing.
            if (deviceList.isEmpty()) {
                return;
            }

            if (targetDevice != null) {
                return;
            }

            targetDevice = deviceList.iterator().next();

            Log.i("SyncSendActivity", targetDevice.deviceName);
            Log.i("SyncSendActivity", targetDevice.deviceAddress);

            // Maps the platform WifiP2pDevice status codes (connected, invited, failed, available,
            // unavailable) to log labels; any other value keeps the default label. The result is
            // used only for logging.
            String statusTxt = "未知";
            int status = targetDevice.status;
            switch (status) {
                case 0:
                    statusTxt = "已连接";
                    break;

                case 1:
                    statusTxt = "邀请中";
                    break;

                case 2:
                    statusTxt = "失败的";
                    break;

                case 3:
                    statusTxt = "可用的";
                    break;

                case 4:
                    statusTxt = "不可用的";
                    break;
            }

            Log.i("SyncSendActivity", statusTxt);

            final WifiP2pConfig config = new WifiP2pConfig();
            config.deviceAddress = targetDevice.deviceAddress;
            // Push-button WPS setup, so no PIN is exchanged with the peer.
            config.wps.setup = WpsInfo.PBC;

            showLoading(SyncSendActivity.this, getString(R.string.try_connect_peer));

            // onSuccess only means the request was accepted; the established link is reported
            // through onConnectionInfoAvailable. On failure the target is cleared so the next peer
            // list can pick a device again.
            wifiManager.connect(channel, config, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Log.i("SyncSendActivity", "connect onSuccess");
                }

                @Override
                public void onFailure(int reason) {
                    Log.i("SyncSendActivity", "connect onFailure " + reason);

                    targetDevice = null;
                }
            });
        }

        @Override
        public void onDiscoveryStarted() {
            Log.i("SyncSendActivity", "onDisconnection");

        }

        @Override
        public void onChannelDisconnected() {
            Log.i("SyncSendActivity", "onChannelDisconnected");
        }

        @Override
        public void onConnectionInfoAvailable(WifiP2pInfo info) {
            Log.i("SyncSendActivity", "onConnectionInfoAvailable");

            showLoading(SyncSendActivity.this, getString(R.string.send_data_now));

            // Data always goes to the group owner's address as reported in the connection info.
            String groupOwnerAddress = info.groupOwnerAddress.getHostAddress();
            sendTask = new SocketSendTask(groupOwnerAddress);
            // Each event starts a new task and overwrites sendTask, so onDestroy closes only the
            // latest one.
            executor.execute(sendTask);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_sync) {
            startSync();
        }
    }

    /**
     * Static, but it works on the given activity's loadingDialog. It dismisses any old dialog and
     * builds a cancelable QMUI tip dialog with a white spinner. For non-empty text it adds a
     * centered, end-ellipsized label below the spinner. It then stores the new dialog as current
     * and shows it.
     */
    public static void showLoading(SyncSendActivity activity, String text) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        QMUITipDialog builder = new QMUITipDialog(activity, R.style.QMUI_Tip_Dialog);
        builder.setCancelable(true);
        // detach the dialog from its skin manager
        builder.setSkinManager(null);
        builder.isShowing();

        Context context = builder.getContext();
        LinearLayout loadingView = new QMUITipDialogView(context);

        // The builder comes from a pool and is reused for the text view after clear(), so it is
        // released once, after its last use.
        QMUISkinValueBuilder tintConfig = QMUISkinValueBuilder.acquire();
        QMUILoadingView loadingView2 = new QMUILoadingView(context, null);
        loadingView2.setColor(QMUIResHelper.getAttrColor(context.getTheme(), R.attr.qmui_config_color_white));
        loadingView2.setSize(QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_loading_icon_size));
        tintConfig.tintColor(R.attr.qmui_config_color_white);
        QMUISkinHelper.setSkinValue(loadingView2, tintConfig);

        loadingView.addView(loadingView2, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Null or empty text gives a spinner-only dialog.
        if (text != null && text.length() > 0) {
            QMUISpanTouchFixTextView textView = new QMUISpanTouchFixTextView(context, null);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_loading_font_size));
            textView.setTextColor(QMUIResHelper.getAttrColor(context.getTheme(), R.attr.qmui_skin_support_tip_dialog_text_color));
            textView.setText(text);
            tintConfig.clear();
            tintConfig.textColor(R.attr.qmui_skin_support_tip_dialog_text_color);
            QMUISkinHelper.setSkinValue(textView, tintConfig);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Spacing between the spinner and the label comes from the theme's loading icon
            // interval attribute.
            tvParams.topMargin = QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_loading_icon_interval);
            loadingView.addView(textView, tvParams);
        }
        QMUISkinValueBuilder.release(tintConfig);
        builder.setContentView(loadingView);

        activity.loadingDialog = builder;
        activity.loadingDialog.show();
    }

    /**
     * Runs on the executor thread and reaches the UI only through tasks posted to the main looper.
     */
    public class SocketSendTask implements Runnable {

        public final SyncSendActivity activity = SyncSendActivity.this;

        public String host;

        /**
         * Kept as fields so close() can reach them from onDestroy as well as from run.
         */
        public Socket socket = null;
        public OutputStream outputStream = null;
        public ObjectOutputStream objectStream = null;

        public SocketSendTask(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            try {
                socket = new Socket();
                // Binding to null lets the system pick the local address and port before
                // connecting.
                socket.bind(null);
                // Port 1995 with a 10000 ms connect timeout; an unreachable receiver ends in the
                // catch path.
                socket.connect(new InetSocketAddress(host, 1995), 10000);

                outputStream = socket.getOutputStream();

                objectStream = new ObjectOutputStream(outputStream);
                // The whole sync payload is written as one serialized object.
                objectStream.writeObject(AccountRepository.INSTANCE.loadSyncData());

                // The done task is delayed by 500 ms; the finally block below closes the socket
                // before that task runs.
                new Handler(Looper.getMainLooper()).postDelayed(new SyncSendDoneTask(this), 500);
            } catch (Exception e) {
                // Any exception, including a timeout or a serialization error, posts the error
                // task to the main looper.
                new Handler(Looper.getMainLooper()).post(new SyncSendErrorTask(this));

                e.printStackTrace();
            } finally {
                // Runs after both the success and the error path.
                close();
            }
        }

        /**
         * Each resource has its own try, so one failing close does not skip the rest; errors are
         * printed, not thrown.
         */
        public void close() {
            if (socket != null && !socket.isClosed()) {
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (objectStream != null) {
                try {
                    objectStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
