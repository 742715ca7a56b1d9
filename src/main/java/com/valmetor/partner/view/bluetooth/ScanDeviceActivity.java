package com.valmetor.partner.view.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.activity.BaseToolbarActivity;

import java.util.Set;

/**
 * Lists any paired devices and devices detected in the area after discovery.
 */
public class ScanDeviceActivity extends BaseToolbarActivity {

    // Debugging
    private static final String TAG = "DeviceListActivity";
    /**
     * Gates the debug log in onActivityResult.
     */
    private static final boolean D = true;

    // Intent extra key
    public static String deviceAddressKey = "device_address";

    // Member fields
    BluetoothAdapter bluetoothAdapter;

    // Newly discovered devices
    ArrayAdapter<String> newDevicesAdapter;
    private ArrayAdapter<String> pairedDevicesAdapter;
    Button scanButton;
    private AdapterView.OnItemClickListener deviceClickListener = new DeviceItemClickListener(this);
    private final BroadcastReceiver discoveryReceiver = new ScanDiscoveryReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets its own layout in super.onCreate, so this one goes after it and
        // before ButterKnife.bind, which needs its views present.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        ButterKnife.bind(this);

        setupToolbar("设备扫描");
        // Set result CANCELED
        setResult(Activity.RESULT_CANCELED);
        scanButton = findViewById(R.id.button_scan);
        scanButton.setOnClickListener(new ScanCancelClickListener(this));
        pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        ListView pairedListView = findViewById(R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(deviceClickListener);
        ListView newDevicesListView = findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(deviceClickListener);
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered under two filters. The single unregisterReceiver in
        // onDestroy removes both.
        this.registerReceiver(discoveryReceiver, filter);
        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(discoveryReceiver, filter);
        // Get the local Bluetooth adapter
        populatePairedDevices();
    }

    private void populatePairedDevices() {
        // Assigned here, not in a field initializer, yet onStart and onDestroy read it, so this
        // must run during onCreate.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        // If there are paired devices, add each one to the ArrayAdapter
        if (pairedDevices.size() > 0) {
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            // With nothing bonded, the list holds one text row, and that row is still clickable.
            String noDevices = getResources().getText(R.string.none_paired).toString();
            pairedDevicesAdapter.add(noDevices);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If BT is not on, request that it be enabled.
        Log.e(TAG, "++ ON START ++");
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 2. A refusal finishes the activity in onActivityResult.
            startActivityForResult(enableIntent, 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because getDefaultAdapter returns null on a device without Bluetooth.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        this.unregisterReceiver(discoveryReceiver);
    }

    final void doDiscovery2() {
        Log.d(TAG, "doDiscovery()");

        // Show the new devices section title
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // A running discovery is cancelled first so startDiscovery begins a fresh scan.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        bluetoothAdapter.startDiscovery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (D) Log.d(TAG, "onActivityResult " + resultCode);
        switch (requestCode) {
            case 1:
                // Refreshes the paired list and starts discovery only on RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    populatePairedDevices();
                    doDiscovery2();
                }
                break;
            case 2:
                if (resultCode != Activity.RESULT_OK) {
                    // User did not enable Bluetooth or an error occurred
                    Log.d(TAG, "蓝牙未启用");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
