package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.melvario.user.Fhyl_User;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdkbackend.SdkBackend;

/** Starts AppActivity as Android does, with the backend stand-in up, and waits for what the app sends. */
public abstract class AppRun {
    protected ActivityController<AppActivity> controller;

    @Before
    public void startApp() throws Exception {
        ShadowLog.stream = System.out;
        SdkBackend.start();
        SdkBackend.reset();
        // A new process has no data-collection account yet; the SDK's statics live on across the tests of a JVM.
        Fhyl_User.getInstance().loginAccountid = "0";
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Stops the activity as Android does, so that its SDK receiver is unregistered. */
    @After
    public void stopApp() {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The scripts sent to JS (logged by the engine stand-in) that contain the text. */
    public static List<String> scripts(String text) {
        List<String> found = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            if (item.msg.contains(text)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /** Waits for the callback with that code to reach JS; returns its script. */
    public static String callback(int code) throws Exception {
        final String call = "AndroidNative.javacall(\"" + code + "\"";
        return waitFor("callback " + code, new Callable<String>() {
            public String call() {
                List<String> found = scripts(call);
                return found.isEmpty() ? null : found.get(found.size() - 1);
            }
        });
    }

    /** Waits for the backend stand-in to receive a signed request under that name; returns its parameters. */
    public static Map<String, String> backend(final String name) throws Exception {
        return waitFor("backend " + name, new Callable<Map<String, String>>() {
            public Map<String, String> call() {
                List<Map<String, String>> got = SdkBackend.received(name);
                return got.isEmpty() ? null : got.get(got.size() - 1);
            }
        });
    }

    public static <T> T waitFor(String what, Callable<T> check) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        T value;
        while ((value = check.call()) == null) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return value;
    }
}
