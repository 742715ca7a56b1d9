/*
 * An AlertDialog showing the gold rules title and text from string resources, with one OK button
 * whose null listener just dismisses it.
 */
package com.valmetor.partner.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.valmetor.partner.R;

/**
 * Shows the treasure game rules with a close button.
 */
public class RuleDialog extends AlertDialog {

    public RuleDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.gold_rule_title));
        setMessage(context.getString(R.string.gold_rules));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
