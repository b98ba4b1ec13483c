/*
 * Asks the server whether an email address or a phone number is already registered, using one
 * TUDCCheckExist call for both with the login type telling them apart. Both entry points share one
 * busy flag, mHttpHandle, and one map of pending listeners keyed by a random UUID that is sent as
 * user data. TUDCOnResult clears the flag, finds the listener by key and picks the callback from
 * the listener's interface. For a check-exist result, code 0 means registered, the
 * account-not-exist code means not registered and any other code is an error.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.UUID;

public class CheckAccountIsExistModel implements ICheckAccountIsExistModel, TUDCHttpResultListener {

	private final String TAG = CheckAccountIsExistModel.class.getSimpleName();

	/**
	 * Values are email or phone listeners, or null when the caller passed none; their runtime type
	 * decides which callbacks TUDCOnResult calls.
	 */
	private HashMap<String, Object> mCheckAccountExistHashMap;

	public CheckAccountIsExistModel() {
		mCheckAccountExistHashMap = new HashMap<String, Object>();
	}

	/**
	 * Shared by both checks, so a phone check made while an email check is pending returns without
	 * a request or a callback, and the reverse.
	 */
	private int mHttpHandle = 0;
	private Boolean mIsCustom;

	private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();

	@Override
	public void tudcCheckEmailIsRegisted(String email, Object userData, TudcInnerListener.TudcCheckEmailIsRegistedListener listener) {
		if (0 == mHttpHandle) {
			String uuid = UUID.randomUUID().toString();
			mCheckAccountExistHashMap.put(uuid, listener);
			TUDCLoginParam loginParam = new TUDCLoginParam();
			loginParam.email = email;
			// Only email and type are filled in; the type tells the server which field to check,
			// and the phone check fills cc and phone instead.
			loginParam.type = Consts.TELNOVEL_LOGIN_EMAIL;
			mHttpHandle = tudcCenter.TUDCCheckExist(loginParam, uuid, this);
			if (0 == mHttpHandle && null != listener) {
				listener.onTudcCheckEmailIsRegistedError(Consts.REQ_CODE_PARAMETER_ERROR, "");
			}
		}
	}

	@Override
	public void tudcCheckPhoneNumberIsRegisted(String phoneNum, String countryCode, Object userData, TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener listener) {
		if (0 == mHttpHandle) {
			String uuid = UUID.randomUUID().toString();
			mCheckAccountExistHashMap.put(uuid, listener);
			TUDCLoginParam loginParam = new TUDCLoginParam();
			loginParam.cc = countryCode;
			loginParam.phone = phoneNum;
			loginParam.type = Consts.TELNOVEL_LOGIN_PHONE;
			mHttpHandle = tudcCenter.TUDCCheckExist(loginParam, uuid, this);
			if (0 == mHttpHandle && null != listener) {
				listener.onTudcCheckPhoneNumberIsRegistedError(Consts.REQ_CODE_PARAMETER_ERROR, "");
			}
		}
	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg, int http_code, Object result, Object user_data) {
		LogUtils.i(TAG, "--httpHandle--" + httpHandle + "--flag--" + flag + "--code--" + code + "--http_code--" + http_code + "--result--" + (result == null ? " " : result.toString()) + "--user_data--" + (user_data == null ? " " : user_data.toString()));
		// Cleared before any other test, so a result of any flag, even one without a usable key,
		// frees the model for the next request.
		mHttpHandle = 0;
		String userdata_uuid = null;
		if (null != user_data && user_data instanceof String) {
			userdata_uuid = (String) user_data;
		}
		if (code == 0) {
			Object listener;
			if (Consts.REQ_LONGIN_CHECK_EXIST == flag && !TextUtils.isEmpty(userdata_uuid)) {
				listener = mCheckAccountExistHashMap.get(userdata_uuid);
				// A key whose stored listener is null returns here without removing the entry.
				if (null == listener) {
					return;
				}
				// The two instanceof tests are independent, so a listener implementing both
				// interfaces would get both completion callbacks.
				if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
					((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener).onTudcCheckEmailIsRegistedCompleled(true);
				}
				if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
					((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener).onTudcCheckPhoneNumberIsRegistedCompleled(true);
				}
				mCheckAccountExistHashMap.remove(userdata_uuid);
			}
		} else {
			Object listener;
			if (Consts.REQ_LONGIN_CHECK_EXIST == flag) {
				if (!TextUtils.isEmpty(userdata_uuid)) {
					listener = mCheckAccountExistHashMap.get(userdata_uuid);
					if (null != listener) {
						// the account is not registered yet
						if (Consts.REQ_CODE_LOGIN_ACCOUNT_NOT_EXIST == code) {
							if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
								((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener).onTudcCheckEmailIsRegistedCompleled(false);
							}
							if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
								((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener).onTudcCheckPhoneNumberIsRegistedCompleled(false);
							}
						} else {
							if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
								((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener).onTudcCheckEmailIsRegistedError(code, msg);
							}
							if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
								((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener).onTudcCheckPhoneNumberIsRegistedError(code, msg);
							}
						}
					} else {
						if (listener instanceof TudcInnerListener.TudcCheckEmailIsRegistedListener) {
							((TudcInnerListener.TudcCheckEmailIsRegistedListener) listener).onTudcCheckEmailIsRegistedError(code, msg);
						}
						if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
							((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) listener).onTudcCheckPhoneNumberIsRegistedError(code, msg);
						}
					}
					// The entry is removed whether or not a listener was found, so each key is
					// answered at most once.
					mCheckAccountExistHashMap.remove(userdata_uuid);
				}
			} else if (!TextUtils.isEmpty(userdata_uuid)) {
				listener = mCheckAccountExistHashMap.get(userdata_uuid);
				if (listener instanceof TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) {
					if (null != listener) {
						((TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener) mCheckAccountExistHashMap.get(userdata_uuid)).onTudcCheckPhoneNumberIsRegistedError(code, msg);
					}
				}
				mCheckAccountExistHashMap.remove(userdata_uuid);
			}
		}
	}
}
