/*
 * Sends a bind or change of the account's phone number and reports plain success or failure to the
 * caller's listener. mHttpHandle works as a busy flag: a request starts only while it is zero, and
 * a call made before the result arrives returns without starting anything or calling its listener.
 * The listener is filed under a random UUID sent as user data, and TUDCOnResult uses that key to
 * find and remove it, then clears the flag so the next call can proceed.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

public class ChangePhoneModel implements IChangePhoneModel, TUDCHttpResultListener {
	private final String TAG = ChangePhoneModel.class.getSimpleName();
	private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();
	/**
	 * Non-zero while a request is outstanding; set from TUDCBind's return value and cleared by a
	 * matching phone-bind result.
	 */
	private int mHttpHandle = 0;
	private HashMap<String, TudcInnerListener.ChangeOrBindPhoneListener> mapChangeBinderListener = null;
	TudcInnerListener.ChangeOrBindPhoneListener mChangeOrBindPhoneListener;

	public ChangePhoneModel() {
		mapChangeBinderListener = new HashMap<String, TudcInnerListener.ChangeOrBindPhoneListener>();
	}

	@Override
	public void TUDCBindPhoneToUid(TUDCLoginParam loginParam, Object userData,
			TudcInnerListener.ChangeOrBindPhoneListener listener) {
		if (0 == mHttpHandle) {
			String uuid = UUID.randomUUID().toString();
			mapChangeBinderListener.put(uuid, listener);
			mHttpHandle = tudcCenter.TUDCBind(loginParam, uuid, this);
			// A zero handle leaves the flag clear, so the next call may start a fresh request;
			// this caller is told at once.
			if (0 == mHttpHandle && null != listener) {
				listener.onChangeOrBindPhoneError(
						Consts.REQ_CODE_PARAMETER_ERROR, "");
			}
		}
	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg,
			int http_code, Object result, Object user_data) {
		LogUtils.i(TAG, "TUDCOnResult httpHandle =" + httpHandle + " flag="
				+ flag + " code=" + code + " msg=" + msg + " result:" + result
				+ " user_data:" + user_data);
		String uuid = null;
		if (null != user_data && user_data instanceof String) {
			uuid = (String) user_data;
		}
		// TUDCBind sends a change of phone as a phone bind, so flag 17 answers it like flag 18. Only
		// these results with a String key clear mHttpHandle.
		boolean isPhoneBind = Consts.REQ_BINDING_PHONE == flag || Consts.REQ_CHANGE_BINDING_PHONE == flag;
		if (code == 0) {
			// 绑定请求成功
			if (isPhoneBind
					&& !TextUtils.isEmpty(uuid)) {
				// The map lookup, not the shared field, ties the result to its caller; the field
				// only holds the most recent listener found.
				mChangeOrBindPhoneListener = mapChangeBinderListener.get(uuid);
				if (null != mChangeOrBindPhoneListener) {
					mChangeOrBindPhoneListener.onChangeOrBindPhoneSuccess();
				}
				mapChangeBinderListener.remove(uuid);
				mHttpHandle = 0;
			}
		} else {
			if (isPhoneBind
					&& !TextUtils.isEmpty(uuid)) {
				// 绑定请求失败
				mChangeOrBindPhoneListener = mapChangeBinderListener.get(uuid);
				// A signature-check failure replaces msg with a localized string when the
				// application context exists, else the server text is kept.
				if (Consts.REQ_CODE_CHECK_SIGN_ERR == code) {
					if (Tudcsdk.getApplicationContext() != null) {
						msg = Tudcsdk.getApplicationContext().getResources()
								.getString(R.string.a);
					}
				}
				if (null != mChangeOrBindPhoneListener) {
					mChangeOrBindPhoneListener.onChangeOrBindPhoneError(code, msg);
				}
				mapChangeBinderListener.remove(uuid);
				mHttpHandle = 0;
			}
		}
	}

}
