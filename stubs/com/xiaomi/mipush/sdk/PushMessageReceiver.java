// Replacement of the MiPush client SDK's receiver.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent){
		Object message = intent.getSerializableExtra("message");
		try{
			// Unlike the SDK's receiver, this one finds the callback by reflection from the
			// "callback" extra; a name with no method taking that message's class throws.
			getClass().getMethod(intent.getStringExtra("callback"), Context.class, message.getClass()).invoke(this, context, message);
		}catch(ReflectiveOperationException e){
			throw new RuntimeException(e);
		}
	}

	public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);
	public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);
	public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);
	public abstract void onCommandResult(Context context, MiPushCommandMessage message);
	public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}
