/*
 * Shows DeviceDTO rows with an image, a name and an id from the item_child_device layout, reusing
 * recycled row views. Because getView is overridden, the list calls it rather than createItemView.
 * The two fill a row the same way, except that getView also loads the device image through xUtils.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceDTO;

import org.xutils.x;

public class DeviceListAdapter<T> extends DataListAdapter<T> {
	public DeviceListAdapter(Context context){
		super(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
			convertView = inflater.inflate(R.layout.item_child_device,null);
		// The cast assumes every item is a DeviceDTO, whatever T is.
		DeviceDTO item=(DeviceDTO) getItems().get(position);
		ImageView image = ViewHolderUtils.get(convertView, R.id.iv_device);
		TextView deviceName = ViewHolderUtils.get(convertView, R.id.tv_device_name_id);
		TextView deviceId = ViewHolderUtils.get(convertView, R.id.tv_device_id);
		x.image().bind(image, item.getImage1());
		if(item!=null){
			// Name and id are set only for a non-null item, so a null item leaves a recycled row's
			// old text in place.
			deviceName.setText(item.getDeviceName());
			deviceId.setText(item.getDeviceId());
		}
		return convertView;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = inflater.inflate(R.layout.item_child_device,null);
		DeviceDTO item=(DeviceDTO) getItems().get(position);
		ImageView image = ViewHolderUtils.get(convertView, R.id.iv_device);
		TextView deviceName = ViewHolderUtils.get(convertView, R.id.tv_device_name_id);
		TextView deviceId = ViewHolderUtils.get(convertView, R.id.tv_device_id);
		if(item!=null){
			deviceName.setText(item.getDeviceName());
			deviceId.setText(item.getDeviceId());
		}
		return convertView;
	}
	

}
