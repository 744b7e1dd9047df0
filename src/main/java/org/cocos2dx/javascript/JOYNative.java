/*
 * Connects the game's script calls to a user SDK reached through Fhyl_User, building on
 * BaseNative. init registers a listener that forwards each callback's code, access token and
 * channel data to the game through callJavascript, then initializes the SDK with the activity. The
 * lifecycle methods pass straight to Fhyl_User. Role calls from the script parse the role data,
 * keep the latest values in static fields and report them. YJPay reads those fields, so a role
 * should be set before paying. The SDK work is posted to the UI thread, and each script call
 * returns true before that work runs.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.melvario.anyinterface.Fhyl_SDKListener;
import cn.melvario.bean.Fhyl_AnyUserInfo;
import cn.melvario.user.Fhyl_User;

public class JOYNative extends BaseNative {
    /**
     * Hides BaseNative.mInstance; building through getInstance sets both fields, because the base
     * constructor runs too.
     */
    public static JOYNative mInstance = null;

    /**
     * Creates the instance lazily with no locking, so the first calls are expected from one
     * thread.
     */
    public static JOYNative getInstance(){
        if(mInstance==null)
            mInstance = new JOYNative();
        return mInstance;
    }

    /**
     * Calls the base init first so app is set before the listener or the SDK uses it. The listener
     * is registered before Fhyl_User.init, so it is already in place if init reports anything.
     */
    public void init(AppActivity _app){
        super.init(_app);
        //如果要初始化其他SDK可以在此完成。
        Fhyl_User.getInstance().setListener(new Fhyl_SDKListener() {
            @Override
            public void onCallBack(int code, Fhyl_AnyUserInfo userInfo) {
                // The callback code becomes the type argument as text. A null userInfo sends empty
                // strings, which reach the game as "".
                callJavascript(String.valueOf(code), userInfo == null ? "" : userInfo.getAccessToken(),
                        userInfo == null ? "" : userInfo.getChannelData());
            }
        });
        Fhyl_User.getInstance().init(_app);
        Log.i("joy","init");
    }


    /**
     * Each lifecycle override only forwards to the SDK; the base versions are empty, so skipping
     * super loses nothing.
     */
    public void onResume() {
        Fhyl_User.getInstance().onResume();
    }

    public void onPause() {
        Fhyl_User.getInstance().onPause();
    }

    public void onStop() {
        Fhyl_User.getInstance().onStop();
    }

    public void onDestroy() {
        Fhyl_User.getInstance().onDestroy();
    }

    public void onRestart(){
        Fhyl_User.getInstance().onRestart();
    }

    // 游戏最近给出的角色，支付和上报时使用
    private static String roleId = "", roleName = "", roleLevel = "", zoneId = "", zoneName = "";

    private static void keepRole(String _roleId, String _roleName, String _roleLevel, String _zoneId, String _zoneName) {
        roleId = _roleId;
        roleName = _roleName;
        roleLevel = _roleLevel;
        zoneId = _zoneId;
        zoneName = _zoneName;
    }

    /**
     * optString turns missing keys into empty strings, so a JSON object holding only roleLevel
     * clears the stored name, ids and zone. A number is kept as its text, so a roleLevel of 5 is
     * stored as "5".
     */
    private static void keepRole(JSONObject role) {
        keepRole(role.optString("roleId"), role.optString("roleName"), role.optString("roleLevel"),
                role.optString("zoneId"), role.optString("zoneName"));
    }

    /**
     * Reports the kept role with the current time in seconds (milliseconds divided by 1000).
     * roleId goes into two argument positions and a fixed "0" into another. The type argument
     * names the event, such as createRole or enterServer.
     */
    private static void submitRole(String type) {
        Fhyl_User.getInstance().submitGameUserInfo(roleId, roleLevel, roleName, zoneId, roleId, "0", zoneName,
                System.currentTimeMillis() / 1000, type);
    }
    
    /**
     * A separate last-press time from the private field in BaseNative.
     */
    private long lastBack=0;
    /**
     * Follows the same 2000 ms two-press rule as BaseNative but exits through doExit.
     */
    public void onBackPressed(){
        Log.e("BaseNative", "onBackPressed");

        if(lastBack==0||System.currentTimeMillis()-lastBack>2000){
            Toast.makeText(app, "\u9350\u5d86\u5bdc\u6d93\ufffd\u5a06\u00a4\u7e51\u9365\u70ba\ufffd\ufffd\u9351\u8679\u25bc\u6434\ufffd", Toast.LENGTH_SHORT).show();
            lastBack=System.currentTimeMillis();
        }else{
            doExit();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("JoyNative", "onKeyDown");

        // Repeat events from a held key, and all other keys, fall through to the base, which
        // reports them handled.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            // First press of the Back key exits the app
            doExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * finish closes the activity, and System.exit then ends the whole process.
     */
    public void doExit(){
        Log.e("JOYNative", "doExit");
            app.finish();
            System.exit(0);
    }

    /**
     * Posts to the UI thread and returns true before login runs. Any result reaches the game only
     * through the listener set in init.
     */
    public static boolean YJLogin() {
        Log.e("YJLogin", "xxxxxxxxxxxxxxxxxxxx");

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJLogin", "------------------------");
                Fhyl_User.getInstance().login();
            }
        });
        return true;
    }

    public static boolean YJLoginOut() {
        Log.e("YJLoginOut", "xxxxxxxxxxxxxxxxxxxx");

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJLogin", "YJLoginOut-------");
                Fhyl_User.getInstance().AccountSwitch();
            }
        });
        return true;
    }

    /**
     * Pays with the access token held by Fhyl_User and the role and zone kept from the last role
     * call; callBackInfo and unitName are each passed twice. The role fields are read when the
     * posted task runs, not when YJPay is called.
     */
    public static boolean YJPay(final String unitPrice,final String unitName,final String callBackInfo) {
        Log.e("YJPay", unitPrice+unitName+callBackInfo);

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJPay", "---===-=-=-=-=++++---");
                Fhyl_User.getInstance().payaliyzytx(Fhyl_User.getInstance().mAccessToken, callBackInfo, roleId,
                        unitPrice, unitName, callBackInfo, unitName, zoneId, roleId, roleName, "0", roleLevel, "0",
                        zoneName, app);
            }
        });
        return true;
    }

    /**
     * Unlike the other role calls, this one parses on the calling thread, so malformed JSON throws
     * JSONException to the caller instead of being logged.
     */
    public static boolean YJCreaterole(String roleinfo) throws JSONException {
        Log.e("YJCreaterole", roleinfo);

        final JSONObject role = new JSONObject(roleinfo);

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJCreaterole", "---===-=-=-=-=++++---");
                keepRole(role);
                submitRole("createRole");
            }
        });
        return true;
    }

    public static boolean YJLevelup(final String roleinfo) {
        Log.e("YJLevelup", roleinfo);



        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJLevelup", "---===-=-=-=-=++++---");
                try {
                    // Captures the old level before keepRole overwrites it, so the SDK gets both
                    // values. Example: with "4" stored and roleLevel 5 in roleinfo, the SDK
                    // receives 4 then 5.
                    String prevLevel = roleLevel;
                    keepRole(new JSONObject(roleinfo));
                    Fhyl_User.getInstance().GameAccountLevelUp(prevLevel, roleLevel, "0");
                } catch (JSONException e) {
                    Log.e("YJLevelup", "" + e.toString());
                }
            }
        });
        return true;
    }

    /**
     * Returns a fixed channel string that matches BaseNative.getChannelID.
     */
    public static String YJChannel() {

        String yjchannel = "1010";
        Log.e("YJSDK"," YJChannel == " + yjchannel);
        return yjchannel;
    }

    public static boolean YJEnterServer(final String roleinfo) {
        Log.e("YJEnterServer", roleinfo);

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJEnterServer", "---===-=-=-=-=++++---");
                try {
                    keepRole(new JSONObject(roleinfo));
                    submitRole("enterServer");
                } catch (JSONException e) {
                    Log.e("YJEnterServer", "" + e.toString());
                }
            }
        });
        return true;
    }


    /**
     * The parameters shadow the static role fields; keepRole overwrites those fields with these
     * values before the role is reported.
     */
    public static boolean YJSetRoleData(final String roleId,final String roleName,final String roleLevel,final String zoneId,final String zoneName) {
        Log.e("YJSetRoleData", roleId+roleName+roleLevel+zoneId+zoneName);

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJsetRoleData", "---===-=-=-=-=++++---");
                keepRole(roleId, roleName, roleLevel, zoneId, zoneName);
                submitRole("setRoleData");
            }
        });
        return true;
    }




}
