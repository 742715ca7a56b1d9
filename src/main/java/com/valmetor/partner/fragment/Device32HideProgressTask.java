/*
 * Runnable that hides the fragment's progress, then removes any still-pending posts of itself from
 * the fragment's handler.
 */
package com.valmetor.partner.fragment;

class Device32HideProgressTask implements Runnable {
	final Device32Fragment fragment;

	Device32HideProgressTask(Device32Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showProgress(false);
		fragment.handler.removeCallbacks(this);
	}
}
