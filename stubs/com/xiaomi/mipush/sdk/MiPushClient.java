// Replacement of the MiPush client SDK: each command is granted at once.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.*;

public class MiPushClient {
	static int notificationDefaults = Notification.DEFAULT_ALL;
	static String regId;
	static final Set<String> aliases = new LinkedHashSet<>(), topics = new LinkedHashSet<>(), accounts = new LinkedHashSet<>();

	static Intent callback(Context context, String callback, java.io.Serializable message){
		return new Intent("com.xiaomi.mipush.sdk.CALLBACK").setPackage(context.getPackageName()).putExtra("callback", callback).putExtra("message", message);
	}

	/**
	 * resultCode and reason are never set, so no command here can report a failure as the real
	 * client can.
	 */
	private static void commandResult(Context context, String command, String... arguments){
		MiPushCommandMessage message = new MiPushCommandMessage();
		message.command = command;
		message.commandArguments = Arrays.asList(arguments);
		if(command.equals("register")) context.sendBroadcast(callback(context, "onReceiveRegisterResult", message));
		context.sendBroadcast(callback(context, "onCommandResult", message));
	}

	/**
	 * appId and appKey are ignored and the regId is a random UUID made locally, whereas the real
	 * client obtains its regId from Xiaomi's push service.
	 */
	public static void registerPush(Context context, String appId, String appKey){ regId = UUID.randomUUID().toString(); commandResult(context, "register", regId); }

	public static void unregisterPush(Context context){
		regId = null;
		aliases.clear();
		topics.clear();
		accounts.clear();
	}

	public static String getRegId(Context context){ return regId; }
	public static void setAlias(Context context, String alias, String category){ aliases.add(alias); commandResult(context, "setAlias", alias); }
	public static void unsetAlias(Context context, String alias, String category){ aliases.remove(alias); commandResult(context, "unsetAlias", alias); }
	public static void subscribe(Context context, String topic, String category){ topics.add(topic); commandResult(context, "subscribe", topic); }
	public static void unsubscribe(Context context, String topic, String category){ topics.remove(topic); commandResult(context, "unsubscribe", topic); }
	public static void setUserAccount(Context context, String account, String category){ accounts.add(account); commandResult(context, "setUserAccount", account); }
	public static void unsetUserAccount(Context context, String account, String category){ accounts.remove(account); commandResult(context, "unsetUserAccount", account); }
	public static List<String> getAllAlias(Context context){ return new ArrayList<>(aliases); }
	public static List<String> getAllTopic(Context context){ return new ArrayList<>(topics); }
	public static List<String> getAllUserAccount(Context context){ return new ArrayList<>(accounts); }
	public static void pausePush(Context context, String category){ commandResult(context, "pausePush"); }
	public static void resumePush(Context context, String category){ commandResult(context, "resumePush"); }

	public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category){
		commandResult(context, "setAcceptTime", String.format("%02d:%02d", startHour, startMin), String.format("%02d:%02d", endHour, endMin));
	}

	public static void setLocalNotificationType(Context context, int type){ notificationDefaults = type; }
	public static void clearLocalNotificationType(Context context){ notificationDefaults = Notification.DEFAULT_ALL; }

	public static void clearNotification(Context context){ context.getSystemService(NotificationManager.class).cancelAll(); }
	public static void clearNotification(Context context, int notifyId){ context.getSystemService(NotificationManager.class).cancel(notifyId); }
}
