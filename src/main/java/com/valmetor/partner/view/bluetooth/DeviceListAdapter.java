package com.valmetor.partner.view.bluetooth;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of the bluetooth link screen; shows the given list, which the screen changes in place.
 */
public class DeviceListAdapter extends ArrayAdapter<DeviceInfo> {

    public DeviceListAdapter(Context context, ArrayList<DeviceInfo> devices) {
        super(context, android.R.layout.simple_list_item_1, devices);
    }
}
