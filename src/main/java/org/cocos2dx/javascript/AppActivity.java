/*
 * Hosts the Cocos2d-x game and forwards its lifecycle, activity results and key input to the
 * JOYNative singleton. Initialization runs in onCreate after the superclass has set up, and each
 * later lifecycle callback calls the superclass before it forwards.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once each time the activity is created, before any of the forwards below can fire.
        JOYNative.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JOYNative.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JOYNative.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JOYNative.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JOYNative.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JOYNative.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JOYNative.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default Back handling is not run, so what Back does is left wholly to JOYNative.
        JOYNative.getInstance().onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The returned boolean decides whether the key counts as handled, and super.onKeyDown is
        // not called.
        return JOYNative.getInstance().onKeyDown(keyCode, event);
    }
}
