/*
 * Receives SDK result callbacks: each incoming intent, at creation or on reuse, goes to the shared
 * AdCache.wxApi handler, which calls back here. onResp posts the result code as a VxAliPay
 * EventBus event, logs an analytics event tagged with the stored user id, then finishes the
 * activity.
 */
package com.nordevex.mbtirgtest.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.ui.AppStateHub;

import com.nordevex.mbtirgtest.event.Event;
import org.greenrobot.eventbus.EventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import CyveNia.AdCache;
import app.analytics.Analytics;

import java.util.HashMap;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering this activity as the handler routes the parsed intent to onReq or onResp.
		AdCache.wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current when the activity is reused instead of recreated.
		setIntent(intent);
		AdCache.wxApi.handleIntent(intent, this);
	}

	@Override
	public final void onReq(BaseReq baseReq) {
	}

	@Override
	public final void onResp(BaseResp baseResp) {
		HashMap<String, Object> map = new HashMap<>();
		// The app state's source must be a SharedPreferences; a missing user_id gives 0.
		SharedPreferences preferences = (SharedPreferences) AppStateHub.getInstance(this).source;
		int userId = preferences.getInt("user_id", 0);
		map.put("user_id", userId);
		// Every branch stores the code and posts it; unlisted codes, e.g. -3, go to default and
		// keep their raw value.
		switch (baseResp.errCode) {
			case -5:
				map.put("code",baseResp.errCode);
				EventBus.getDefault().post(new Event.VxAliPay(-5));
				Analytics.logEvent(this, "PAY_ERR_UNSUPPORT", map);
				Log.d("微信支付","onResperrcode_unsupported");
				break;
			case -4:
				map.put("code",baseResp.errCode);
				EventBus.getDefault().post(new Event.VxAliPay(-4));
				Analytics.logEvent(this, "PAY_ERR_AUTH_DENIED", map);
				Log.d("微信支付","onResperrcode_deny");
				break;
			case -2:
				map.put("code",baseResp.errCode);
				EventBus.getDefault().post(new Event.VxAliPay(-2));
				Analytics.logEvent(this, "PAY_ERR_USER_CANCEL", map);
				Log.d("微信支付","onResperrcode_cancel");
				break;
			case 0:
				//成功
				map.put("code",baseResp.errCode);
				EventBus.getDefault().post(new Event.VxAliPay(0));
				Analytics.logEvent(this, "PAY_ERR_USER_SUCCESS", map);
				Log.d("微信支付","onResperrcode_success");
				break;
			default:
				map.put("code",baseResp.errCode);
				EventBus.getDefault().post(new Event.VxAliPay(baseResp.errCode));
				Analytics.logEvent(this, "PAY_ERR_CODE_UNKNOWN", map);
				Log.d("微信支付","onResperrcode_unknown");
				break;
		}
		// These type checks only log; they change neither the posted event nor the analytics
		// record.
		if (baseResp.getType() == 18) {
			Log.d("微信支付","onRespCOMMAND_SUBSCRIBE_MESSAGE");
		}
		if (baseResp.getType() == 19) {
			Log.d("微信支付","onRespCOMMAND_LAUNCH_WX_MINIPROGRAM");
		}
		if (baseResp.getType() == 26) {
			Log.d("微信支付","onRespCOMMAND_OPEN_BUSINESS_VIEW");
		}
		if (baseResp.getType() == 25) {
			Log.d("微信支付","onRespCOMMAND_OPEN_BUSINESS_WEBVIEW");
		}
		if (baseResp.getType() == 1) {
			Log.d("微信支付","onRespCOMMAND_SENDAUTH");
		}
		// Runs after every response, so the screen closes whatever the code or type.
		finish();
	}
}
