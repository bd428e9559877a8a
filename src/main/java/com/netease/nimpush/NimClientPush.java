/*
 * Exposes MiPush client calls as instance methods on one static instance, so Unity code can reach
 * them without holding a Context. Each method forwards to the matching static MiPushClient method
 * with the stored Context, so setContext must be called first. setBinding routes later SDK
 * callbacks to a Unity object through the receiver.
 */
package com.netease.nimpush;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class NimClientPush {
	/**
	 * Set by setContext and passed to every MiPushClient call; it is null until then.
	 */
	Context _context;
	/**
	 * Eagerly created shared instance, reachable statically from Unity.
	 */
	public static NimClientPush currentNimClientPush = new NimClientPush();
	
	//设置context
	public void setContext(Context context){
		this._context = context;
	}
	
	//设置回调
	public void setBinding(String bindName, String functionName){
		// The binding is stored in the receiver's static fields, so it is global rather than tied
		// to this instance.
		MiMessageReceiver.setBind(bindName, functionName);
	}
	
	//注册推送
	public void registerPush(String appId, String appKey){
		Log.v("nimpush", "appid:"+appId);
		// The registration outcome is not returned here; it arrives later through the receiver's
		// onReceiveRegisterResult callback.
		MiPushClient.registerPush(this._context, appId, appKey);
	}
	
	//取消注册
	public void unregisterPush(){
		MiPushClient.unregisterPush(this._context);
	}
	
	// for xiaomi MiPushClient
	public void setAlias(String alias, String category){
		// Alias, topic and account changes report back through the receiver's onCommandResult
		// rather than through return values.
		MiPushClient.setAlias(this._context, alias, category);
	}
	public void unsetAlias(String alias, String category){
		MiPushClient.unsetAlias(this._context, alias, category);
	}
	public void subscribe(String topic, String category){
		MiPushClient.subscribe(this._context, topic, category);
	}
	public void unsubscribe(String topic, String category){
		MiPushClient.unsubscribe(this._context, topic, category);
	}
	public void setUserAccount(String userAccount, String category){
		MiPushClient.setUserAccount(this._context, userAccount, category);
	}
	public void unsetUserAccount(String userAccount, String category){
		MiPushClient.unsetUserAccount(this._context, userAccount, category);
	}
	public void pausePush(String category){
		MiPushClient.pausePush(this._context, category);
	}
	public void resumePush(String category){
		MiPushClient.resumePush(this._context, category);
	}
	/**
	 * Hour and minute values are passed to the SDK without any range check here.
	 */
	public void setAcceptTime(int startHour, int startMin, int endHour, int endMin, String category){
		MiPushClient.setAcceptTime(this._context, startHour, startMin, endHour, endMin, category);
	}
	/**
	 * Returns the SDK's list directly, with no filtering.
	 */
	public List<String> getAllAlias(){
		return MiPushClient.getAllAlias(this._context);
	}
	public List<String> getAllTopic(){
		return MiPushClient.getAllTopic(this._context);
	}
	public List<String> getAllUserAccount(){
		return MiPushClient.getAllUserAccount(this._context);
	}
	
	public void clearNotification(){
		MiPushClient.clearNotification(this._context);
	}
	
	/**
	 * Clears a single notification using the id that the receiver's JSON reports as notifyId.
	 */
	public void clearNotification(int notifyId){
		MiPushClient.clearNotification(this._context, notifyId);
	}
	
	public void setLocalNotificationType(int type){
		MiPushClient.setLocalNotificationType(this._context, type);
	}
	
	public void clearLocalNotificationType(){
		MiPushClient.clearLocalNotificationType(this._context);
	}
	
	public String getRegId(){
		return MiPushClient.getRegId(this._context);
	}
}
