/*
 * Runnable that clears the fragment's loading state, then removes any still-pending posts of
 * itself from the fragment's handler.
 */
package com.valmetor.partner.fragment;

class Device33HideProgressTask implements Runnable {
	final Device33Fragment fragment;

	Device33HideProgressTask(Device33Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.setLoading(false);
		fragment.handler.removeCallbacks(this);
	}
}
