/*
 * Shows a list of Bluetooth devices, one row per entry of the list it is given, each with a
 * connected marker and a name and address label. getView inflates R.layout.list_item only when no
 * recycled view is offered, looks up the row's views through ViewHolderUtils, and writes the
 * device's data into them. currentDevice is overwritten on every getView call, so it holds
 * whichever row was bound last rather than a selection.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.view.bluetooth.BluetoothDeviceList.BluetoothDevice2;

import java.util.ArrayList;

/**
 * 列表适配器
 *
 */
public class BluetoothDeviceAdapter extends BaseAdapter {


    private ArrayList<BluetoothDevice2> devices = null;
    private LayoutInflater inflater = null;
    public BluetoothDevice2 currentDevice;

    public BluetoothDeviceAdapter(Context context, ArrayList<BluetoothDevice2> devices) {
        this.devices = devices;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentDevice = devices.get(position);
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        ViewHolderUtils.get(convertView, R.id.list_child);
        ImageView isConnect = ViewHolderUtils.get(convertView, R.id.is_connect);
        TextView title = ViewHolderUtils.get(convertView, R.id.chat_msg);
        if (currentDevice.connected) {
            isConnect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout is the same
            // whether or not the device is connected.
            isConnect.setVisibility(View.INVISIBLE);
        }
        // Without a name only the address is shown. Otherwise the name goes on the first line and
        // the address on the second.
        if (currentDevice.name == null) {
            title.setText(currentDevice.address);
        } else {
            title.setText(currentDevice.name + "\n" + currentDevice.address);
        }
        return convertView;
    }
}
