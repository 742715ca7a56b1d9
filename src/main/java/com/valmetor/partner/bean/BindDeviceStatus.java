/*
 * Keeps the bound device status id in the application's PreferenceHelper under the key
 * "BindDeviceStatusid", not in the object. Any instance reads back what another instance wrote.
 */
package com.valmetor.partner.bean;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.util.PreferenceHelper;

import java.io.Serializable;

public class BindDeviceStatus implements Serializable{

	private String BindDeviceStatusid;

	PreferenceHelper mHelper = MoGuApplication.getInstance().preferences;

	public String getBindDeviceStatusid() {
		return mHelper.getString("BindDeviceStatusid");
	}

	public void setBindDeviceStatusid(String bindDeviceStatusid) {
		mHelper.putString("BindDeviceStatusid",bindDeviceStatusid);
	}
}
