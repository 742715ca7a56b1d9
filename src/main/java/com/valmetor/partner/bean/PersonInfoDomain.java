/*
 * Serializable holder of per-user riding totals and a Wealth object, read and written through
 * plain getters and setters. The Double fields stay null until set, so unboxing an unset getter
 * result throws NullPointerException, while rideCount defaults to 0.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class PersonInfoDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Double totalKM;// 总公里数
	private int rideCount;// 骑行次数
	private Double totalTime;// 总时长
	private Double AVGSpeed;// 平均速度
	private Double totalCal;// 热量
	private Double maxSpeed;// 巅峰速度
	/**
	 * Serializing an instance throws NotSerializableException if this field is non-null and its
	 * class does not implement Serializable.
	 */
	private Wealth wealth;// 财富值

	public Double getTotalKM() {
		return totalKM;
	}

	public void setTotalKM(Double totalKM) {
		this.totalKM = totalKM;
	}

	public int getRideCount() {
		return rideCount;
	}

	public void setRideCount(int rideCount) {
		this.rideCount = rideCount;
	}

	public Double getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Double totalTime) {
		this.totalTime = totalTime;
	}

	public Double getAVGSpeed() {
		return AVGSpeed;
	}

	public void setAVGSpeed(Double aVGSpeed) {
		AVGSpeed = aVGSpeed;
	}

	public Double getTotalCal() {
		return totalCal;
	}

	public void setTotalCal(Double totalCal) {
		this.totalCal = totalCal;
	}

	public Double getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(Double maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public Wealth getWealth() {
		return wealth;
	}

	public void setWealth(Wealth wealth) {
		this.wealth = wealth;
	}
}
