// Replacement of the MiPush client SDK's message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage implements java.io.Serializable {
	public String alias, category, content, description, messageId, title, topic;
	public int messageType, notifyId, notifyType, passThrough;

	public String getAlias(){ return alias; }
	public String getCategory(){ return category; }
	public String getContent(){ return content; }
	public String getDescription(){ return description; }
	public String getMessageId(){ return messageId; }
	public String getTitle(){ return title; }
	public String getTopic(){ return topic; }
	public int getMessageType(){ return messageType; }
	public int getNotifyId(){ return notifyId; }
	public int getNotifyType(){ return notifyType; }
	public int getPassThrough(){ return passThrough; }
}
