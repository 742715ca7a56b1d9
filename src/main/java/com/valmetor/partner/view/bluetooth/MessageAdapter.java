package com.valmetor.partner.view.bluetooth;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lines of the link test screen; shows the given list, which the screen changes in place.
 */
public class MessageAdapter extends ArrayAdapter<ChatMessage> {

    public MessageAdapter(Context context, ArrayList<ChatMessage> messages) {
        super(context, android.R.layout.simple_list_item_1, messages);
    }
}
