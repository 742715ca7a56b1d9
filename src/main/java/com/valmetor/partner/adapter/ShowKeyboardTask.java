/*
 * Shows the soft keyboard for the et_reply field of the adapter's activity. It casts
 * viewHolder.context to ForumReplesActivity, so any other context throws ClassCastException.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.valmetor.partner.activity.ForumReplesActivity;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask{
	
	final ReplyClickListener replyListener;

	ShowKeyboardTask(ReplyClickListener replyListener){
		super();
		this.replyListener = replyListener;
	}

	@Override
	public void run() {
	    // The InputMethodManager is taken from the reply field's own context.
	    InputMethodManager imm  = (InputMethodManager) ((ForumReplesActivity)(replyListener.menu.viewHolder.context)).et_reply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.showSoftInput(((ForumReplesActivity)(replyListener.menu.viewHolder.context)).et_reply, 0);

        
	}

}
