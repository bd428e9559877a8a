/*
 * Registers through NimClientPush and echoes Robolectric's log to standard output, so the messages
 * sent to the PushHost object and the resulting regId can be read by eye; it asserts nothing.
 */
package com.netease.nimpush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void launch(){
		ShadowLog.stream = System.out;
		NimClientPush push = NimClientPush.currentNimClientPush;
		push.setContext(RuntimeEnvironment.getApplication());
		push.setBinding("PushHost", "OnPush");
		push.registerPush("app-id", "app-key");
		ShadowLooper.idleMainLooper();
		System.out.println("getRegId: " + push.getRegId());
	}
}
