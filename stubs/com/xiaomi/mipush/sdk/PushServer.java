// Stand-in for Xiaomi's push server: hands a message to this device.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

public class PushServer {
	public static void push(Context context, MiPushMessage message){
		if(message.passThrough != 1){
			// notifyId doubles as the request code, so each id keeps its own click intent.
			PendingIntent click = PendingIntent.getBroadcast(context, message.notifyId, MiPushClient.callback(context, "onNotificationMessageClicked", message),
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			context.getSystemService(NotificationManager.class).notify(message.notifyId, new Notification.Builder(context, "mipush")
					.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(message.title).setDefaults(MiPushClient.notificationDefaults).setContentIntent(click).build());
		}
		context.sendBroadcast(MiPushClient.callback(context, message.passThrough == 1 ? "onReceivePassThroughMessage" : "onNotificationMessageArrived", message));
	}
}
