/*
 * Closes the comment menu, then raises the soft keyboard for the reply field 500 ms later by
 * running ShowKeyboardTask on a Timer thread.
 */
package com.valmetor.partner.adapter;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

class ReplyClickListener implements android.view.View.OnClickListener{
	
	final CommentMenuClickListener2 menu;
	
	ReplyClickListener(CommentMenuClickListener2 menu){
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
	    menu.viewHolder.popupWindow.dismiss();
		final Timer timer = new Timer();
		final TimerTask task = new ShowKeyboardTask(this);
        timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					// Cancelling in finally stops this one-shot Timer's thread even if the task
					// throws.
					timer.cancel();
				}
			}
		}, 500);
	}

}
