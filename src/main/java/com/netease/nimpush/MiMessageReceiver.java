/*
 * Receives MiPush SDK callbacks, turns each message into a JSON string and forwards it to a method
 * on a Unity GameObject. The three message callbacks go through NotifyUnityMessage and the two
 * command callbacks go through NotifyCommandMessage. Both helpers tag the JSON with an "event"
 * field that names the callback. The target object and method names are static fields shared by
 * all receiver instances and set through setBind. Until both names are non-empty the JSON is only
 * logged, so setBind must run before messages arrive for Unity to receive them.
 */
package com.netease.nimpush;

import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiMessageReceiver extends PushMessageReceiver {
	/**
	 * Static, so a binding set from the client side reaches receiver instances the SDK creates
	 * itself; an empty string means unbound.
	 */
	static String _bindObj = "";
	static String _bindFuncName = "";
	
	public static void setBind(String objName, String functionName){
		MiMessageReceiver._bindObj = objName;
		MiMessageReceiver._bindFuncName = functionName;
	}
	
	/**
	 * Copies every listed message field into one flat JSON object, so the Unity side parses the
	 * same shape for all three message events.
	 */
	private void NotifyUnityMessage(String event, MiPushMessage message){
		try{
			JSONObject json = new JSONObject();
			json.put("event", event);
			json.put("alias", message.getAlias());
			json.put("category", message.getCategory());
			json.put("content", message.getContent());
			json.put("description", message.getDescription());
			json.put("messageId", message.getMessageId());
			json.put("title", message.getTitle());
			json.put("topic", message.getTopic());
			json.put("messageType", message.getMessageType());
			json.put("notifyId", message.getNotifyId());
			json.put("notifyType", message.getNotifyType());
			json.put("passThrough", message.getPassThrough());
			
			Log.v("nimpush", json.toString());
			
			// Both names must be set; if either is empty the event is logged and then dropped.
			if(!MiMessageReceiver._bindObj.isEmpty() && !MiMessageReceiver._bindFuncName.isEmpty()){
				UnityPlayer.UnitySendMessage(MiMessageReceiver._bindObj, MiMessageReceiver._bindFuncName, json.toString());
			}
		}
		catch (JSONException e)
		{
			Log.v("nimpush", e.getMessage());
			e.printStackTrace();
		}
	}
	
	private void NotifyCommandMessage(String event, MiPushCommandMessage message){
		try {
			JSONObject json = new JSONObject();
			json.put("event", event);
			json.put("command", message.getCommand());
			json.put("resultCode", message.getResultCode());
			json.put("reason", message.getReason());
			// A null argument list gives an empty array, so the "arguments" key is present even
			// when the SDK supplies no arguments.
			JSONArray jsonArray = new JSONArray();
			List<String> arguments = message.getCommandArguments();
			if(arguments != null){
				for(String s : arguments){
					jsonArray.put(s);
				}
			}
			
			json.put("arguments", jsonArray);
			
			Log.v("nimpush", json.toString());
			
			if(!MiMessageReceiver._bindObj.isEmpty() && !MiMessageReceiver._bindFuncName.isEmpty()){
				UnityPlayer.UnitySendMessage(MiMessageReceiver._bindObj, MiMessageReceiver._bindFuncName, json.toString());
			}
		} catch (JSONException e) {
			// On failure nothing reaches Unity, and unlike the message path only the stack trace
			// is printed.
			e.printStackTrace();
		}
	}
	
   @Override
   public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	   Log.v("nimpush", "onReceivePassThroughMessage");
	   NotifyUnityMessage("onReceivePassThroughMessage", message);
   }
   @Override
   public void onNotificationMessageClicked(Context context, MiPushMessage message) {
	   Log.v("nimpush", "onNotificationMessageClicked");
	   NotifyUnityMessage("onNotificationMessageClicked", message);
   }
   @Override
   public void onNotificationMessageArrived(Context context, MiPushMessage message) {
	   Log.v("nimpush", "onNotificationMessageArrived");
	   NotifyUnityMessage("onNotificationMessageArrived", message);
   }
   @Override
   public void onCommandResult(Context context, MiPushCommandMessage message) {
	   Log.v("nimpush", "onCommandResult");
	   // Command results and registration results share one JSON shape, and only the event field
	   // tells them apart.
	   NotifyCommandMessage("onCommandResult", message);
   }
   @Override
   public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	   Log.v("nimpush", "onReceiveRegisterResult");
	   NotifyCommandMessage("onReceiveRegisterResult", message);
   }
}
