/*
 * Holds one BluetoothSendManager in a static field for the whole process and, while the service
 * exists, listens through SPTServiceReceiver for ACL disconnects and adapter state changes. The
 * manager lives until onDestroy stops and clears it; the next getSendManager call then builds a
 * fresh one.
 */
package com.valmetor.partner.view.bluetooth;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.List;

/**
 * Keeps the one BluetoothSendManager of the open device link, and while running watches for the
 * link dropping (SPTServiceReceiver).
 */
public class SPTService extends Service {

    public static BluetoothSendManager sendManager;
    private SPTServiceReceiver receiver;

    /** The send manager of the link, made for this connection on first use. */
    public static BluetoothSendManager getSendManager(Context context, BluetoothConnector.BluetoothSocketWrapper connection) {
        // Only the first call after start or after onDestroy uses the connection argument; later
        // calls return the existing manager whatever connection they pass.
        if (sendManager == null) {
            sendManager = new BluetoothSendManager(context, connection);
        }
        return sendManager;
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The service is found by comparing each running service's class name with this
            // class's name.
            if (SPTService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new SPTServiceReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        if (sendManager != null) {
            sendManager.stop();
            sendManager = null;
        }
        super.onDestroy();
    }
}
