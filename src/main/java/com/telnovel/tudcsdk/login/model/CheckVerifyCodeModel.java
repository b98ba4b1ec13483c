/*
 * Checks an SMS or email verification code with the server and reports the outcome to the caller's
 * listener. Each check files its listener under a new UUID passed as the request's user data, with
 * no busy flag, so checks can overlap. TUDCOnResult never looks at the flag: any result whose user
 * data is a non-empty String is treated as a verify-code answer, code 0 as success and anything
 * else as an error, after which the map entry is removed.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

public class CheckVerifyCodeModel implements ICheckVerifyCodeModel, TUDCHttpResultListener {
	private final String TAG = "CheckVerifyCodeModel";
	private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();

	/**
	 * Declared with Object values, yet only TudcCheckVerifyCodeListener instances or null are
	 * stored, which the result handler casts back.
	 */
	private HashMap<String, Object> mListenerMap = new HashMap<String, Object>();
	TudcInnerListener.TudcCheckVerifyCodeListener mTudcCheckVerifyCodeListener;

	@Override
	public void checkVerifySmsCode(String countryCode, String phone,
			String verifyCode, int businessType, Object userData,
			TudcInnerListener.TudcCheckVerifyCodeListener listener) {
		String uuid = UUID.randomUUID().toString();
		this.mTudcCheckVerifyCodeListener = listener;
		mListenerMap.put(uuid, listener);
		int httpHandle = tudcCenter.TUDCCheckVerifyCode(
				countryCode, phone, verifyCode, businessType, uuid, this);
		// A zero handle means the request never started, so the caller is answered at once with
		// the parameter-error code and an empty message.
		if(0 == httpHandle && null != listener) {
			listener.onCheckVerifyCodeError(Consts.REQ_CODE_PARAMETER_ERROR, "");
		}
	}

	@Override
	public void checkVerifyEmailCode(String email, String verifyCode,
			int businessType, Object userData,
			TudcInnerListener.TudcCheckVerifyCodeListener listener) {
		String uuid = UUID.randomUUID().toString();
		this.mTudcCheckVerifyCodeListener = listener;
		mListenerMap.put(uuid, listener);
		int httpHandle = tudcCenter.TUDCCheckVerifyEmailCode(
				email, verifyCode, businessType, uuid, this);
		// Same immediate error path as the SMS check; both checks share the map and the one result
		// handler.
		if(0 == httpHandle && null != listener) {
			listener.onCheckVerifyCodeError(Consts.REQ_CODE_PARAMETER_ERROR, "");
		}
	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg,
			int http_code, Object result, Object user_data) {
		LogUtils.e(
				TAG,
				"TUDCOnResult---httpHandle:" + httpHandle + "---flag:" + flag
						+ "-----code:" + code + "-------msg:" + msg
						+ "------http_code------result:" + result
						+ "-------user_data:" + user_data);
		String uuid = null;
		if (null != user_data && user_data instanceof String) {
			uuid = (String) user_data;
		}
		if (code == 0) {
			if (!TextUtils.isEmpty(uuid)) {
				// Looked up twice, once to test for null and once to call; a key stored with a
				// null listener gets no callback but is still removed.
				if (null != mListenerMap.get(uuid)) {
					((TudcInnerListener.TudcCheckVerifyCodeListener) mListenerMap.get(uuid))
							.onCheckVerifyCodeSuccess();
				}
				mListenerMap.remove(uuid);
			}
		} else  {

			if (!TextUtils.isEmpty(uuid) ) {
				// A signature-check failure replaces msg with a localized string when the
				// application context exists, otherwise the server text is kept.
				if (code == Consts.REQ_CODE_CHECK_SIGN_ERR) {
					if(Tudcsdk.getApplicationContext() != null) {
						msg  = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
					}
				}
				if (null != mListenerMap.get(uuid)) {
					((TudcInnerListener.TudcCheckVerifyCodeListener) mListenerMap.get(uuid))
							.onCheckVerifyCodeError(code, msg);
				}
				// Removal after answering makes each key single-use, so a repeated result with the
				// same key finds nothing.
				mListenerMap.remove(uuid);
			} 
		}
	}
}
