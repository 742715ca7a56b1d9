/*
 * Shows bonded Bluetooth devices in a list and lets the user start or stop discovery, pick a
 * device to connect after a confirmation dialog, drop the current connection, or remove a bond by
 * long press. Rows are BluetoothDevice2 entries in the devices list, shown through
 * BluetoothDeviceAdapter. Each refill from getBondedDevices marks the row whose address equals
 * MainViewpagerActivity.sPendingTag as connected. The broadcast receiver is registered in
 * setupDeviceList during onCreate for found-device, discovery-finished, disconnect and
 * adapter-state broadcasts, and is unregistered in onDestroy. Public static fields hold connection
 * state that other classes can read.
 */
package com.valmetor.partner.view.bluetooth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.BaseToolbarActivity;
import com.valmetor.partner.adapter.BluetoothDeviceAdapter;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

/**
 * Lists any paired devices and devices detected in the area after discovery.
 */
@SuppressLint("NewApi")
public class BluetoothDeviceList extends BaseToolbarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @BindView(R.id.device_list)
    ListView mListView;
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothDevice selectedDevice;
    @BindView(R.id.b_bar_publish)
    Button ble_status;
    @BindView(R.id.start_seach)
    Button seachButton;
    @BindView(R.id.p_bluetooth)
    ProgressBar pb;
    BluetoothDeviceAdapter adapter;
    /**
     * Backing list of the adapter; it is changed in place and followed by notifyDataSetChanged so
     * the ListView redraws.
     */
    ArrayList<BluetoothDevice2> devices;
    Unbinder unbinder;
    TipsLoadingDialog loadingDialog;

    /**
     * 连接的蓝牙地址
     */
    public String selectedAddress;
    /**
     * 当前连接
     */
    public static ConnectionManager.Connection currentConnection = null;
    /**
     * Closed and cleared by the disconnect button in onClick.
     */
    public static BluetoothConnector.BluetoothSocketWrapper connection;
    public static boolean delayNextSend;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.devices);
        context = this;
        // Must follow setContentView so the bound views exist, and must come before
        // setupDeviceList and updateStatus, which use those fields.
        unbinder = ButterKnife.bind(this);
        setupToolbar(getString(R.string.t_bluetooth_pair));
        setupDeviceList();
        updateStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void updateStatus() {
        // The disconnect button is shown only while MainViewpagerActivity.sExitPending is true;
        // otherwise it is INVISIBLE, which keeps its space in the layout.
        if (MainViewpagerActivity.sExitPending) {
            ble_status.setVisibility(View.VISIBLE);
            ble_status.setText("断开");
        } else {
            ble_status.setVisibility(View.INVISIBLE);
            ble_status.setText("连接");
        }
    }

    private void setupDeviceList() {
        /* 创建设备列表 */
        devices = new ArrayList<BluetoothDevice2>();
        adapter = new BluetoothDeviceAdapter(this, devices);
        mListView.setFastScrollEnabled(true);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setAdapter(adapter);
        seachButton.setOnClickListener(this);
        ble_status.setOnClickListener(this);
        /* 看是否已经有了配对的设备 */
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 3);
        } else {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            // Each bonded device becomes a row marked bonded, and it is marked connected only if
            // its address equals sPendingTag. With none bonded, a single placeholder row is added
            // whose address field holds a message and whose name is null, which onItemClick checks
            // for.
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if (MainViewpagerActivity.sPendingTag.equals(device.getAddress())) {
                        devices.add(new BluetoothDevice2(device.getAddress(), device.getName(), true, true));
                    } else {
                        devices.add(new BluetoothDevice2(device.getAddress(), device.getName(), true, false));
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                devices.add(new BluetoothDevice2("没有发现蓝牙设备", null, true,
                        false));
                adapter.notifyDataSetChanged();
                mListView.setSelection(devices.size() - 1);
            }
        }
        // 注册广播接收器，接收蓝牙发现讯息
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK closes the screen, whatever the request code.
        if (resultCode == RESULT_OK) {// 开启了蓝牙适配器
            if (requestCode == 3) {
                // Cleared first so rows are not duplicated if the list already held entries.
                devices.clear();
                adapter.notifyDataSetChanged();
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        if (MainViewpagerActivity.sPendingTag.equals(device.getAddress())) {
                            devices.add(new BluetoothDevice2(device.getAddress(), device.getName(), true, true));
                        } else {
                            devices.add(new BluetoothDevice2(device.getAddress(), device.getName(), true, false));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    devices.add(new BluetoothDevice2("没有发现蓝牙设备", null, true,
                            false));
                    adapter.notifyDataSetChanged();
                    mListView.setSelection(devices.size() - 1);
                }
            }
        } else {/* 用户不允许启动这个适配器，关闭页面 */
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        unbinder.unbind();
        unregisterReceiver(receiver);
    }

    /**
     * The field initializer runs before onCreate, so the receiver already exists when
     * setupDeviceList registers it.
     */
    private BroadcastReceiver receiver = new BluetoothDeviceListReceiver(this);

    // 最后一个参数指示当前是否被连接了
    public class BluetoothDevice2 {

        /**
         * One list row: a device's address and name, whether it is bonded, and whether it is shown
         * as connected; as an inner class, each instance holds a reference to the activity.
         */
        public BluetoothDevice2(String address, String name, boolean bonded, boolean connected) {
            this.address = address;
            this.name = name;
            this.bonded = bonded;
            this.connected = connected;
        }

        public String address;
        public String name;
        boolean bonded;
        public boolean connected;
    }

    public static boolean allowScan = true, allowConnect = true;

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.b_bar_publish:
            // connection is cleared only if close succeeds. On IOException it is kept, but every
            // row is still shown as not connected below.
            if (connection != null) {
                try {
                    connection.close();
                    connection = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Each row is replaced rather than edited, keeping address and name but forcing bonded
            // true and connected false.
            for (int i = 0; i < devices.size(); i++) {
                devices.set(i, new BluetoothDevice2(devices.get(i).address, devices.get(i).name, true, false));
            }
            adapter.notifyDataSetChanged();
            break;
            case R.id.start_seach:
                // The same button toggles. While discovering, it cancels discovery and hides the
                // progress bar. Otherwise it starts discovery, shows the bar and refills the list
                // with bonded devices.
                if (bluetoothAdapter.isDiscovering()) {
                    seachButton.setText("开始搜索");
                    bluetoothAdapter.cancelDiscovery();
                    pb.setVisibility(View.GONE);
                } else {
                    seachButton.setText("停止搜索");
                    pb.setVisibility(View.VISIBLE);
                    bluetoothAdapter.startDiscovery();
                    // The list is cleared after startDiscovery is called, and bonded rows are
                    // added back right away.
                    devices.clear();
                    adapter.notifyDataSetChanged();
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice device : pairedDevices) {
                            if (MainViewpagerActivity.sPendingTag.equals(device.getAddress())) {
                                devices.add(new BluetoothDevice2(device.getAddress(), device.getName(), true, true));
                            } else {
                                devices.add(new BluetoothDevice2(device.getAddress(), device.getName(), true, false));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        devices.add(new BluetoothDevice2("没有发现蓝牙设备", null, true,
                                false));
                        adapter.notifyDataSetChanged();
                        mListView.setSelection(devices.size() - 1);
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int arg2, long arg3) {
        // arg2 is the row position; its address is stored in selectedAddress even when the row is
        // the placeholder.
        BluetoothDevice2 device2 = devices.get(arg2);
        selectedAddress = device2.address;
        // A null name marks the placeholder row added when no devices were bonded, so there is
        // nothing to connect to.
        if (device2.name == null) {
            ToastUtil.show(this, "请先查找设备");
        } else {
            // Discovery is cancelled before a connect attempt, and the search button is switched
            // to its re-search text and background.
            if (bluetoothAdapter.isDiscovering()) {
                pb.setVisibility(View.GONE);
                bluetoothAdapter.cancelDiscovery();
                seachButton.setText("重新搜索");
                seachButton.setBackgroundResource(R.drawable.bbuton_success);
            }
            // The row whose address equals sPendingTag is the one marked connected; it must be
            // disconnected before a new connect attempt.
            if (selectedAddress.equals(MainViewpagerActivity.sPendingTag)) {
                ToastUtil.show(this, "请先断开此设备，再进行连接");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("连接");
                builder.setMessage(device2.name + "\n" + device2.address);
                // ConnectConfirmListener gets the row position to act on if the user confirms.
                builder.setPositiveButton("连接", new ConnectConfirmListener(this, arg2));
                builder.setNegativeButton("取消", new NoOpClickListener(this));
                builder.show();
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On the back key's down event, discovery is cancelled and the activity finishes; the
        // event is still passed to super, so normal back handling also runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // RemoveBondDialogCallback gets the long-pressed row position to act on if the user
        // confirms.
        new MaterialDialog.Builder(this)
                .title("取消配对")
                .positiveText(getString(R.string.sure)).negativeText("取消")
                .onPositive(new RemoveBondDialogCallback(this, position))
                .onNegative(new NoOpDialogCallback(this))
                .show();
        // Returning true consumes the long press, so the list does not also deliver an
        // ordinary item click.
        return true;
    }
}
