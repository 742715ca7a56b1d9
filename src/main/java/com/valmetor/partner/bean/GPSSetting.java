/*
 * Holds the GPS device settings: device and follow ids, stored and current coordinates, alarm
 * modes, safe radius and voice broadcast options. Each accessor reads or writes the application's
 * PreferenceHelper under a string key, so a value set through one instance is read back by
 * another. Coordinates and the radius are kept as strings and parsed on read, with a fallback when
 * the key is absent. Other numbers use the helper's int methods and flags its boolean methods.
 */
package com.valmetor.partner.bean;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.util.PreferenceHelper;

import java.io.Serializable;

public class GPSSetting implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized copies compatible as long as the field layout
	 * stays the same.
	 */
	private static final long serialVersionUID = 1L;

	/*是否开启broadcasting*/
	private boolean isOpenBroadcast = true;
	
	
	/**
	 * true,开关打开
	 */
	private boolean robberOnOff;

    private String id;
	
	/*设备Id*/
	private String GPSDeviceId;
	
	/*用户Id*/
	private String GPSFollowHostUserId;
	
	/*follow Id*/
	private String GPSFollowId;
	
	/*GPS定位纬度*/
	private double GPSLat;
	
	/*GPS定位经度*/
	private double GPSLng;
	
	/* 当前位置纬度*/
	private double CurGPSLat;
	
	/* 当前位置经度*/
	private double CurGPSLng;
	
	/**
	 * true 接听电话
	 */
	private boolean isCall;
	
	/**
	 * true 链接中
	 */
	private boolean isLink;

	/**
	 * true 绑定中
	 */
	private boolean isBinding;
	
	private int traceId;
	
	/**
	 * 半径防丢设置
	 */
	private int rangeSet;
	
	/**
	 * 报警方式：短信
	 */
	private boolean warnTypeMessage;
	
	/**
	 * 报警方式：推送
	 */
	private boolean warnTypePush;
	
	/**
	 * 报警方式：震动
	 */
	private boolean warnTypeVibration;
	
	/**
	 * 报警方式：响铃
	 */
	private boolean warnTypeRing;
	
	/**
	 * 预留设备编号
	 */
	private String deviceNumber;
	
	/**
	 * 预留设备密码
	 */
	private String devicePassword;
	
	/**
	 * 报警短信接收号码
	 */
	private String warnTypeMessagePhone;
	
	private String address;
	
	private int vol;
	
	private boolean isOpenKmBd;
	
	/**
	 * 按公里播报频率
	 */
	private int kmBdRate;
	
	private boolean isOpenTimeBd;
	
	/**
	 * 按时间播报频率
	 */
	private int timeBdRate;
	
	private boolean isMainBindDevice;
	
	
	/**
	 * Broadcast on/off is stored under "isOpenBroadcast"; the getter reads only that key.
	 */
	public boolean isOpenBroadcast() {
		return mHelper.getBoolean("isOpenBroadcast");
	}
	public void setOpenBroadcast(boolean isOpenBroadcast) {
		mHelper.putBoolean("isOpenBroadcast",isOpenBroadcast);
	}
	
	/**
	 * Field initializers run before the constructor body, so mHelper is ready for every accessor,
	 * even those declared above it.
	 */
	PreferenceHelper mHelper = MoGuApplication.getInstance().preferences;

	public GPSSetting(){

	}

	public String getAddress() {
		return mHelper.getString("address");
	}

	public void setAddress(String address) {
		mHelper.putString("address",address);
	}

	/**
	 * Each flag, such as robberOnOff, has its own boolean key, so setting one leaves the others
	 * unchanged.
	 */
	public boolean isRobberOnOff() {
		return mHelper.getBoolean("robberOnOff");
	}

	public void setRobberOnOff(boolean robberOnOff) {
		mHelper.putBoolean("robberOnOff",robberOnOff);
	}

	public int getRangeSet() {
		// An absent key gives a radius of 100. A stored string that is not an integer makes
		// parseInt throw NumberFormatException. For example, setRangeSet(250) stores "250", which
		// reads back as 250.
		return mHelper.getString("rangeSet")==null?100: Integer.parseInt(mHelper.getString("rangeSet"));
	}

	public void setRangeSet(int rangeSet) {
		// Stored as text, so getRangeSet must parse it back into an int.
		mHelper.putString("rangeSet",String.valueOf(rangeSet));
	}

	/**
	 * The four warning modes (push, message, vibration and ring) are separate flags, so any mix of
	 * them can be on together.
	 */
	public boolean isWarnTypePush() {
		return mHelper.getBoolean("warnTypePush");
	}

	public void setWarnTypePush(boolean warnTypePush) {
		mHelper.putBoolean("warnTypePush",warnTypePush);
	}

	public boolean isWarnTypeMessage() {
		return mHelper.getBoolean("warnTypeMessage");
	}

	public void setWarnTypeMessage(boolean warnTypeMessage) {
		mHelper.putBoolean("warnTypeMessage",warnTypeMessage);
	}

	public boolean isWarnTypeVibration() {
		return mHelper.getBoolean("warnTypeVibration");
	}

	public void setWarnTypeVibration(boolean warnTypeVibration) {
		mHelper.putBoolean("warnTypeVibration",warnTypeVibration);
	}

	public boolean isWarnTypeRing() {
		return mHelper.getBoolean("warnTypeRing");
	}

	public void setWarnTypeRing(boolean warnTypeRing) {
		mHelper.putBoolean("warnTypeRing",warnTypeRing);
	}

	public String getDeviceNumber() {
		return mHelper.getString("deviceNumber");
	}

	public void setDeviceNumber(String deviceNumber) {
		mHelper.putString("deviceNumber",deviceNumber);
	}

	public String getDevicePassword() {
		return mHelper.getString("devicePassword");
	}

	public void setDevicePassword(String devicePassword) {
		mHelper.putString("devicePassword",devicePassword);
	}

	public String getWarnTypeMessagePhone() {
		return mHelper.getString("warnTypeMessagePhone");
	}

	public void setWarnTypeMessagePhone(String warnTypeMessagePhone) {
		// The phone number is stored exactly as given, with no format check.
		mHelper.putString("warnTypeMessagePhone",warnTypeMessagePhone);
	}

	public String getGPSDeviceId() {
		return mHelper.getString("GPSDeviceId");
	}
	public void setGPSDeviceId(String GPSDeviceId) {
		mHelper.putString("GPSDeviceId",GPSDeviceId);
	}

	/**
	 * The id is stored under "GPSDId", not "id"; any code that reads the preference store directly
	 * must use that key.
	 */
	public String getId() {
		return mHelper.getString("GPSDId");
	}
	public void setId(String id) {
		mHelper.putString("GPSDId",id);
	}

	public double getGPSLat() {
		// A missing key gives 0. Otherwise the text written by String.valueOf is parsed back, so
		// 31.25 is stored as "31.25" and returns 31.25.
		return mHelper.getString("GPSLat")==null?00:Double.parseDouble(mHelper.getString("GPSLat"));
	}

	public void setGPSLat(double GPSLat) {
		mHelper.putString("GPSLat",String.valueOf(GPSLat));
	}

	public double getGPSLng() {
		// Same string round trip as the latitude, and 0 when unset.
		return mHelper.getString("GPSLng")==null?00:Double.parseDouble(mHelper.getString("GPSLng"));
	}

	public void setGPSLng(double GPSLng) {
		mHelper.putString("GPSLng",String.valueOf(GPSLng));
	}

	public String getGPSFollowId() {
		return mHelper.getString("GPSFollowId");
	}

	public void setGPSFollowId(String GPSFollowId) {
		mHelper.putString("GPSFollowId",GPSFollowId);
	}

	public String getGPSFollowHostUserId() {
		return mHelper.getString("GPSFollowHostUserId");
	}

	public void setGPSFollowHostUserId(String GPSFollowHostUserId) {
		mHelper.putString("GPSFollowHostUserId",GPSFollowHostUserId);
	}

	/**
	 * Resets only the stored follow coordinates. Writing "0.0" makes the getters parse back 0.0,
	 * the same result as a missing key. The follow ids, device id and current position keep their
	 * values.
	 */
	public void clearGPSFollow(){
		setGPSLat(0.0);
		setGPSLng(0.0);
	}
	
	public boolean isCall() {
		return mHelper.getBoolean("isCall");
	}
	public void setCall(boolean isCall) {
		mHelper.putBoolean("isCall",isCall);
	}

	/**
	 * Read with getInt under "traceId". What a missing key returns depends on PreferenceHelper.
	 */
	public int getTraceId() {
		return mHelper.getInt("traceId");
	}

	public void setTraceId(int traceId) {
		// Written with putInteger, the counterpart of getInt in the getter.
		mHelper.putInteger("traceId",traceId);
	}
	
	public boolean isLink() {
		return mHelper.getBoolean("isLink");
	}
	public void setLink(boolean isLink) {
		mHelper.putBoolean("isLink",isLink);
	}
	public boolean isBinding() {
		return mHelper.getBoolean("isBinding");
	}
	public void setBinding(boolean isBinding) {
		mHelper.putBoolean("isBinding",isBinding);
	}

	/**
	 * The current position is stored the same way as the GPS coordinates: as text, and 0.0 when
	 * absent.
	 */
	public double getCurGPSLat() {
		return mHelper.getString("CurGPSLat")==null?0.0: Double.parseDouble(mHelper.getString("CurGPSLat"));
	}

	public void setCurGPSLat(double curGPSLat) {
		mHelper.putString("CurGPSLat",String.valueOf(curGPSLat));
	}

	public double getCurGPSLng() {
		return mHelper.getString("CurGPSLng")==null?0.0: Double.parseDouble(mHelper.getString("CurGPSLng"));
	}

	public void setCurGPSLng(double curGPSLng) {
		mHelper.putString("CurGPSLng",String.valueOf(curGPSLng));
	}

	public boolean isOpenKmBd() {
		return mHelper.getBoolean("isOpenKmBd");
	}

	public void setOpenKmBd(boolean isOpenKmBd) {
		mHelper.putBoolean("isOpenKmBd",isOpenKmBd);
	}

	/**
	 * kmBdRate and timeBdRate are stored as plain ints, unlike rangeSet, which goes through a
	 * string.
	 */
	public int getKmBdRate() {
		return mHelper.getInt("kmBdRate");
	}

	public void setKmBdRate(int kmBdRate) {
		mHelper.putInteger("kmBdRate",kmBdRate);
	}

	public boolean isOpenTimeBd() {
		return mHelper.getBoolean("isOpenTimeBd");
	}

	public void setOpenTimeBd(boolean isOpenTimeBd) {
		mHelper.putBoolean("isOpenTimeBd",isOpenTimeBd);
	}

	public int getTimeBdRate() {
		return mHelper.getInt("timeBdRate");
	}

	public void setTimeBdRate(int timeBdRate) {
		mHelper.putInteger("timeBdRate",timeBdRate);
	}

	public int getVol() {
		return mHelper.getInt("vol");
	}

	public void setVol(int vol) {
		mHelper.putInteger("vol",vol);
	}

	/**
	 * Main-device status is a single boolean key shared by every instance.
	 */
	public boolean isMainBindDevice() {
		return mHelper.getBoolean("isMainBindDevice");
	}

	public void setMainBindDevice(boolean mainBindDevice) {
		mHelper.putBoolean("isMainBindDevice",mainBindDevice);
	}

}
