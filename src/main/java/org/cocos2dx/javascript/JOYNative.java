package org.cocos2dx.javascript;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import org.json.JSONException;

public class JOYNative extends BaseNative {
    public static JOYNative mInstace = null;

    public static JOYNative getInstance(){
        if(mInstace==null)
            mInstace = new JOYNative();
        return mInstace;
    }

    public void init(AppActivity _app){
        super.init(_app);
        //如果要初始化其他SDK可以在此完成。
        Log.i("joy","init");
    }


    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart(){}
    
    private long lastBack=0;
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

        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            // First press of the Back key exits the app
            doExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void doExit(){
        Log.e("JOYNative", "doExit");
            app.finish();
            System.exit(0);
    }

    public static boolean YJLogin() {
        Log.e("YJLogin", "xxxxxxxxxxxxxxxxxxxx");

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJLogin", "------------------------");
            }
        });
        return true;
    }

    public static boolean YJLoginOut() {
        Log.e("YJLoginOut", "xxxxxxxxxxxxxxxxxxxx");

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJLogin", "YJLoginOut-------");
            }
        });
        return true;
    }

    public static boolean YJPay(String unitPrice,String unitName,String callBackInfo) {
        Log.e("YJPay", unitPrice+unitName+callBackInfo);

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJPay", "---===-=-=-=-=++++---");
            }
        });
        return true;
    }

    public static boolean YJCreaterole(String roleinfo) throws JSONException {
        Log.e("YJCreaterole", roleinfo);



        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJCreaterole", "---===-=-=-=-=++++---");
            }
        });
        return true;
    }

    public static boolean YJLevelup(String roleinfo) {
        Log.e("YJLevelup", roleinfo);



        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJLevelup", "---===-=-=-=-=++++---");
            }
        });
        return true;
    }

    public static String YJChannel() {

        String yjchannl = "1010";
        Log.e("YJSDK"," YJChannel == " + yjchannl);
        return yjchannl;
    }

    public static boolean YJEnterServer(String roleinfo) {
        Log.e("YJEnterServer", roleinfo);

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJEnterServer", "---===-=-=-=-=++++---");
            }
        });
        return true;
    }


    public static boolean YJSetRoleData(String roleId,String roleName,String roleLevel,String zoneId,String zoneName) {
        Log.e("YJSetRoleData", roleId+roleName+roleLevel+zoneId+zoneName);

        app.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("YJsetRoleData", "---===-=-=-=-=++++---");
            }
        });
        return true;
    }




}
