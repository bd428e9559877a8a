// Stand-in for Unity: logs each message under the tag "Unity".
package com.unity3d.player;

public class UnityPlayer {
	/**
	 * Only logs; Unity calls methodName on objName.
	 */
	public static void UnitySendMessage(String objName, String methodName, String message){
		android.util.Log.i("Unity", objName + " " + methodName + " " + message);
	}
}
