package com.valmetor.partner.adapter;

import android.view.View;

import java.util.Timer;

class ReplyClickListener implements android.view.View.OnClickListener{
	
	final CommentMenuClickListener2 menu;
	
	ReplyClickListener(CommentMenuClickListener2 menu){
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
	    menu.viewHolder.popupWindow.dismiss();
		// The keyboard is asked for 500 ms later on a Timer thread, after the popup has closed.
		Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this), 500);
	}

}
