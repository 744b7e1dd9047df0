package cn.melvario.anyinterface;

import cn.melvario.bean.Fhyl_AnyUserInfo;

public interface Fhyl_SDKListener {
	// code: 1 初始化成功, 2 初始化失败, 3 登录成功, 6 登录失败, 8/9 退出/取消退出,
	// 16/17 注销成功/失败, 18 支付完成, 19 支付失败, 26/28/30 运营操作, 32 余额
	void onCallBack(int code, Fhyl_AnyUserInfo userInfo);
}
