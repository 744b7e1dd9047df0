/*
 * Stand-in for the cocos2d-x engine's Activity (the engine is not rebuilt here): no GL view and no
 * GL thread, so what the game hands to the GL thread runs on the main thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
