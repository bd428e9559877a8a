/*
 * Exercises NimClientPush under Robolectric against the stub push SDK, checking the messages the
 * stub UnityPlayer logs under the tag "Unity". Before each test the shared NimClientPush instance
 * gets the application context and the binding "Host"/"On". Each test then drives the instance
 * directly or through PushServer. Broadcasts are delivered only when the main looper is idled, so
 * unity() must run before the logs are read. It returns every Unity entry of the test so far, not
 * just the new ones.
 */
package com.netease.nimpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NimClientPushTest {
	final NimClientPush push = NimClientPush.currentNimClientPush;
	final Application context = RuntimeEnvironment.getApplication();

	@Before
	public void launch(){
		push.setContext(context);
		push.setBinding("Host", "On");
	}

	static List<String> unity(){
		ShadowLooper.idleMainLooper();
		// Double quotes become single quotes so the expected JSON can be written in Java strings
		// without escapes.
		return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg.replace('"', '\'')).toList();
	}

	static String result(String command, String arguments){
		// resultCode is 0 because the stub command message never sets it.
		return "Host On {'event':'onCommandResult','command':'" + command + "','resultCode':0,'arguments':" + arguments + "}";
	}

	static MiPushMessage message(int passThrough, int notifyId){
		MiPushMessage message = new MiPushMessage();
		message.alias = "a";
		message.category = "c";
		message.content = "o";
		message.description = "d";
		message.messageId = "m";
		message.title = "t";
		message.topic = "p";
		message.notifyId = notifyId;
		message.passThrough = passThrough;
		return message;
	}

	static String sent(String event, int passThrough, int notifyId){
		return "Host On {'event':'" + event + "','alias':'a','category':'c','content':'o','description':'d','messageId':'m','title':'t',"
				+ "'topic':'p','messageType':0,'notifyId':" + notifyId + ",'notifyType':0,'passThrough':" + passThrough + "}";
	}

	StatusBarNotification[] shown(){
		return context.getSystemService(NotificationManager.class).getActiveNotifications();
	}

	String lists(){
		return push.getAllAlias() + " " + push.getAllTopic() + " " + push.getAllUserAccount();
	}

	@Test
	public void commandResultsReachTheLatestBindingAndAreOnlyLoggedWhileANameIsEmpty(){
		push.setBinding("", "On");
		push.pausePush(null);
		// Idling here delivers the pausePush result while the object name is empty; the final list
		// shows it produced no Unity message.
		unity();
		push.setBinding("Host", "");
		PushServer.push(context, message(1, 0));
		// The pass-through message is likewise delivered while the method name is empty, and it
		// reaches only the nimpush log, as the last assertion checks.
		unity();
		push.setBinding("Host", "On");
		push.pausePush(null);
		push.resumePush(null);
		push.setAcceptTime(8, 30, 22, 5, null);
		// setAcceptTime(8, 30, 22, 5) reaches Unity as '08:30' and '22:05' through the stub's %02d
		// formatting.
		assertEquals(List.of(result("pausePush", "[]"), result("resumePush", "[]"), result("setAcceptTime", "['08:30','22:05']")), unity());
		assertTrue(ShadowLog.getLogsForTag("nimpush").toString().contains("\"passThrough\":1"));
	}

	@Test
	public void registerBringsTheRegIdToUnityAndUnregisterForgetsIt(){
		push.registerPush("id", "key");
		String result = result("register", "['" + push.getRegId() + "']");
		// Registering yields two messages with the same payload: onReceiveRegisterResult first,
		// then onCommandResult.
		assertEquals(List.of(result.replace("onCommandResult", "onReceiveRegisterResult"), result), unity());
		push.unregisterPush();
		assertEquals(null, push.getRegId());
	}

	@Test
	public void aliasesTopicsAndUserAccountsAreSetUnsetAndListed(){
		push.setAlias("a", null);
		push.subscribe("t", null);
		push.setUserAccount("u", null);
		assertEquals("[a] [t] [u]", lists());
		push.unsetAlias("a", null);
		push.unsubscribe("t", null);
		push.unsetUserAccount("u", null);
		assertEquals("[] [] []", lists());
	}

	@Test
	public void notificationsTakeTheLocalTypeReachUnityAndAreCleared() throws Exception {
		PushServer.push(context, message(1, 0));
		push.setLocalNotificationType(Notification.DEFAULT_VIBRATE);
		PushServer.push(context, message(0, 1));
		push.clearLocalNotificationType();
		PushServer.push(context, message(0, 2));
		// shown() is expected in posting order. Index 0 is notifyId 1, posted with
		// DEFAULT_VIBRATE. Index 1 is notifyId 2, posted after clearLocalNotificationType. The
		// pass-through message posted no notification.
		assertEquals(Notification.DEFAULT_VIBRATE, shown()[0].getNotification().defaults);
		assertEquals(Notification.DEFAULT_ALL, shown()[1].getNotification().defaults);
		// Sending the click intent queues onNotificationMessageClicked, which the next unity()
		// delivers after the three earlier messages.
		shown()[0].getNotification().contentIntent.send();
		assertEquals(List.of(sent("onReceivePassThroughMessage", 1, 0), sent("onNotificationMessageArrived", 0, 1), sent("onNotificationMessageArrived", 0, 2),
				sent("onNotificationMessageClicked", 0, 1)), unity());
		push.clearNotification(1);
		assertEquals(2, shown()[0].getId());
		push.clearNotification();
		assertEquals(0, shown().length);
	}
}
