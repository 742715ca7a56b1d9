/*
 * Maps MsgHeader.HeaderType constants, by ordinal, to case numbers 1 to 6. These cover the
 * g-sensor open and close replies and requests, and the device login and quit requests.
 */
package com.valmetor.partner.fragment;

import com.valmetor.netty.bean.MoguMsgProtos;

class MsgTypeSwitchMap {

	/** Look-up table mapping enum ordinals to switch case numbers. */
	static final int[] $MAP;
	static {
		// The table is sized to all HeaderType values, so any type not listed below keeps 0 and
		// matches no case.
		$MAP = new int[MoguMsgProtos.MsgHeader.HeaderType.values().length];
		// A NoSuchFieldError for a constant missing at run time is swallowed, leaving that slot at
		// 0 while the other entries are still filled.
		try {
			$MAP[MoguMsgProtos.MsgHeader.HeaderType.IM_OPEN_GSENSOR_RESP.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[MoguMsgProtos.MsgHeader.HeaderType.IM_DEVICE_GSENSOR_OPEN_REQ.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[MoguMsgProtos.MsgHeader.HeaderType.IM_CLOSE_GSENSOR_RESP.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[MoguMsgProtos.MsgHeader.HeaderType.IM_DEVICE_GSENSOR_CLOSE_REQ.ordinal()] = 4;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[MoguMsgProtos.MsgHeader.HeaderType.IM_DEVICE_LOGIN_REQ.ordinal()] = 5;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[MoguMsgProtos.MsgHeader.HeaderType.IM_DEVICE_QUIT_REQ.ordinal()] = 6;
		} catch (final NoSuchFieldError e) {
		}
	}
}
