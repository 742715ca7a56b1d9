/*
 * Shows a loading dialog with a message fixed at construction. The one-argument form uses the
 * msg_load_ing resource and stays cancelable. The two-argument form takes the given text and
 * cannot be cancelled.
 */
package com.valmetor.partner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.valmetor.partner.R;

public class TipsLoadingDialog extends AlertDialog {

	private String message = null;
	public TextView tipsText;
	
	public TipsLoadingDialog(Context context) {
		super(context, R.style.deviceInputDialogStyle);
		message = getContext().getResources().getString(R.string.msg_load_ing);
		
	}
	
	public TipsLoadingDialog(Context context, String message) {
		super(context, R.style.deviceInputDialogStyle);
		this.message = message;
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_tips_loading);
		
		tipsText = findViewById(R.id.tips_loading_msg);
		// tipsText is public, so callers can change the text after the dialog is first shown;
		// until onCreate runs it is null.
		tipsText.setText(message);
	}

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
