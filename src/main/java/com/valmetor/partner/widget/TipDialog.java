package com.valmetor.partner.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows one text (a string resource) with a close button.
 */
public class TipDialog extends AlertDialog {

    public TipDialog(Context context, int messageId) {
        super(context);
        setMessage(context.getString(messageId));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
