/*
 * Broadcast receiver that calls the supplied callback's onClubChanged when an intent arrives with
 * action com.valmetor.partner.addexitclub.success, ignoring any other action.
 */
package com.valmetor.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AddExitClubReceiver extends BroadcastReceiver {
	ClubExitCallback listener;

	public AddExitClubReceiver(ClubExitCallback c) {
		this.listener = c;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.valmetor.partner.addexitclub.success")) {
			listener.onClubChanged();
		}
	}

}
