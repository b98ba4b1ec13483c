/*
 * Starts a phone bind for a third-party account through the shared TUDCCenter and, once the server
 * accepts it, fetches a fresh userSt before answering the caller. Each call files its listener
 * under a new random UUID that travels as the request's user data and comes back in TUDCOnResult,
 * so binds can overlap without any busy flag. On success the answer is deferred to the UserSt
 * callbacks, while a failure is answered straight from TUDCOnResult. Either way the map entry is
 * removed once its answer is given.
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

public class BindPhoneToUidModel implements IBindPhoneToUidModel,
		TUDCHttpResultListener {
	private final String TAG = BindPhoneToUidModel.class.getSimpleName();
	private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();
	/**
	 * Pending binds keyed by the UUID handed to TUDCBind; an entry may hold a null listener, which
	 * every answering path checks before calling.
	 */
	private HashMap<String, TudcInnerListener.OnThirdAccountBindToPhoneListener> mThirdAccountBindToPhoneListenerHashMap = new HashMap<String, TudcInnerListener.OnThirdAccountBindToPhoneListener>();
	TudcInnerListener.OnThirdAccountBindToPhoneListener mThirdAccountBindToPhoneListener;
	ThirdPartLoginModel thirdPartLoginModel = new ThirdPartLoginModel();

	@Override
	public void TUDCBindPhoneToUid(TUDCLoginParam loginParam,
			Object userData,
			TudcInnerListener.OnThirdAccountBindToPhoneListener listener) {
		// A fresh key per call lets each result be matched to its own caller even when calls
		// overlap.
		String uuid = UUID.randomUUID().toString();
		mThirdAccountBindToPhoneListenerHashMap.put(uuid,
				listener);
		int httpHandle = tudcCenter
				.TUDCBind(loginParam, uuid, this);
		// A zero handle is treated as a failed start and reported right away with 4100 and an
		// empty message; no result will come for its key.
		if (0 == httpHandle) {
			mThirdAccountBindToPhoneListenerHashMap.remove(uuid);
		}
		if (0 == httpHandle && null != listener) {
			listener.onThirdAccountBindToPhoneError(
					Consts.REQ_CODE_PARAMETER_ERROR, "");
		}
	}

	@Override
	public void TUDCOnResult(int httpHandle, int flag, int code, String msg,
			int http_code, Object result, Object user_data) {
		LogUtils.i(TAG, "TUDCOnResult httpHandle =" + httpHandle + " flag="
				+ flag + " code=" + code + " msg=" + msg + " result:" + result
				+ " user_data:" + user_data);
		String uuid = null;
		// user_data is the UUID passed at start; any other value leaves uuid null, and the result
		// then reaches no listener.
		if (null != user_data && user_data instanceof String) {
			uuid = (String) user_data;
		}
		if (code == 0) {
			if (Consts.REQ_BINDING_PHONE == flag
					&& !TextUtils.isEmpty(uuid)) {
				// Copied into a final local so the anonymous UserSt callbacks below can use it
				// after TUDCOnResult returns.
				final String bindUuid = uuid;
				// 获取 userSt
				UserSt userSt = new UserSt();
				// The bind result is not passed on: the success given to the caller carries the
				// uid, userst and account from this lookup, and a lookup failure is reported as a
				// bind error with the lookup's own code and message.
				userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {

					@Override
					public void onTudcGetUserStSuccess(String uid,
							String userst, String account) {
						// The entry is removed after answering, so each key is used once. A bind
						// started without a listener answers nobody.
						if (null != mThirdAccountBindToPhoneListenerHashMap.get(bindUuid)) {
							mThirdAccountBindToPhoneListenerHashMap.get(bindUuid)
									.onThirdAccountBindToPhoneSuccess(uid, userst,
											account);
						}
						mThirdAccountBindToPhoneListenerHashMap.remove(bindUuid);
					}

					@Override
					public void onTudcGetUserStError(int errorCode,
							String errorMsg) {
						if (null != mThirdAccountBindToPhoneListenerHashMap.get(bindUuid)) {
							mThirdAccountBindToPhoneListenerHashMap.get(bindUuid)
									.onThirdAccountBindToPhoneError(errorCode,
											errorMsg);
						}
						mThirdAccountBindToPhoneListenerHashMap.remove(bindUuid);
					}
				});
			}
		} else {
			if (Consts.REQ_BINDING_PHONE == flag
					&& !TextUtils.isEmpty(uuid)) {
				// Stored in a field shared with later results, but it is read again at once, so
				// only this call's lookup matters here.
				mThirdAccountBindToPhoneListener = mThirdAccountBindToPhoneListenerHashMap
						.get(uuid);
				// A signature-check failure swaps the server message for a localized string, but
				// only when the application context is available; otherwise the server's msg is
				// passed through unchanged.
				if (code == Consts.REQ_CODE_CHECK_SIGN_ERR) {
					if (Tudcsdk.getApplicationContext() != null) {
						msg = Tudcsdk.getApplicationContext().getResources()
								.getString(R.string.a);
					}
				}
				if (null != mThirdAccountBindToPhoneListener) {
					mThirdAccountBindToPhoneListener.onThirdAccountBindToPhoneError(code, msg);
				}
				mThirdAccountBindToPhoneListenerHashMap.remove(uuid);
			}
		}
	}

}
