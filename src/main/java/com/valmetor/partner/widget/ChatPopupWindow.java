/*
 * A wrap-content, focusable popup around an inflated layout, with a transparent background and
 * outside touches enabled so a tap outside dismisses it; setChat writes a chat's content into its
 * popup_chat_text view.
 */
package com.valmetor.partner.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.AppointChat;

/**
 * A popup built from a layout, dismissed by a touch outside; setChat shows a team chat line in its
 * popup_chat_text view.
 */
public class ChatPopupWindow extends PopupWindow {

    ChatPopupWindow(View view) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public static ChatPopupWindow create(Context context, Activity activity, int layoutId) {
        // Inflating without a parent drops the root's layout params; the popup's own wrap-content
        // size applies instead.
        return new ChatPopupWindow(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public void setChat(AppointChat chat) {
        TextView text = getContentView().findViewById(R.id.popup_chat_text);
        // A missing view or a null chat leaves the text unchanged.
        if (text != null && chat != null) {
            text.setText(chat.getContent());
        }
    }
}
