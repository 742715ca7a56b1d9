/*
 * Fills each row of a device list from a DeviceType item taken from getItems(). A recycled row is
 * reused, or item_child_device is inflated; its child views come from the ViewHolderUtils tag
 * cache. The image from getImage1() is bound through xUtils, and the device name text is set.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceType;

import org.xutils.x;

public class DeviceAdapter<T> extends DataListAdapter<T> {


    public DeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        if( convertView == null ){
            convertView = inflater.inflate(R.layout.item_child_device, null);
        }

        // Items must be DeviceType objects, or this cast throws.
        DeviceType deviceType = (DeviceType)getItems().get(position);


        ImageView iv_device = (ImageView) (ViewHolderUtils.findView(convertView, R.id.iv_device));
        TextView tv_device_name_id = (TextView) (ViewHolderUtils.findView(convertView, R.id.tv_device_name_id));
        TextView tv_device_id = (TextView) (ViewHolderUtils.findView(convertView, R.id.tv_device_id));
        // The id text is cleared on every bind, so a recycled row never shows a previous value.
        tv_device_id.setText("");

        x.image().bind(iv_device, deviceType.getImage1());
        if(deviceType!=null){
            tv_device_name_id.setText(deviceType.getDeviceName());
        }


        return convertView;
    }
}
