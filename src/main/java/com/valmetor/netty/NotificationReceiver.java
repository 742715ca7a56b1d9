/*
 * Opens the app when a notification is tapped. If the app's process is running, it starts
 * MainViewpagerActivity with MessageActivity on top of it in a new task; otherwise it launches the
 * package's launcher activity and resets its task if needed.
 */
package com.valmetor.netty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.activity.MessageActivity;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ProcessUtil;

/**
 * 点击通知广播
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (ProcessUtil.isAppRunning(context, "com.valmetor.partner")) {
            Intent msgIntent = new Intent(context, MainViewpagerActivity.class);
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both intents start together as one back stack, so pressing Back from MessageActivity
            // returns to MainViewpagerActivity.
            context.startActivities(new Intent[]{msgIntent, new Intent(context, MessageActivity.class)});
        } else {
            LogUtil.infoWithTag("NotificationReceiver", "the app process is dead");
            Intent msgIntent = context.getPackageManager().getLaunchIntentForPackage("com.valmetor.partner");
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Bundle bundle = new Bundle();
            context.startActivity(msgIntent);
        }
    }
}
