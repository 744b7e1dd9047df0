/*
 * Connects a game to the UC game SDK and to HTTP report endpoints through one shared instance.
 * init reads device ids and manifest metadata, builds the report URLs, and only when channel id
 * and game code are both present starts the UC SDK and a heartbeat thread. SDK events reach the
 * game as numeric codes on the listener that setListener must install first. login may show
 * AnnouncementPage before SDKLogin, and a payment chains an order request, a signature request and
 * the UC pay call. Each report builds a key-sorted map, signs it with APPKEY and sends it, leaving
 * the map and query string in shared fields.
 */
package cn.melvario.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import cn.melvario.anyinterface.Fhyl_SDKListener;
import cn.melvario.bean.Fhyl_AnyUserInfo;
import cn.melvario.result.Fhyl_AnyAnnPageParmsResult;
import cn.melvario.result.Fhyl_AnyCodeResult;
import cn.melvario.util.Fhyl_AnyJSONHelper;
import cn.melvario.util.Fhyl_MetaDataUtil;
import cn.melvario.util.Fhyl_SDKCallBackUtil;
import cn.melvario.util.Fhyl_SDKMD5Helper;
import cn.melvario.util.Fhyl_SDKOKHttpUtils;
import cn.melvario.util.Fhyl_SDKUtil;
import cn.melvario.util.Fhyl_SDK_UrlHelper;
import cn.melvario.util.Fhyl_SDK_Util_MD5;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Fhyl_User extends Fhyl_SDKBaseUser {
	/**
	 * Rebuilt on each UC login success and handed to the listener with code 3.
	 */
	private Fhyl_AnyUserInfo zytxAnyUserInfo = new Fhyl_AnyUserInfo();


	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	/**
	 * Created on the first getInstance call and reused afterwards. AnnouncementPage reaches the
	 * same object that way, so state such as loginAccountid lasts for the whole process.
	 */
	private static Fhyl_User mfhyl_user = null;
	/**
	 * Set in mInit from the init context; getPhoneWH uses it to reach the window manager.
	 */
	public static Activity me;

    /**
     * Each report URL is empty until init builds it from the GameCode metadata. The report methods
     * only send when channel id and game code are set, and those are also filled in init.
     */
    public static String OpenGameURL = "";
	public static String CloseGameURL = "";
	public static String GameAccountLoginURL = "";
	public static String GameAccountLevelUPURL = "";
	public static String GameRewardURL = "";
	public static String GameCurrencyConsumptionURL = "";
	public static String GameItemConsumptionURL = "";
	public static String AccountMissionStartURL = "";
	public static String AccountMissionCompletedURL = "";
	public static String AccountMissionFailedURL = "";
    public static String CustomEventURL = "";
	public static String HeartBeatURL = "";

    /**
     * A cached thread pool that runs the order and signature AsyncTasks, so they do not queue
     * behind other AsyncTasks on the default serial executor.
     */
    private static ExecutorService FULL_TASK_EXECUTOR = Executors
			.newCachedThreadPool();

	private Fhyl_User() {
		// A Handler built without an explicit Looper binds to the looper of the thread that first
		// calls getInstance, so that thread must have one. The callback only recognises INIT, does
		// nothing with it and returns false.
		anyHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				int what = msg.what;
				switch (what) {
				case INIT: {
					break;
				}

				default:
					break;
				}
				return false;
			}
		});
	}

	public static Fhyl_User getInstance() {
		if (mfhyl_user == null) {
			mfhyl_user = new Fhyl_User();
		}
		return mfhyl_user;

	}

	/**
	 * Must run with an Activity as context, because mInit casts it. setListener must come first,
	 * because UC init events call the listener without a null check.
	 */
	public void init(Context context) {
		// UUID获取
		mcontext = context;
		UUID = Fhyl_SDKUtil.getUUID();
		// 获取IMEI码
		IMEI = Fhyl_SDKUtil.getIMEI(mcontext);
		// 获取MAC地址
		MAC = Fhyl_SDKUtil.getMAC(mcontext);

		// 设备ID优先取IMEI，缺失时用MAC代替
		if (IMEI.equals("") && !MAC.equals("")) {
			// Device id prefers IMEI. IMEI "" with MAC "m" sets IMEI, MAC and Deviceid all to "m".
			// IMEI "i" with MAC "" sets MAC and Deviceid to "i". Both empty leaves Deviceid "".
			IMEI = MAC;
			Deviceid = MAC;
		} else if (!IMEI.equals("") && MAC.equals("")) {
			Deviceid = IMEI;
			MAC = IMEI;
		}
		// This also covers the case where the branch above copied IMEI into MAC; with both
		// present, Deviceid is IMEI.
		if (!IMEI.equals("") && !MAC.equals(""))
			Deviceid = IMEI;
		// 获取游戏ID
		mgameid = Fhyl_MetaDataUtil.getMetaDataValue("gameId", mcontext);
		// 获取渠道号
		mchannelId = Fhyl_MetaDataUtil.getMetaDataValue("ChannelId", mcontext);
		// 获取游戏编号
		mgamecode = Fhyl_MetaDataUtil.getMetaDataValue("GameCode", mcontext);
		// 获取游戏版本
		mgameVersion = Fhyl_SDKUtil.getVersionCode(mcontext);
		// Only the exact string "true" in logboolean turns on the response logging in the
		// callbacks; any other value, including "", keeps it off.
		testurl = Fhyl_MetaDataUtil.getMetaDataValue("testurl", mcontext);
		logboolean = Fhyl_MetaDataUtil.getMetaDataValue("logtext", mcontext);

		// Each data URL puts the game code into the host name. An empty GameCode still produces
		// URLs, but the reports are then skipped by their channel and game-code check.
		OpenGameURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/GameStartLog";
		CloseGameURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/GameEndLog";
		GameAccountLoginURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/GameAccountLogin";
		GameAccountLevelUPURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/GameAccountLevelUp";
		GameRewardURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/GameReward";
		GameCurrencyConsumptionURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/GameCurrencyConsumption";
		GameItemConsumptionURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/GameItemConsumption";
		AccountMissionStartURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/AccountMissionStart";
		AccountMissionCompletedURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/AccountMissionCompleted";
		AccountMissionFailedURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/AccountMissionFailed";
		CustomEventURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/CustomEvent";
		HeartBeatURL="http://data"+mgamecode+".sdkhost.example/DataCollectionApi/HeartBeat";

		// 获取APPKEY
		APPKEY = Fhyl_MetaDataUtil.getMetaDataValue("APPKEY", mcontext);
		// 获取分配渠道
		opSource = Fhyl_MetaDataUtil.getMetaDataValue("opSource", mcontext);
		// 初始化
		mInit();
	}

	public void mInit() {

		// Throws ClassCastException if init was given a context that is not an Activity.
		me = (Activity) mcontext;

		// 获取手机信息，并进行对应加密
		manyphoneInfo = Fhyl_SDKUtil.getBASE64(getAllPhoneInfo())
				.replace('+', '*').replace('/', '-').replace('=', '.')
				.replaceAll("\r|\n", "").trim();

		// This comparator gives ascending String order, the same as natural order. The sign and
		// query string therefore see parameters alphabetically with uppercase first, e.g.
		// "channelId" before "extra" before "gamecode".
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});

		map.put("channelId", mchannelId);
		map.put("gamecode", mgamecode);
		map.put("imei", IMEI);
		// Base64 with '+', '/' and '=' swapped for '*', '-' and '.' and line breaks removed. The
		// same transform is applied to deviceinfo, channelData, productdata, rolelevel and
		// rolename, so a change to it must be made at every one of them.
		network = Fhyl_SDKUtil.getBASE64(Fhyl_SDKUtil.getSimType(mcontext))
				.replace('+', '*').replace('/', '-').replace('=', '.')
				.replaceAll("\r|\n", "").trim();
		map.put("networkoperator", network);
		map.put("networkingway",
				String.valueOf(Fhyl_SDKUtil.getNetWorkType(mcontext)));
		map.put("gameversion", mgameVersion);
		map.put("deviceinfo", manyphoneInfo);
		Log.e("kysd", "最大内存" + Fhyl_SDKUtil.getAvailMemory(mcontext));
		map.put("extra", Fhyl_SDKUtil.getAvailMemory(mcontext));
		map.put("opSource", opSource);
		map.put("systemversion", Fhyl_SDKUtil.getSystemVersion());
		// Relies on getAllPhoneInfo having run for manyphoneInfo above. Before that, phoneInfo is
		// null and this line throws NullPointerException.
		map.put("phonetype", phoneInfo.get("phoneType"));
		map.put("state", Fhyl_SDKUtil.getUUID());
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		// The sign was computed from the map before the sign key was added. paraString is the
		// query form of the finished map.
		paraString = urlhelper.MapToString(map);
		// The UC SDK and the heartbeat start only when both metadata values are present; otherwise
		// this class never sends the listener code 1 or 2.
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			this.initUc();
			this.initHeart();
		}
	}

	/**
	 * Counts seconds spent in the foreground since the heartbeat started; only the heartbeat
	 * thread increments it.
	 */
	private int foregroundSeconds = 0;
	private void initHeart() {
		// A plain thread that ticks once a second for the life of the process. It ends only if
		// foregroundSeconds turns negative.
		Thread thread = new Thread(){
			@Override
			public void run() {
				while (true){

					if(foregroundSeconds<0){
						break;
					}

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Ticks only while inForeground is true, so time in the background does not
					// count. The 300th foreground second triggers a heartbeat, then the 600th, and
					// so on.
					if (inForeground) {
						foregroundSeconds++;
						// 每5分钟上报一次心跳
						if(foregroundSeconds%(5*60)==0){
							// HeartBeatAPI runs on this worker thread, not on the main thread.
							HeartBeatAPI();
						}
					}
				}
			}
		};
		thread.start();
	}

	private SDKEventReceiver receiver;
	/**
	 * Registers the event receiver before initSdk, so the init success or failure event has
	 * somewhere to go.
	 */
	private void initUc() {
		Log.i("demo", "初始化UC======");
		Log.i("kysd", "初始化");
		receiver = new SDKEventReceiver() {
			// UC events are forwarded as listener codes: event 1 to code 1, 2 to 2, 4 to 3, 5 to
			// 6, 7 to 18, 8 to 19, 15 to 8, 16 to 9, 13 to 16 and 14 to 17.
			@Subscribe(event = 1)
			private void onInitSucc() {
				Log.e("kysd", "初始化成功");
				mSDKlistener.onCallBack(1, null);
			}

			@Subscribe(event = 2)
			public void onInitFail() {// 不能有参数
				Log.e("kysd","初始化失败");
				mSDKlistener.onCallBack(2, null);
			}

			@Subscribe(event = 4)
			public void onLoginSucc(String sid) {
				// uc通道：sid=...
				String channelData = "sid=" + sid;
				// The access token is the raw sid in getKysdBase64 form, while channelData carries
				// "sid=<sid>" in the substituted Base64 form.
				mAccessToken = Fhyl_SDKUtil.getKysdBase64(sid);
				Log.e("kysd", "============sid================");
				Log.i("kysd", "============sid================");

				zytxAnyUserInfo = new Fhyl_AnyUserInfo();
				zytxAnyUserInfo.setAccessToken(mAccessToken);
				zytxAnyUserInfo.setChannelId(mchannelId);
				zytxAnyUserInfo.setGamecode(mgamecode);
				zytxAnyUserInfo.setChannelData(Fhyl_SDKUtil
						.getBASE64(channelData).replace('+', '*')
						.replace('/', '-').replace('=', '.')
						.replaceAll("\r|\n", "").trim());
				mSDKlistener.onCallBack(3, zytxAnyUserInfo);
			}

			@Subscribe(event = 5)
			public void onLoginFail() {
				Log.e("sjj", "取消登录");
				mSDKlistener.onCallBack(6, null);
			}

			@Subscribe(event = 7)
			public void onPaySucc(OrderInfo info) {
				// A null order info produces no callback at all.
				if (null != info) {
					mSDKlistener.onCallBack(18, null);
				}
			}

			@Subscribe(event = 8)
			public void onPayCancel() {
				mSDKlistener.onCallBack(19, null);
			}

			@Subscribe(event = 15)
			public void onExitSucc() {
				mSDKlistener.onCallBack(8, null);
			}

			@Subscribe(event = 16)
			public void onExitCancel() {
				Log.e("UC", "取消退出");
				mSDKlistener.onCallBack(9, null);
			}

			@Subscribe(event = 13)// 当用户中心切换账号成功后调用
			public void onLogoutSucc() {
				mSDKlistener.onCallBack(16, null);
			}

			@Subscribe(event = 14)// 当用户中心切换账号失败时调用
			public void onLogoutFail() {
				mSDKlistener.onCallBack(17, null);
			}
		};
		// 注册SDK事件监听器
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);

		// 创建外部参数对象
		GameParamInfo gameParamInfo = new GameParamInfo();
		// The gameId metadata must be an integer string. Otherwise Integer.valueOf throws
		// NumberFormatException here, and initSdk is never reached.
		gameParamInfo.setGameId(Integer.valueOf(mgameid));
		gameParamInfo.setEnableUserChange(true);
		gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
		SDKParams sdkparamas = new SDKParams();
		// 关闭Debug模式
		sdkparamas.put("debugMode", false);
		sdkparamas.put("gameParams", gameParamInfo);
		try {
			// Only AliLackActivityException is caught, and it is only printed; the listener is not
			// told.
			UCGameSdk.defaultSdk().initSdk((Activity) mcontext, sdkparamas);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Must be called before init, because init success and failure callbacks can arrive as soon as
	 * initSdk runs.
	 */
	public void setListener(Fhyl_SDKListener zytxSDKListener) {
		this.mSDKlistener = zytxSDKListener;
	}

	public void onStart() {

	}

	public void onRestart() {
	}

	/**
	 * Marks the foreground for the heartbeat and reports a game open. Each resume sends one open,
	 * which the close sent by the next pause pairs with.
	 */
	public void onResume() {
		inForeground = true;
		OpenGame();
	}

	/**
	 * Seconds between the last open time and the last close time. GetCloseGameCurrentTime sets it,
	 * and it is sent as onlineseconds.
	 */
	int OnlineTime;// 在线时长（秒）

	private void OpenGame() {
		Log.e("kysd", "游戏启动");
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		//生成state
		Date d= new Date();
		long time=d.getTime();
		mstate = String.valueOf(time);
		// accountid is "0" until the account-login reply arrives, so opens sent before that report
		// account "0". idfa below is always sent empty.
		map.put("accountid", loginAccountid);
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		String mPhoneType=Fhyl_SDKUtil.getPhoneState(mcontext).get("phoneType");
		map.put("phonetype", mPhoneType);
		map.put("imei", IMEI);
		map.put("idfa", "");
		map.put("mac", MAC);
		map.put("ram", Fhyl_SDKUtil.getAvailMemory(mcontext));
		map.put("accesscode", UUID);
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		Log.e("kysd", "=====11=====" + paraString);

		// Only with both channel id and game code does this post, stamp LoginGameTime and set
		// gameOpen. Without them, GameClose later returns at once.
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(OpenGameURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {

				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果打开游戏：" + response);
					}
				}
			});

			GetCurrentTime();
			gameOpen = true;
		}
	}

	/**
	 * Posts a heartbeat with the current account and server code. An empty server code is stored
	 * back as "none", which later reports also see.
	 */
	private void HeartBeatAPI(){
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});

		if(mserverCode.equals("")){
			mserverCode="none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("servercode", mserverCode);
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		Fhyl_SDKOKHttpUtils.okHttpPost(HeartBeatURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
			@Override
			public void onFailure(Call call, Exception e) {

			}

			@Override
			public void onResponse(String response) {

				if(logboolean.equals("true")){
					Log.e("sdk","请求结果心跳事件："+response);
				}
			}
		});
	}
	long LoginGameTime;
	long CloseGameTime;
	/**
	 * Formatting to seconds and parsing back drops the milliseconds, so LoginGameTime is a
	 * whole-second epoch value. If parsing fails, the previous value stays.
	 */
	private void GetCurrentTime() {
		Date day=new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
		String currentTime=f.format(day);

		try {
			Date dategame = f.parse(currentTime);
			 LoginGameTime = dategame.getTime();
			Log.e("kysd", "时间格式当前时间=1==" + currentTime + "=1==long类型getTime===" + LoginGameTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the foreground flag before reporting the close, so the heartbeat stops counting right
	 * away.
	 */
	public void onPause() {
		inForeground = false;
		GameClose();
	}

	/**
	 * Cancelled on the first close; a cancelled Timer cannot be scheduled again.
	 */
	Timer timer = new Timer();
	private Boolean inForeground = true;
	private boolean gameOpen = false;// 打开游戏已上报、关闭游戏尚未上报

	private void GameClose() {
		if (!gameOpen) {
			return;// 暂停、停止、销毁、退出只上报一次关闭
		}
		// Cleared before any other work, so one open produces one close. onPause posts it, and a
		// following onStop or onDestroy returns early.
		gameOpen = false;
		timer.cancel();
		// Must run before the map is built, because it sets OnlineTime for onlineseconds.
		GetCloseGameCurrentTime();
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		map.put("accountid", loginAccountid);
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		String mPhoneType=Fhyl_SDKUtil.getPhoneState(mcontext).get("phoneType");
		map.put("phonetype", mPhoneType);
		map.put("imei", IMEI);
		map.put("idfa", "");
		map.put("mac", MAC);
		map.put("ram", Fhyl_SDKUtil.getAvailMemory(mcontext));
		map.put("accesscode", UUID);
		map.put("onlineseconds", String.valueOf(this.OnlineTime));
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		Log.e("kysd", "=====11=====" + paraString);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(CloseGameURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {

				}

				@Override
				public void onResponse(String response) {

					if(logboolean.equals("true")){
						Log.e("sdk","请求结果关闭游戏："+response);
					}
				}
			});

		}
	}
	private void GetCloseGameCurrentTime() {
		Date day=new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
		String currentTime=f.format(day);

		try {
			Date gametime = f.parse(currentTime);
			CloseGameTime = gametime.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Log.e("kysd", "时间格式当前时间=2==" + currentTime + "=2==long类型getTime===" + CloseGameTime);
		// The millisecond difference is cast to int and then divided by 1000. An open at 10:00:00
		// and a close at 10:05:30 give 330000 ms, which becomes 330 seconds.
		OnlineTime=(int) (CloseGameTime - LoginGameTime) /1000;//算出毫秒，变为秒
		Log.e("kysd","时间差，在线时间"+OnlineTime);
	}

	/**
	 * After onPause, onStop normally finds gameOpen already false and sends nothing.
	 */
	public void onStop() {
		GameClose();
	}

	/**
	 * Unregisters the receiver first, so UC events that arrive after destroy no longer reach the
	 * listener. It then reports a close if one is still pending.
	 */
	public void onDestroy() {
		// 取消注册SDK事件监听器
		 UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
		GameClose();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onNewIntent(Intent intent) {

	}

	/**
	 * Login runs in two steps: an announcement-settings GET, then the UC login, either directly or
	 * after AnnouncementPage is left. With an empty channel id or game code no request is made and
	 * the login never starts. This local map shadows the shared field.
	 */
	public void login() {
		/* 获取公告页配置 */
		final Map<String, String> map = new TreeMap<String, String>(
				new Comparator<String>() {
					public int compare(String obj1, String obj2) {
						// 升序排序
						return obj1.compareTo(obj2);
					}
				});
		map.put("channelid", mchannelId);
		map.put("gamecode", mgamecode);
		map.put("gameversion",
				Fhyl_MetaDataUtil.getMetaDataValue("versionName", mcontext));

		// Only channel "1" sets sdkversion to "1.0". Other channels send the field's initial empty
		// string, and once set, the value stays for later calls.
		if (mchannelId.equals("1")) {
			sdkversion = "1.0";
		}
		map.put("sdkversion", sdkversion);
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpGet(GetAnnPageURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求失败");
					}
					// A failed request still goes on to the UC login.
					SDKLogin();
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求成功：" + response);
					}
					Fhyl_AnyAnnPageParmsResult codeResult = new Fhyl_AnyAnnPageParmsResult();
					try {
						// If parsing throws, codeResult keeps its default status 0, and the status
						// check below then calls SDKLogin.
						codeResult = Fhyl_AnyJSONHelper.parseObject(response, Fhyl_AnyAnnPageParmsResult.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					int status = codeResult.getStatus();
					// Status 1 with isShow "true" opens AnnouncementPage, with skip allowed only
					// for isSkip "true". Status 1 with any other isShow, or any other status,
					// calls SDKLogin directly.
					if (status == 1) {
						String isShow = codeResult.getData().getIsShow();
						String isSkip = codeResult.getData().getIsSkip();

						if (isShow.equals("true")) {
							// Stored in a field because AnnPage reads it from there.
							url = codeResult.getData().getLink();
							if (isSkip.equals("true")) {
								AnnPage("true");
							} else {
								AnnPage("false");
							}

						} else {
							SDKLogin();
						}
					}

					if (status != 1) {
						SDKLogin();
					}

				}
			});
		}
	}

	boolean isFirstIn = false;
	String sdkversion = "";
	final int INIT = 100;// 初始化
	int count = 1;
	String url = "";
	String network;// 网络类型
	private Handler anyHandler;


	/**
	 * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mcontext is not an Activity. The
	 * link goes in the "token" extra, which AnnouncementPage loads.
	 */
	private void AnnPage(String isSkip) {
		Intent intent = new Intent();
		intent.setClass(mcontext, AnnouncementPage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("isSkip", isSkip);
		intent.putExtra("token", url);
		mcontext.startActivity(intent);
	}

	/**
	 * Also called by AnnouncementPage when it closes. The login result arrives later as UC event 4
	 * or 5, and the two caught exceptions are only printed.
	 */
	public void SDKLogin() {
		try {
			UCGameSdk.defaultSdk().login((Activity) mcontext, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

    /**
     * Called only while loginAccountid is "0". A status-1 reply stores the server's account id, so
     * later submitGameUserInfo calls skip this request. Replies are asynchronous, so every submit
     * made before the first reply sends it again.
     */
    private void GameAccountLogin(String serverCode, String userid,
                                  String roleid, String rolename, String rolelevel, String rolevip) {
        map = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        // Unlike the report methods, this sets mserverCode from the argument rather than keeping
        // the current value.
        if(serverCode.equals("")){
            mserverCode="none";
        }else {
            mserverCode = serverCode;
        }
        map.put("gamecode", mgamecode);
        map.put("channelid", mchannelId);
        map.put("deviceid", Deviceid);
        String mPhoneType=Fhyl_SDKUtil.getPhoneState(mcontext).get("phoneType");
        map.put("phonetype", mPhoneType);
        map.put("imei", IMEI);
        map.put("idfa", "");
        map.put("mac", MAC);
        map.put("ram", Fhyl_SDKUtil.getAvailMemory(mcontext));
        map.put("servercode", mserverCode);
        map.put("channeluserid", userid);
        map.put("devicetoken", devicetoken);
        map.put("roleid", roleid);
        map.put("rolename", rolename);
        map.put("rolelevel", rolelevel);
        map.put("rolevip", rolevip);
        map.put("systemversion", Fhyl_SDKUtil.getSystemVersion());

        // Resolution is written height first: a portrait screen of 1080 by 1920 pixels gives
        // "1920x1080".
        int width = mcontext.getResources().getDisplayMetrics().widthPixels;
        int height = mcontext.getResources().getDisplayMetrics().heightPixels;
        String resolution = height+"x"+width;
        // jsondeviceinformation:{"networkway":4,"networkoperator":"中国移动","screenresolution":"1920x1080"}

        JSONObject object = new JSONObject();
        try {
            object.put("networkway",String.valueOf(Fhyl_SDKUtil.getNetWorkType(mcontext)));
            object.put("networkoperator",network);
            object.put("screenresolution",resolution);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsondeviceinformation = object.toString();
        // The device JSON is sent in getKysdBase64 form, not in the substituted Base64 used for
        // the other fields.
        map.put("deviceinformation", Fhyl_SDKUtil.getKysdBase64(jsondeviceinformation));
        // 加密
        map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
        paraString = urlhelper.MapToString(map);
        Log.e("kysd", "=====11=====" + paraString);
        if (!mchannelId.equals("") && !mgamecode.equals("")) {
            Fhyl_SDKOKHttpUtils.okHttpPost(GameAccountLoginURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}

                }

                @Override
                public void onResponse(String response) {
                    // A failed parse leaves status 0, so loginAccountid stays "0" and the next
                    // submit tries again.
                    Fhyl_AnyCodeResult codeResult=new Fhyl_AnyCodeResult();
                    try {
                        codeResult = Fhyl_AnyJSONHelper.parseObject(response,
                                Fhyl_AnyCodeResult.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (codeResult.getStatus()==1){
                        loginAccountid=codeResult.getData().getAccountid();
                    }

                }
            });
        }


    }


    /**
     * Reads the real display size by calling Display.getRealMetrics through reflection on the
     * static Activity me. It returns "heightxwidth", e.g. "1920x1080"; only ClassNotFoundException
     * leads to null.
     */
    public String getPhoneWH() {
        DisplayMetrics dm = new DisplayMetrics();
        Class c = null;
        try {
            Display display = ((WindowManager) me
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            c = Class.forName("android.view.Display");
            Method method = null;
            try {
                method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            try {
                method.invoke(display, dm);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            Log.e("kysd", "分辨率" + height + "*" + width);
            return String.valueOf(height) + "x" + String.valueOf(width);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }



	/**
	 * paraString holds the query string of the most recent request built by any method and is
	 * replaced on every call.
	 */
	Fhyl_SDK_UrlHelper urlhelper = new Fhyl_SDK_UrlHelper();
	String paraString = "";
	
	/**
	 * Answers synchronously with code 32 and all three balances set to "0"; the arguments are not
	 * read.
	 */
	public void CheckRoleBalance(String accountType, String serverCode, String extra) {
		String save_amt="0";
		String save_sum="0";
		String balance="0";
		Fhyl_AnyUserInfo userInfo=new Fhyl_AnyUserInfo();
		userInfo.setTencentBalance_save_amt(save_amt);
		userInfo.setTencentBalance_save_sum(save_sum);
		userInfo.setTencentBalance_balance(balance);
		mSDKlistener.onCallBack(32, userInfo);
	}

	public void CheckPayResult(String gameOrderNo, String userId,
			String roleid, String serverCode,
			String rolebalance, String accountType) {
	}

	/**
	 * payType "1", "2" or "3" gives code 26, 28 or 30; any other value gives no callback.
	 */
	public void AcerOperation(String morderNo, String roleid, String serverCode,
			String payType, String productId, String productData,
			String userId, String rolebalance, String amount) {
		
		if (payType.equals("1")) {
			mSDKlistener.onCallBack(26, null);
		}
		if (payType.equals("2")) {
			mSDKlistener.onCallBack(28, null);
		}
		if (payType.equals("3")) {
			mSDKlistener.onCallBack(30, null);
		}
	}


	/**
	 * Payment step one: requests an order from the server on FULL_TASK_EXECUTOR, then passes the
	 * order id and notify URL to StartPay. Nothing happens when channel id or game code is empty.
	 * Only status 1 continues; any other status ends with code 19.
	 */
	public void payaliyzytx(final String accesstoken,
		final String gameorderNo,
			final String userId, final String amount,
			String productid, String productData, final String productName,
			final String serverCode, final String roleId, final String roleName,final String roleBalance,
			 final String roleLevel,final String roleVip,final String servername,Context context) {
		Log.i("ysk","金额"+amount);
		if (serverCode.equals("")) {
			mserverCode = "none";
		} else {
			mserverCode = serverCode;
		}

		// A local map, so requests that replace the shared map field while the order is pending
		// cannot change what this one signs.
		final Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		// Spaces are stripped from the game order number, so "A 12 3" becomes "A123". roleBalance
		// is always sent as "0", whatever the roleBalance argument holds.
		map.put("gameorderno", gameorderNo.replace(" ", ""));//订单号
		map.put("channelid", mchannelId);			//渠道号
		map.put("gamecode", mgamecode);			//游戏编码
		map.put("userid", userId);			//用户ID
		map.put("servercode", mserverCode);			//服务器ID
		map.put("deviceId", Deviceid);		// 设备ID
		map.put("roleBalance", "0");			//角色余额
		map.put("roleLv", roleLevel);			//角色等级
		map.put("amount", amount);			//支付金额
		map.put("productid", productid);	//金币包ID
		map.put("productdata", Fhyl_SDKUtil.getBASE64(productData).replace('+', '*').replace('/', '-').replace('=', '.')
				.replaceAll("\r|\n", "").trim());//组包数据，话费扣费的参数
		map.put("state", Fhyl_SDKUtil.getUUID());
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			AsyncTask<String, Void, String> orderResult = new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... params) {
					HttpClient hc = new DefaultHttpClient();
					HttpGet hg = new HttpGet(params[0]);
					HttpResponse hr;
					// On any failure backUrlDatas stays null, and that null is passed to
					// onPostExecute.
					String backUrlDatas = null;
					try {
						hr = hc.execute(hg);
						backUrlDatas = EntityUtils
								.toString(hr.getEntity(), "UTF-8");

					} catch (Exception e) {
						Log.e("demo", "获取订单接口结果" + e);
						e.printStackTrace();
					}
					hc.getConnectionManager().shutdown();
					Log.e("demo", "获取订单接口结果" + backUrlDatas);
					return backUrlDatas;
				}

				// Runs on the main thread, so the toasts and listener calls in these handlers
				// happen there.
				@Override
				protected void onPostExecute(String result) {
					Fhyl_AnyCodeResult codeResult = new Fhyl_AnyCodeResult();
					try {
						codeResult = Fhyl_AnyJSONHelper.parseObject(result,
								Fhyl_AnyCodeResult.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					int status = codeResult.getStatus();
					if (status == 1) {
						morderNo = codeResult.getData().getOrderNo();
						Log.i("demo", "URL==" + morderNo);
						// channelData is split on "=" and element 1 is kept. "url=abc" gives
						// "abc", "a=b=c" gives "b", and a value without "=" throws
						// ArrayIndexOutOfBoundsException.
						String notifyURL = codeResult.getData().getChannelData().split("=")[1];
						Log.i("demo", "URL==" + notifyURL);
						// The callback info takes the form "gid=<game code>|oid=<order no>", e.g.
						// "gid=7|oid=123".
						mUCOrder = "gid="+mgamecode+"|oid="+morderNo;
						Log.i("demo", "gid="+mgamecode+"|oid="+morderNo);
						// amount must parse as a float, so "6" becomes 6.0f; text that does not
						// parse throws NumberFormatException.
						float mamount = Float.parseFloat(amount);
						StartPay(mUCOrder, notifyURL, mamount, morderNo, userId);
					}

					if (status != 1) {
						// A "Recharge_Disable" message adds a toast and a code 19 here. The
						// unconditional call below then sends 19 again, so the listener gets it
						// twice in that case.
						if (codeResult.getData().getMsgCode()
								.equals("Recharge_Disable")) {
							Toast.makeText(mcontext, "充值功能已关闭",
									Toast.LENGTH_LONG).show();
							mSDKlistener.onCallBack(19, null);
						}
						mSDKlistener.onCallBack(19, null);
					}
					super.onPostExecute(result);
				}
			};
			// A GET with the signed query string appended to GetSdkOrderURL.
			orderResult.executeOnExecutor(FULL_TASK_EXECUTOR,
					GetSdkOrderURL + "?" + paraString);
		}
	}

	/**
	 * Payment step two: posts the order fields as a form to GetUCSignParmURL. On status 1 it calls
	 * UC pay with the signature returned by the server; otherwise it shows a toast and sends code
	 * 19.
	 */
	protected void StartPay(final String mUCOrder, final String notifyURL, final float mamount,
			final String morderNo, final String userid) {

		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		map.put("gamecode", mgamecode);
		map.put("callbackinfo", mUCOrder);// 游戏给的游戏id和游戏订单号通过“|”分割
		// String.valueOf of the float goes into both the signed form and the pay parameters, so
		// 6.0f gives "6.0" in each and both carry the same amount text.
		map.put("amount", String.valueOf(mamount));
		map.put("notifyurl", notifyURL);
		map.put("cporderid", morderNo);
		map.put("accountid", userid);
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		// The form is built from the finished sorted map, including its sign entry; the shared map
		// field is replaced here.
		final List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			
			AsyncTask<String, Void, String> signResult = new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... params) {
					DefaultHttpClient hc;
					HttpPost hp;
					String token = null;
					try {
						hc = new DefaultHttpClient();

						hp = new HttpPost(GetUCSignParmURL);
						UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
								list, "UTF-8");
						hp.setEntity(entity);
						hp.setHeader("Cntent-type",
								"application/x-www-form-urlencoded");
						hp.setHeader("Accept", "application/json");
						HttpResponse hr = hc.execute(hp);
						token = EntityUtils.toString(hr.getEntity(), "UTF-8");
						hc.getConnectionManager().shutdown();
					} catch (Exception e) {
						Log.e("demo", "获取UC签名接口结果" + e);
						e.printStackTrace();
					}
					Log.i("demo", "===4===" + token);
					return token;
				}

				@Override
				protected void onPostExecute(final String result) {
					Fhyl_AnyCodeResult codeResult = new Fhyl_AnyCodeResult();
					try {
						codeResult = Fhyl_AnyJSONHelper.parseObject(result,
								Fhyl_AnyCodeResult.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					int status = codeResult.getStatus();
					if (status == 1) {
						// The channelData of the server's reply is used as the UC sign as is.
						final String signstr = codeResult.getData()
								.getChannelData();
						SDKParams sdkParams = new SDKParams();
						sdkParams.put("callbackInfo", mUCOrder);
						sdkParams.put("notifyUrl", notifyURL);
						sdkParams.put("amount", String.valueOf(mamount));
						sdkParams.put("cpOrderId", morderNo);
						sdkParams.put("accountId", userid);
						sdkParams.put("signType", "MD5");// 此项必须为MD5
						sdkParams.put("sign", signstr);// 签名由服务器返回
						// Exceptions from pay are only printed; the listener gets no code for
						// them.
						try {
							UCGameSdk.defaultSdk().pay((Activity) mcontext,
									sdkParams);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
							
						} catch (AliLackActivityException e) {
							e.printStackTrace();
							
						} catch (AliNotInitException e) {
							e.printStackTrace();
							
						}
					}
					// Any status other than 1 shows a toast and sends code 19. That includes the
					// default 0 left after a failed parse.
					if (status != 1) {
						Toast.makeText(mcontext, "支付失败,请重新购买",
								Toast.LENGTH_LONG).show();
						mSDKlistener.onCallBack(19, null);
					}
					super.onPostExecute(result);
				}
			};
			
			signResult.executeOnExecutor(FULL_TASK_EXECUTOR,
					GetUCSignParmURL + "?" + paraString);
		}
	}
	
	/**
	 * Builds an MD5 signature. Entries go in key order as key=value with no separator, skipping
	 * sign, signType and null values; apikey is appended, every '&' is removed and the hex is
	 * lowercased. For {amount=6, cporderid=9} and key K the source is "amount=6cporderid=9K".
	 */
	protected String sign(Map<String, String> paramMap, String apikey) {
		TreeMap<String, String> signMap = new TreeMap<String, String>(paramMap);
		StringBuilder mStringBuilder = new StringBuilder(1 << 10);
		for (Map.Entry<String, String> entry : signMap.entrySet()) {
			if ("sign".equals(entry.getKey())
					|| "signType".equals(entry.getKey())) {
				continue;
			}
			if (entry.getValue() == null) {
				continue;
			}
			mStringBuilder.append(entry.getKey()).append("=")
					.append(entry.getValue());
		}
		mStringBuilder.append(apikey);
		String signSrc = mStringBuilder.toString().replaceAll("&", "");
		Log.e("fhyl", "UC支付签名" + Fhyl_SDKMD5Helper.getMD5(signSrc).toLowerCase());
		return Fhyl_SDKMD5Helper.getMD5(signSrc).toLowerCase();
	}

	/**
	 * Reports the close first, then asks UC to exit. UC events 15 and 16 come back as codes 8 and
	 * 9. The arguments are not read.
	 */
	public void LoginoutSDK(String UserId, String rolelevel,
			String rolename, String serverCode) {
		GameClose();
		try {
			UCGameSdk.defaultSdk().exit((Activity) mcontext,
					null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts the UC logout; its result arrives as event 13 or 14, forwarded as code 16 or 17.
	 */
	public void AccountSwitch() {
		try {
			UCGameSdk.defaultSdk().logout((Activity) mcontext,
					null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Posts a currency-consumption report. rolelv comes from the last submitGameUserInfo or
	 * GameAccountLevelUp, so it is "" before either. Key names such as "channelId" are signed
	 * exactly as written, and their case differs from the "channelid" used by the login and order
	 * requests.
	 */
	public void GameCurrencyConsumption(String itemname,int itemnumber,String currencytype,int currencynumber){

		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		// An empty server code becomes "none" and stays stored for later reports.
		if(mserverCode.equals("")){
			mserverCode="none";
		}

		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("itemname", itemname);//道具名称
		map.put("itemnumber", String.valueOf(itemnumber));//道具数量
		map.put("currencytype", currencytype);//货币类型code
		map.put("currencynumber", String.valueOf(currencynumber));//货币数量
		map.put("rolelv", mroleLevel);//角色等级
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		Log.e("kysd", "=====11=====" + paraString);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(GameCurrencyConsumptionURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "游戏货币消费接口接口返回信息" + response);
					}

				}
			});
		}
	}


	/**
	 * Same shape as GameCurrencyConsumption, with a consume reason in place of the currency
	 * fields.
	 */
	public void GameItemConsumption(String itemname,int itemnumber,String consumereason){
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		if(mserverCode.equals("")){
			mserverCode="none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("itemname", itemname);//道具名称
		map.put("itemnumber", String.valueOf(itemnumber));//道具数量
		map.put("consumereason", consumereason);//消耗原因
		map.put("rolelv", mroleLevel);//角色等级
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		Log.e("kysd", "游戏道具消耗接口参数信息" + paraString);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(GameItemConsumptionURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "游戏道具消耗接口返回信息" + response);
					}

				}
			});
		}
	}

	/**
	 * Stores role level and server code, and sends the account-login request while no account id
	 * is known. It then submits role data to UC and GETs the role info.
	 */
	public void submitGameUserInfo(String userId, String roleLevel,
			String roleName, String serverCode, String roleid,
			String rolevip, String serverName,long createroletime,final String type) {
		mroleLevel = roleLevel;// 获取角色等级
		if (serverCode.equals("")) {
			mserverCode = "none";
		} else {
			mserverCode = serverCode;
		}
		// Passes the raw serverCode, which GameAccountLogin normalises again.
		if(loginAccountid.equals("0")){
			GameAccountLogin(serverCode, userId, roleid, roleName, roleLevel, rolevip);
		}

		// A local map, so the shared map field that GameAccountLogin just filled is not replaced
		// by this request.
		final Map<String, String> map = new TreeMap<String, String>(
				new Comparator<String>() {
					public int compare(String obj1, String obj2) {
						// 升序排序
						return obj1.compareTo(obj2);
					}
				});

		//提交UC角色信息
		SubmitUCroleInfo(roleid, roleName, roleLevel,createroletime, mserverCode, serverName);

		map.put("channelid", mchannelId);
		map.put("gamecode", mgamecode);
		map.put("servercode", mserverCode);	//服务器ID
		map.put("userid", userId);
		map.put("opSource", opSource);
		map.put("state", Fhyl_SDKUtil.getUUID());
		// The imei key carries Deviceid, which holds the MAC when no IMEI was found.
		map.put("imei", Deviceid);
		// Role level and name go out in the substituted Base64 form.
		map.put("rolelevel", Fhyl_SDKUtil.getBASE64(roleLevel).replace('+', '*').replace('/', '-').replace('=', '.')
				.replaceAll("\r|\n", "").trim());


		map.put("rolename",Fhyl_SDKUtil.getBASE64(roleName).replace('+', '*').replace('/', '-').replace('=', '.')
				.replaceAll("\r|\n", "").trim());
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpGet(SubmitGameUserInfoURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求失败");
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk","收集游戏账号信息"+ response);
					}

				}
			});
			Log.i("demo", "收集游戏账号信息" + SubmitGameUserInfoURL + "?" + paraString);
		}

	}

	/**
	 * 提交到UC平台的角色信息
	 */
	private void SubmitUCroleInfo(String roleid, String roleName,
								  String roleLevel,long createroletime, String serverCode, String serverName
			) {
		// The caller already normalised mserverCode, so this only repeats that step.
		if (serverCode.equals("")) {
			mserverCode = "none";
		} else {
			mserverCode = serverCode;
		}

		if(roleName.equals("")||roleName.equals("0")){
			return;//名字为空，角色还没创建，不上报
		}

		SDKParams sdkparams = new SDKParams();
		sdkparams.put("roleId", roleid);//角色ID
		sdkparams.put("roleName", roleName);//角色名字
		// roleLevel must be a whole-number string. "12" works, but "12.5" or "" throw
		// NumberFormatException, which is not caught here.
		sdkparams.put("roleLevel", Long.parseLong(roleLevel));//角色等级
		sdkparams.put("roleCTime", createroletime);//角色创建时间
		sdkparams.put("zoneId", mserverCode);//游戏区服ID
		sdkparams.put("zoneName", serverName);//游戏区服名称
		try {
			UCGameSdk.defaultSdk().submitRoleData((Activity) mcontext,
					sdkparams);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates mroleLevel first, so later reward and consumption reports carry the new level, then
	 * posts the level change.
	 */
	public void GameAccountLevelUp(String prevlevel,String rolelevel,String rolevip){

		mroleLevel = rolelevel;// 获取角色等级
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		if (mserverCode.equals("")) {
			mserverCode = "none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("prevlevel", prevlevel);//升级前等级
		map.put("rolelevel", rolelevel);//角色等级
		map.put("rolevip", rolevip);//角色VIP等级
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		Log.e("kysd", "=====11=====" + paraString);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(GameAccountLevelUPURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "玩家角色升级接口接口返回信息：" + response);
					}
				}
			});
		}
	}

	/**
	 * Posts a reward report with the stored role level and server code.
	 */
	public void GameRewards(String rewardtype,int rewardnumber,String rewardreason){

		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		if(mserverCode.equals("")){
			mserverCode="none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("rewardtype", rewardtype);//奖励类型
		map.put("rewardnumber", String.valueOf(rewardnumber));//奖励数量
		map.put("rewardreason", rewardreason);//奖励原因
		map.put("rolelv", mroleLevel);//角色等级
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		Log.e("kysd", "=====11=====" + paraString);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(GameRewardURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果游戏内赠送接口返回信息：" + response);
					}

				}
			});
		}
	}

	/**
	 * Posts a mission-start report keyed by missionid.
	 */
	public void AccountMissionStart(String missionid){

		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		if(mserverCode.equals("")){
			mserverCode="none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("missionid", missionid);//任务ID
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(AccountMissionStartURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果玩家任务/关卡（开始）接口接口返回信息：" + response);
					}
				}
			});
		}
	}

	/**
	 * missionseconds is sent as its decimal string, so 95 gives "95".
	 */
	public void AccountMissionCompleted(String missionid,int missionseconds,String missioncompletion){

		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		if(mserverCode.equals("")){
			mserverCode="none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("missionid", missionid);//任务ID
		map.put("missioncompletion", missioncompletion);//任务完成情况
		map.put("missionseconds", String.valueOf(missionseconds));//任务时间
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(AccountMissionCompletedURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果玩家任务/关卡（完成）接口返回信息：" + response);
					}
				}
			});
		}
	}

	public void AccountMissionFailed(String missionid,String failedreason){

		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		if(mserverCode.equals("")){
			mserverCode="none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("missionid", missionid);//任务ID
		map.put("failedreason", failedreason);//任务失败原因
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(AccountMissionFailedURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果玩家任务/关卡（失败）接口返回信息：" + response);
					}
				}
			});
		}
	}

	/**
	 * eventjson is sent as given, not encoded, and is part of the signed map.
	 */
	public void CustomEvent(String eventid,String eventjson){
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		if(mserverCode.equals("")){
			mserverCode="none";
		}
		map.put("gamecode", mgamecode);
		map.put("channelId", mchannelId);
		map.put("deviceid", Deviceid);
		map.put("accountid", loginAccountid);
		map.put("eventid", eventid);//事件标识
		map.put("eventjson", eventjson);//事件内容
		map.put("servercode", mserverCode);//服务器编号
		// 加密
		map.put("sign", Fhyl_SDK_Util_MD5.getMD5SignData(map, APPKEY));
		paraString = urlhelper.MapToString(map);
		if (!mchannelId.equals("") && !mgamecode.equals("")) {
			Fhyl_SDKOKHttpUtils.okHttpPost(CustomEventURL, map, new Fhyl_SDKCallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果失败：" + e.toString());
					}
				}

				@Override
				public void onResponse(String response) {
					if (logboolean.equals("true")) {
						Log.e("sdk", "请求结果自定义事件接口返回信息：" + response);
					}
				}
			});
		}
	}

	// 金额转换，分转化为元
	private String conversionValuation(String data) {
		// Divides cents by 100 and truncates toward zero: "199" gives 1.99 and then "1", and
		// "-150" gives "-1". Non-numeric input throws NumberFormatException.
		int amount = (int) (Double.valueOf(data) / 100);
		return String.valueOf(amount);
	}

}
