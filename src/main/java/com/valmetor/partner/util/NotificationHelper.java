/*
 * Posts and removes status-bar notifications through the system NotificationManager, which is
 * fetched once in the constructor. A notification shown here is found again for cancelling by the
 * id it was posted with.
 */
package com.valmetor.partner.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.valmetor.netty.NotificationReceiver;
import com.valmetor.partner.R;

public class NotificationHelper {
    private Context context;

    NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;

        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示通知
     */
    public void showNotification(int notificationId, String title, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives every notification from this class the
        // same broadcast PendingIntent, so a tap on any of them reaches NotificationReceiver.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // setDefaults(-1) is DEFAULT_ALL, which turns on the default sound, vibration and lights;
        // auto-cancel removes the notification once it is tapped.
        builder.setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_noti_name)
                .setLargeIcon(BitmapUtil.drawableToBitmapCopy(context.getResources().getDrawable(R.mipmap.logo)))
                .setDefaults(-1)
                .setAutoCancel(true)
                .setContentIntent(pIntent);
        Notification notification = builder.build();
        // Posting with an id that is already on screen replaces that notification instead of
        // adding a second one.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 取消通知栏推送
     *
     * @param notificationId
     */
    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
