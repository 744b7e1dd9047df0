/*
 * Stand-in for the UC game SDK (a sign-in and billing service that no registry serves), written from
 * the calls that Fhyl_User makes. It checks what the SDK checks (an Activity, init before use, the pay
 * and role parameters) and answers as events: each registered receiver's @Subscribe(event = N) method
 * is called on the main thread. Billing answers unpaid (event 8): only a test's own call to
 * payNextPayment() makes the next payment paid (event 7).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();
	private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
	private boolean initialized;
	private String sid;
	private boolean nextPaymentPaid;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		initialized = true;
		send(1, null);
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		sid = UUID.randomUUID().toString();
		send(4, sid);
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		send(sid == null ? 14 : 13, null);
		sid = null;
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		send(15, null);
	}

	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		require(params, "callbackInfo", "notifyUrl", "amount", "cpOrderId", "accountId", "signType", "sign");
		boolean paid = nextPaymentPaid;
		nextPaymentPaid = false;
		send(paid ? 7 : 8, paid ? new OrderInfo() : null);
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		require(params, "roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName");
		Log.i("UCGameSdk", "submitRoleData " + params);
	}

	/** For tests only: the next payment is paid instead of cancelled. */
	public void payNextPayment() {
		nextPaymentPaid = true;
	}

	private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (!initialized) {
			throw new AliNotInitException();
		}
	}

	private static void require(SDKParams params, String... names) {
		for (String name : names) {
			if (params == null || params.get(name) == null || String.valueOf(params.get(name)).isEmpty()) {
				throw new IllegalArgumentException(name + " is missing");
			}
		}
	}

	private void send(final int event, final Object argument) {
		Log.i("UCGameSdk", "event " + event);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (SDKEventReceiver receiver : receivers) {
					for (Method method : receiver.getClass().getDeclaredMethods()) {
						Subscribe subscribe = method.getAnnotation(Subscribe.class);
						if (subscribe == null || subscribe.event() != event) {
							continue;
						}
						method.setAccessible(true);
						try {
							if (method.getParameterTypes().length == 0) {
								method.invoke(receiver);
							} else {
								method.invoke(receiver, argument);
							}
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
		});
	}
}
