/*
 * Stand-in for the cocos2d-x JS bridge: there is no JS engine here, so the script that native code
 * sends to JS is written to the log (tag Cocos2dxJavascriptJavaBridge), where a run can read it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		Log.i("Cocos2dxJavascriptJavaBridge", script);
	}
}
