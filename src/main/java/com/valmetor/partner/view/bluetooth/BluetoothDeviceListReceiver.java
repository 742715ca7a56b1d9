/*
 * Keeps a BluetoothDeviceList screen in step with four Bluetooth broadcasts. Found devices that
 * are not bonded are appended to its list, and the end of discovery resets the search controls. An
 * ACL disconnect, or the adapter switching off, closes the shared static connection and rebuilds
 * every row with flags true, false. The disconnect path also stops the static writer thread,
 * clears SPTService's send manager and stops the service. It then resets the activity-wide exit
 * flag and pending tag, so the next connect starts from a clean state.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;

import java.io.IOException;

/**
 * Handles discovery, disconnect and adapter-off broadcasts for the device list screen, keeping
 * devices and the shared static connection in step.
 */
class BluetoothDeviceListReceiver extends BroadcastReceiver {
    /**
     * The screen whose devices list, adapter and widgets this receiver changes directly; every
     * branch assumes it is still alive.
     */
    final BluetoothDeviceList deviceList;

    BluetoothDeviceListReceiver(BluetoothDeviceList list) {
        super();
        deviceList = list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // 12 is BluetoothDevice.BOND_BONDED, so only unpaired devices are added. There is no
            // duplicate check, so a device reported twice gets two rows.
            if (device.getBondState() != 12) {
                // BluetoothDevice2 is an inner class, so it needs the outer list instance; the new
                // row gets flags false, false.
                BluetoothDeviceList.BluetoothDevice2 device2 = deviceList.new BluetoothDevice2(device.getAddress(), device.getName(), false, false);
                deviceList.devices.add(device2);
                deviceList.adapter.notifyDataSetChanged();
            }
        } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
            // Both the title-bar spinner and the in-layout progress bar are hidden before the
            // search button is relabelled and recoloured.
            deviceList.setProgressBarIndeterminateVisibility(false);
            deviceList.pb.setVisibility(View.GONE);
            deviceList.seachButton.setText("重新搜索");
            deviceList.seachButton.setBackgroundResource(R.drawable.bbuton_success);
        } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
            // The field is set to null only after close returns normally; if close throws, the
            // reference stays set.
            try {
                if (BluetoothDeviceList.connection != null) {
                    BluetoothDeviceList.connection.close();
                    BluetoothDeviceList.connection = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Each row is replaced by a new BluetoothDevice2 with the same address and name and
            // flags true, false, which clears the connected marking (true, true) set on success.
            for(int i = 0; i < deviceList.devices.size(); ++i) {
                deviceList.devices.set(i, deviceList.new BluetoothDevice2(((BluetoothDeviceList.BluetoothDevice2)deviceList.devices.get(i)).address, ((BluetoothDeviceList.BluetoothDevice2)deviceList.devices.get(i)).name, true, false));
            }

            deviceList.adapter.notifyDataSetChanged();
            (new BluetoothSendManager()).stop();
            new SPTService();
            SPTService.sendManager = null;
            new SPTService();
            // The service is stopped only if it is running.
            if (SPTService.isServiceRunning(context)) {
                deviceList.stopService(new Intent(deviceList, SPTService.class));
            }

            // sExitPending is cleared before updateStatus so the status shown reflects the
            // disconnect; the pending tag is emptied afterwards.
            MainViewpagerActivity.sExitPending = false;
            deviceList.updateStatus();
            MainViewpagerActivity.sPendingTag = "";
        } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action) &&
                deviceList.bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            // When the adapter turns off, rows are reset only if a connection existed; the enable
            // request below is made in every case.
            if (BluetoothDeviceList.connection != null) {
                try {
                    BluetoothDeviceList.connection.close();
                    BluetoothDeviceList.connection = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                for(int i = 0; i < deviceList.devices.size(); ++i) {
                    deviceList.devices.set(i, deviceList.new BluetoothDevice2(((BluetoothDeviceList.BluetoothDevice2)deviceList.devices.get(i)).address, ((BluetoothDeviceList.BluetoothDevice2)deviceList.devices.get(i)).name, true, false));
                }

                deviceList.adapter.notifyDataSetChanged();
            }

            Intent intent1 = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            // Asks the user to switch Bluetooth back on; the result returns to the list screen's
            // onActivityResult with request code 3.
            deviceList.startActivityForResult(intent1, 3);
        }

    }
}
