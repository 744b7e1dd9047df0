/*
 * Bridges a Cocos2d-x JavaScript game to Android. The game calls the static methods here, and
 * callJavascript sends results back by evaluating a script on the GL thread. init stores a single
 * AppActivity in the static app field. Every method that shows UI, reads device state or posts to
 * a thread goes through that field, so init must run first. Most SDK hooks only log and return
 * true or do nothing; subclasses such as JOYNative override the lifecycle and back-key handling.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseNative {
    /**
     * Every constructor call sets this, so it refers to the most recently built object; JOYNative
     * hides it with its own field of the same name.
     */
    public static BaseNative mInstance = null;
    /**
     * Shared by all static methods, so one activity is served at a time; it stays null until init
     * runs.
     */
    public static AppActivity app = null;

    public BaseNative(){
        mInstance = this;
    }

    /**
     * Stores the activity before the init hooks run, so anything they reach through app already
     * sees it.
     */
    public void init(AppActivity _app){
        app  = _app;
        this.initBugly();
        this.initGetui();
    }

    public void initAppFlyer(){}

    public void initBugly(){
        try {
            // init bugly
            Log.e("Bugly", "init Bugly");
        } catch (IllegalStateException ex) {
            Log.e("helpshift", "invalid install credentials : ", ex);
            return;
        }
    }

    public void initGetui(){
        try {
            Log.e("Getui", "init Getui");
        } catch (IllegalStateException ex) {
            Log.e("PushManager init", "err: ", ex);
            return;
        }
    }

    public void initFacebook(){}

    public void initNanigans(){}

    public void initGoogleplayPay(){}

    public void initHelpShift(){}

    public void onCreateView(){
    }

    public void onResume(){}

    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    public void onGoogleLoginConnectionFailed(){
        Log.d("googleplay", "onGoogleLoginConnectionFailed");
    }

    /**
     * Time in milliseconds of the last back press that showed the hint; 0 means there has been
     * none yet.
     */
    private long lastBack=0;
    public void onBackPressed(){
        Log.e("BaseNative", "onBackPressed");

        // Two-press exit. A first press, or one more than 2000 ms after the hint, shows the toast
        // and restarts the window. A press within 2000 ms finishes the activity and ends the
        // process. Example: presses 1500 ms apart exit, while presses 2500 ms apart show the toast
        // again.
        if(lastBack==0||System.currentTimeMillis()-lastBack>2000){
            Toast.makeText(app, "Press the exit procedure again.", Toast.LENGTH_SHORT).show();
            lastBack=System.currentTimeMillis();
        }else{
            Log.e("BaseNative", "onBackPressedexit");
            app.finish();
            System.exit(0);
        }
    }

    public void onStop(){}

    public void onStart(){}

    public void onRestart(){}

    public void onDestroy(){}

    public void onPause(){}

    public void exit(){
        Log.e("BaseNative", "exit");
    }

    /**
     * Returning true reports every key as handled.
     */
    public boolean onKeyDown(int keyCode,KeyEvent event){
        Log.e("BaseNative", "onKeyDown");

        return true;
    }

    /**
     * Returns the language code of the default locale, for example en.
     */
    public static String getLanguage(){
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static boolean queryPurchase(){
        Log.e("googleplay","queryPurchase");
        return true;
    }

    public static boolean buyPurchase(final String skuName){
        Log.e("buyPurchase", "xxxxxxxxxxxxxxxxxxxx");


        return true;
    }

    public static boolean openHelpshift(){
        return true;
    }

    public static boolean showHelpshiftFAQ(){
        return true;
    }

    public static boolean appsFlyerLogin(){
        Log.e("appsFlyerLogin", "appsFlyerLogin");

        return true;
    }

    public static boolean appsFlyerSetEvent(final int level,final int score){
        Log.e("appsFlyerSetEvent", ""+level+"-"+score);

        return true;
    }

    public static boolean appsFlyerSavePay(final String proId,final String proName,final String cash,final String currency){
        Log.e("appsFlyerSavePay", "appsFlyerSetEvent"+proId+","+proName+","+cash+","+currency);

        return true;
    }

    public static int getGameID(){
        return 111;
    }

    public static int getChannelID(){
        // Returns a fixed number; the same 1010 is returned as a string by JOYNative.YJChannel.
        return 1010;
    }

    public static int getVersionCode(){
        return 110;
    }

    public static String getVersionName(){
        return "1.3.15";
    }

    /**
     * Builds an identifier from three device values without returning any of them as is. The hash
     * of the Android ID fills the high 64 bits. The device ID hash, shifted up 32 bits, is OR'd
     * with the SIM serial hash to fill the low 64 bits. A negative serial hash is sign-extended
     * and sets all upper 32 bits of that half. Prefixing "" turns a null value into the text null.
     */
    public static String getDeviceID(){
        final TelephonyManager tm = (TelephonyManager) app.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        String tmDevice, tmSerial, androidId;
        tmDevice = "";
        // When the telephony manager is missing or permission is denied, the device ID stays an
        // empty string instead of failing the whole call.
        try{
            tmDevice = "" + tm.getDeviceId();
        }catch(NullPointerException | SecurityException e){
            Log.e("getDeviceID",""+e.toString());
        }
        tmSerial = "";
        try{
            tmSerial = "" + tm.getSimSerialNumber();
        }catch(SecurityException e){
            Log.e("getDeviceID",""+e.toString());
        }
        androidId = "" + Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);

        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();
        Log.e("getDeviceID:", deviceId);
        return deviceId;
    }

    public static String getGTSdkCid(){
        return "";
    }

    public static boolean facebookEventSetLevel(final int level,final int score){
        return true;
    }

    public static boolean facebookEventLogPurchase(final String proId,final String proName,final String cash,final String currency){
        return true;
    }

    public static boolean trackNanigansRegistration(){
        return true;
    }

    public static boolean trackNanigansGuideDone(){
        return true;
    }

    public static boolean trackNanigansPay(final String proId,final String proName,final String cash,final String currency, final String orderId){
        return true;
    }

    public static boolean doGoogleplayLogin(){
        return true;
    }

    public static boolean doGoogleLogout(){
        Log.e("BaseNative", "doGoogleLogout");
        return true;
    }

    public static boolean doFacebookLogin(){
        return true;
    }

    public static boolean doFacebookLogout(){
        Log.e("BaseNative", "doFacebookLogout");
        return true;
    }

    public static boolean initPartytrack(final int app_id, final String app_secret){
        return true;
    }

    public static boolean trackPartytrackPay(final String proId,final String proName,final String cash,final String currency){
        return true;
    }

    /**
     * Sends the nickname back to the game as a mytest message with an empty signature.
     */
    public static boolean mytest(final String nickName) {
        callJavascript("mytest", nickName, "");
        return true;
    }

    /**
     * Posts the work so the script runs on the thread Cocos2d-x uses for its engine. The script
     * loads the AndroidNative module and calls javacall(type, message, signature). Type and
     * signature always arrive as quoted strings, and a null among them becomes the string "null".
     * The message goes through toJsValue, so JSON text arrives as a value. Example: type 1 with
     * message {"a":1} gives javacall("1", {"a":1}, "").
     */
    public static void callJavascript(final String type,final String message,final String signature) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String command = "var AndroidNative = require(\"AndroidNative\");";
                command =command+"AndroidNative.javacall(" + jsQuote(String.valueOf(type)) +", "+ toJsValue(message) +", "  + jsQuote(String.valueOf(signature)) + ");";
                Log.e("BaseNative:callJavascript", command);
                Cocos2dxJavascriptJavaBridge.evalString(command);
            }
        });
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters. U+2028 and U+2029 are
     * escaped as well because older JavaScript engines treat them as line breaks inside string
     * literals.
     */
    private static String jsQuote(String text) {
        return JSONObject.quote(text).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Uses the message as a JS value only when the whole string parses as one JSON value.
     * Otherwise it is quoted. Examples: 42 stays 42, abc comes back from the tokener as a String
     * and is quoted as "abc", 1 2 has trailing text and becomes "1 2", and an empty message throws
     * and becomes "".
     */
    private static String toJsValue(String message) {
        if (message == null) {
            return "null";
        }
        try {
            JSONTokener tokener = new JSONTokener(message);
            Object value = tokener.nextValue();
            // nextClean skips whitespace and returns 0 only at the end of input, which rules out
            // trailing text.
            if (tokener.nextClean() == 0) {
                String json;
                if (value instanceof String) {
                    json = JSONObject.quote((String) value);
                } else if (value instanceof Number) {
                    // A whole-valued double prints without a fraction. A non-finite number throws
                    // here and falls back to quoting.
                    json = JSONObject.numberToString((Number) value);
                } else {
                    // Booleans, JSON null, objects and arrays print as JSON text, which is also a
                    // valid JS literal.
                    json = String.valueOf(value);
                }
                return json.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            }
        } catch (JSONException e) {
            Log.e("BaseNative:toJsValue", "" + e.toString());
        }
        return jsQuote(message);
    }
}
