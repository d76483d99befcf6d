/*
 * Makes this device the receiving end of a Wi-Fi Direct sync. onCreate registers a broadcast
 * receiver that is given wifiP2pListener, and each Wi-Fi state report runs createGroup, which asks
 * for fine location permission if needed and then creates a group. When the group forms with this
 * device as owner, SyncReceiveTask runs on one background thread. It accepts one TCP connection on
 * port 1995, reads one filtered serialized SyncData object and hands it to AccountRepository.
 * onDestroy removes the group, unregisters the receiver and closes the task's sockets and streams.
 */
package com.melteren.account.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.account.R;
import com.melteren.account.bean.SyncData;

import app.callback.PeerListener;
import app.sync.AccountRepository;
import app.wifi.p2p.WifiP2pBroadcastReceiver;
import app.ui.callback.EmptyActionListener;
import app.ui.callback.LockScreenActivity;
import app.ui.callback.SyncSuccessCallback;
import common.util.CommonUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncReceiveActivity extends LockScreenActivity
    implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

  public BroadcastReceiver receiver;
  public WifiP2pManager.Channel channel;
  public WifiP2pManager wifiP2pManager;
  public boolean wifiP2pEnabled;
  public String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
  public SyncReceiveTask receiveTask;
  /**
   * One worker thread, so a second task waits until the first one's run returns.
   */
  public ExecutorService executor = Executors.newSingleThreadExecutor();

  public final PeerListener wifiP2pListener = new PeerListener() {
    @Override
    public void onWifiStateChanged(boolean enable) {
      Log.i("SyncReceiveActivity", "wifiP2pEnabled");
      // createGroup runs even when enable is false; it then only shows the Wi-Fi disabled toast.
      wifiP2pEnabled = enable;
      createGroup();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onPeersAvailable(Collection<WifiP2pDevice> peers) {
      Log.i("SyncReceiveActivity", "onPeersAvailable " + peers.size());
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
      Log.i("SyncReceiveActivity", "onConnectionInfoAvailable");
      // Only the group owner waits for the incoming data.
      if (info.groupFormed && info.isGroupOwner) {
        // Each qualifying event creates a new task, and this field keeps only the latest one for
        // onDestroy.
        receiveTask = new SyncReceiveTask();
        executor.execute(receiveTask);
      }
    }

    @Override
    public void onDiscoveryStarted() {
      Log.i("SyncReceiveActivity", "onDisconnection");
    }

    @Override
    public void onThisDeviceChanged(WifiP2pDevice device) {
      Log.i("SyncReceiveActivity", "onSelfDeviceAvailable");
    }

    @Override
    public void onChannelDisconnected() {
      Log.i("SyncReceiveActivity", "onChannelDisconnected");
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = LayoutInflater.from(this).inflate(R.layout.activity_sync_receive, null);
    ButterKnife.bind(this, root);
    setContentView(root);
    wifiP2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
    // Without a P2P service the activity ends before channel and receiver exist, and onDestroy's
    // null check on wifiP2pManager skips them.
    if (wifiP2pManager == null) {
      finish();
      return;
    }
    // The main looper delivers channel callbacks on the UI thread.
    channel = wifiP2pManager.initialize(this, getMainLooper(), wifiP2pListener);
    receiver = new WifiP2pBroadcastReceiver(wifiP2pManager, channel, wifiP2pListener);
    registerReceiver(receiver, WifiP2pBroadcastReceiver.getIntentFilter());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (wifiP2pManager != null) {
      wifiP2pManager.removeGroup(channel, new EmptyActionListener(this));
      unregisterReceiver(receiver);
    }
    if (receiveTask != null) {
      // Closing the server socket here makes a pending accept on the worker thread throw, ending
      // run through its catch and finally.
      receiveTask.closeQuietly();
    }
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding lets EasyPermissions call the callbacks below and rerun createGroup through its
    // WIFI_PERM annotation once permission is granted.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsDenied(int requestCode,
      List<String> perms) {
    //Nothing
  }

  @Override
  public void onPermissionsGranted(int requestCode,
      List<String> perms) {
    //Nothing
  }

  static final int WIFI_PERM = 10001;

  @AfterPermissionGranted(WIFI_PERM)
  @SuppressLint("MissingPermission")
  public void createGroup() {
    if (EasyPermissions.hasPermissions(this, permissions)) {
      // Permission is checked first, so a missing permission is requested even while Wi-Fi is off.
      if (!wifiP2pEnabled) {
        CommonUtils.showToast(getString(R.string.wifi_disabled));
        return;
      }
      wifiP2pManager.createGroup(channel, new WifiP2pManager.ActionListener() {
        @Override
        public void onSuccess() {
          Log.i("SyncReceiveActivity", "createGroup onSuccess");
        }

        @Override
        public void onFailure(int reason) {
          Log.i("SyncReceiveActivity", "createGroup onFailure " + reason);
          CommonUtils.showToast(getString(R.string.create_wifi_channel_failed));
        }
      });
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_wifi), WIFI_PERM,
          permissions);
    }
  }

  /**
   * Receives at most one sync payload; its socket and stream fields are kept so closeQuietly can
   * be called from onDestroy as well as from run.
   */
  public class SyncReceiveTask implements Runnable {

    public final SyncReceiveActivity activity = SyncReceiveActivity.this;

    public ServerSocket serverSocket = null;
    public InputStream inputStream = null;
    public ObjectInputStream objectInputStream = null;

    // Accepts one peer connection and reads the sync data it sends.
    @Override
    public void run() {
      try {
        serverSocket = new ServerSocket();
        // Reuse has to be set before bind; it lets port 1995 be bound again while an earlier
        // socket on it is still closing.
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(1995));
        Socket client = serverSocket.accept();
        inputStream = client.getInputStream();
        // Every class descriptor is vetted before loading, so only classes accepted by
        // isSyncDataClass can be built; a rejection throws InvalidClassException, an IOException
        // caught below.
        objectInputStream = new ObjectInputStream(inputStream) {
          @Override
          protected Class<?> resolveClass(ObjectStreamClass desc)
              throws IOException, ClassNotFoundException {
            if (!isSyncDataClass(desc.getName())) {
              throw new InvalidClassException(desc.getName(), "Unexpected class in sync data");
            }
            return super.resolveClass(desc);
          }

          @Override
          protected Class<?> resolveProxyClass(String[] interfaces)
              throws IOException, ClassNotFoundException {
            throw new InvalidClassException("Unexpected proxy class in sync data");
          }
        };
        SyncData syncData = (SyncData) objectInputStream.readObject();
        Log.i("SyncReceiveActivity", syncData.toString());
        AccountRepository.INSTANCE.saveSyncData(syncData, new SyncSuccessCallback(this));
      } catch (IOException | ClassNotFoundException e) {
        // Failures are only logged, and finally still releases the sockets and streams.
        e.printStackTrace();
      } finally {
        closeQuietly();
      }
    }

    // Sync data consists of the app's bean classes and standard Java value and collection types.
    private boolean isSyncDataClass(String name) {
      String element = name;
      // Array names carry one '[' per dimension, so "[[I" becomes "I" and "[Ljava.lang.String;"
      // becomes "Ljava.lang.String;".
      while (element.startsWith("[")) {
        element = element.substring(1);
      }
      if (!element.equals(name)) {
        // A one-letter element is a primitive type code, so primitive arrays pass.
        if (element.length() == 1) {
          return true;
        }
        // "Ljava.lang.String;" loses its L and semicolon to give "java.lang.String"; plain class
        // names never reach here.
        if (element.startsWith("L") && element.endsWith(";")) {
          element = element.substring(1, element.length() - 1);
        }
      }
      String beanClass = SyncData.class.getName();
      // The prefix keeps its trailing dot, giving "com.melteren.account.bean.", so a sibling
      // package such as com.melteren.account.beans does not match.
      String beanPackage = beanClass.substring(0, beanClass.lastIndexOf('.') + 1);
      return element.startsWith(beanPackage)
          || element.startsWith("java.lang.")
          || element.startsWith("java.util.")
          || element.startsWith("java.math.");
    }

    public void closeQuietly() {
      // isClosed guards the repeat call, since closeQuietly can run from both run's finally and
      // onDestroy.
      if (serverSocket != null && !serverSocket.isClosed()) {
        try {
          serverSocket.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Each close has its own try, so one failure does not skip the rest.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (objectInputStream != null) {
        try {
          objectInputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
