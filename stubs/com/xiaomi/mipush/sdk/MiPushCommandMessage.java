// Replacement of the MiPush client SDK's command result.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage implements java.io.Serializable {
	String command, reason;
	long resultCode;
	List<String> commandArguments;

	public String getCommand(){ return command; }
	public long getResultCode(){ return resultCode; }
	public String getReason(){ return reason; }
	public List<String> getCommandArguments(){ return commandArguments; }
}
