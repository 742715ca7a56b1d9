/*
 * On each change to the SMS store, queries the inbox and sends the newest message's body to the
 * handler as message 1.
 */
package com.valmetor.partner.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.valmetor.partner.util.LogUtil;

/**
 * Watches the SMS store; on a change it reads the newest message and sends its body to the
 * handler (what 1) when there is one.
 */
public class SmsContentObserver extends ContentObserver {

    Context context;
    Handler handler;

    public SmsContentObserver(Context context, Handler handler) {
        // Passing the handler makes onChange run on that handler's thread.
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String body = null;
        Cursor cursor = null;
        try {
            // Sorting by date descending puts the newest message first, so moveToFirst reads just
            // that one.
            cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"address", "body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (Exception e) {
            // Any failure is logged and leaves body null, so no message is sent.
            LogUtil.logError("sms query failed: " + e);
        } finally {
            // Closed on every path, including after a failed query.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (body != null && handler != null) {
            // The body travels as the message's obj.
            handler.obtainMessage(1, body).sendToTarget();
        }
    }
}
