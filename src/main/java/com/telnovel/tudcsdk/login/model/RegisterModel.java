/*
 * Sends phone registration requests to the shared TUDCCenter and routes each asynchronous result,
 * which arrives in TUDCOnResult, to the listener waiting for it. Each registration gets a random
 * UUID. The UUID keys the listener in a map and travels with the request inside
 * ThirdPartParamUserData, so the callback can recover the listener, the register type and any
 * third-party param. A successful registration is not reported at once. It is first followed by a
 * user st fetch through UserSt, or by a bind through ThirdPartLoginModel and then an st fetch.
 * mHttpHandle works as a busy flag, and while it is nonzero further tudcRegisterByPhone calls do
 * nothing.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.internal.bean.ThirdPartParam;
import com.telnovel.tudcsdk.internal.bean.ThirdPartParamUserData;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.midcore.param.TUDCRegisterParam;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

/**
 * Implements the HTTP result listener as well as the model interface, so it can pass itself as the
 * callback to every TUDCCenter request it makes.
 */
public class RegisterModel implements IRegisterModel, TUDCHttpResultListener {

    /**
     * REGISTER_NOMAL marks a plain phone registration. Any other value, such as REGISTER_BIND,
     * adds regorigin to the request and a bind step after success, but only when a ThirdPartParam
     * is present.
     */
    public static final int REGISTER_NOMAL = 0;
    public static final int REGISTER_BIND = 1;

    private final String TAG = "RegisterModel";
    private TUDCCenter tudcCenter;


    /**
     * Zero means no registration is in flight. A successful submit sets it to the returned handle.
     * It goes back to zero in the st and bind callbacks, and on any failed result whatever its
     * flag.
     */
    private int mHttpHandle;
    /**
     * Overwritten by each new submission, so it only names the latest registration. Callbacks use
     * the uuid carried in the user data instead.
     */
    private String mUUID;


    /**
     * Request UUID to waiting listener, with one map per operation. An entry is removed once its
     * result has been delivered. In the code here, only tudcRegisterByPhone adds entries, and only
     * to the register map.
     */
    private HashMap<String, TudcInnerListener.GetTudcSMSCodeListener> mTudcSMSCodeListenerMap;
    private HashMap<String, TudcInnerListener.TudcCheckPhoneNumberVerifyListener> mTudcCheckPhoneNumberVerifyListenerMap;
    private HashMap<String, TudcInnerListener.TudcRegisterListener> mTudcRegisterByPhoneListenerMap;

    /**
     * Scratch fields that are reassigned on every lookup from the maps. They hold the last
     * listener fetched, not the listener of any particular request.
     */
    TudcInnerListener.GetTudcSMSCodeListener mTudcSMSCodeListener;
    TudcInnerListener.TudcCheckPhoneNumberVerifyListener mTudcCheckPhoneNumberVerifyListener;
    TudcInnerListener.TudcRegisterListener mTudcRegisterByPhoneListener;

    IUserSt userSt;

    private ThirdPartLoginModel thirdPartLoginModel;


    /**
     * Gets the shared TUDCCenter from MidCoreWrapper and starts with handle 0, so the first
     * registration is allowed.
     */
    public RegisterModel() {
        tudcCenter = MidCoreWrapper.getTUDCInstance();
        mHttpHandle = 0;
        mTudcSMSCodeListenerMap = new HashMap<String, TudcInnerListener.GetTudcSMSCodeListener>();
        mTudcCheckPhoneNumberVerifyListenerMap = new HashMap<String, TudcInnerListener.TudcCheckPhoneNumberVerifyListener>();
        mTudcRegisterByPhoneListenerMap = new HashMap<String, TudcInnerListener.TudcRegisterListener>();
        userSt = new UserSt();
        thirdPartLoginModel = new ThirdPartLoginModel();
    }


    /**
     * If a registration is already in flight, the call returns without sending anything and
     * without notifying this listener. The listener is mapped before the submit, so the entry
     * exists whenever the result comes back. If the submit returns handle 0, the entry is removed
     * again. The listener then gets REQ_CODE_PARAMETER_ERROR with an empty message, and
     * mHttpHandle stays 0.
     */
    @Override
    public void tudcRegisterByPhone(int type, String phone,
                                    String password, String smscode, String lt,
                                    String ds,
                                    String cc,
                                    String channel,
                                    ThirdPartParam thirdPartParam,
                                    Object objectUserData,
                                    TudcInnerListener.TudcRegisterListener listener) {

        LogUtils.d(TAG, "---phone==" + phone + "----cc====" + cc);

        if (0 == mHttpHandle) {
            mUUID = UUID.randomUUID().toString();
            mTudcRegisterByPhoneListenerMap.put(mUUID, listener);
            // The user data returns to TUDCOnResult unchanged. Its uuid picks the listener, and
            // its type and param choose between the plain path and the bind path.
            ThirdPartParamUserData userData = new ThirdPartParamUserData(thirdPartParam, mUUID, type);
            TUDCRegisterParam tudcRegisterParam = new TUDCRegisterParam();
            tudcRegisterParam.phone = phone;
            tudcRegisterParam.password = password;
            tudcRegisterParam.captcha = smscode;
            tudcRegisterParam.lt = lt;
            tudcRegisterParam.ds = ds;
            tudcRegisterParam.cc = cc;
            tudcRegisterParam.channel = channel;
            // The invite code is always sent as an empty string.
            tudcRegisterParam.invite_code = "";

            LogUtils.e(TAG, "Type:" + type);
            // The third-party type selects regorigin. regorigin stays unset when thirdPartParam is
            // null or when its type is none of the three cases shown.
            if (type != REGISTER_NOMAL) {
                if (null != thirdPartParam) {
                    switch (thirdPartParam.type) {
                        case ThirdPartParam.FACEBOOK_TYPE:
                            tudcRegisterParam.regorigin = "facebook";
                            LogUtils.e(TAG, "regorigin:facebook");
                            break;
                        case ThirdPartParam.GOOGLE_TYPE:
                            tudcRegisterParam.regorigin = "google";
                            LogUtils.e(TAG, "regorigin:google");
                            break;
                        case ThirdPartParam.TWITTER_TYPE:
                            tudcRegisterParam.regorigin = "twitter";
                            LogUtils.e(TAG, "regorigin:twitter");
                            break;
                    }
                }

            }
            // The outcome arrives later through TUDCOnResult on this object. A returned 0 means
            // the request was not sent.
            mHttpHandle = tudcCenter.TUDCRegisterByPhone(tudcRegisterParam, userData, this);
            if (0 == mHttpHandle) {
                mTudcRegisterByPhoneListenerMap.remove(mUUID);
                if (null != listener) {
                    listener.onTudcRegisterCodeError(Consts.REQ_CODE_PARAMETER_ERROR, "");
                }
            }
        }

    }

    /**
     * Branches first on code, where 0 is success, then on flag to pick the operation. The uuid
     * from the user data selects the listener. Any user data that is not ThirdPartParamUserData
     * leaves uuid null, and then no listener is reached. Example: a register result with code
     * REQ_CODE_CHECK_SIGN_ERR clears mHttpHandle and has msg replaced by a resource string. It
     * then goes to onTudcRegisterCodeError, and its entry is removed.
     */
    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String msg, int http_code, Object result, Object user_data) {
        LogUtils.e(TAG, "TUDCOnResult---httpHandle:" + httpHandle + "---flag:" + flag + "-----code:"
                + code + "-------msg:" + msg + "------http_code------result:" + result + "-------user_data:" + user_data);

        String uuid = null;
        // Defaults to 0, which equals REGISTER_NOMAL, so a result without usable user data is
        // treated as plain.
        int type = 0;
        ThirdPartParam thirdPartParam = null;
        if (user_data instanceof ThirdPartParamUserData) {
            ThirdPartParamUserData paramUserData = (ThirdPartParamUserData) user_data;
            uuid = paramUserData.mUuid;
            type = paramUserData.mType;
            thirdPartParam = paramUserData.mParam;
        }


        if (0 == code) {


            switch (flag) {
                // SMS verification code request
                case Consts.REQ_GET_SMS_CODE:
                    // On SMS code success the listener is notified and its entry removed. The
                    // entry is removed even if the mapped listener was null.
                    if (!TextUtils.isEmpty(uuid)) {
                        mTudcSMSCodeListener = mTudcSMSCodeListenerMap.get(uuid);
                        if (null != mTudcSMSCodeListener) {
                            mTudcSMSCodeListener.onGetTudcSMSCodeSuccess();
                        }

                        mTudcSMSCodeListenerMap.remove(uuid);
                    }
                    break;
                // register by phone
                case Consts.REQ_REGISTER_BY_PHONE:
                    if (!TextUtils.isEmpty(uuid)) {
                        // uuid is assigned twice, so it is not effectively final and cannot be
                        // captured by the anonymous listeners below. This final copy is captured
                        // instead.
                        final String registerUuid = uuid;
                        mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(uuid);

                        // A registration made without a listener goes on all the same: its bind
                        // must still run and mHttpHandle must still be cleared.
                        if (mTudcRegisterByPhoneListenerMap.containsKey(uuid)) {


                            // Type 0, or any type without a third-party param, reports success
                            // only after the user st is fetched. Other types first bind the
                            // third-party account and then fetch st. Either way the listener
                            // receives userid, nickname and st together.
                            if (type == REGISTER_NOMAL || null == thirdPartParam) {

                                if (null != userSt) {
                                    // The callback looks the register listener up again by
                                    // registerUuid. That way it reports to the listener of this
                                    // request rather than to whatever the shared scratch field
                                    // holds by then.
                                    userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
                                        @Override
                                        public void onTudcGetUserStSuccess(final String userid, final String nickname, final String st) {
                                            if (!TextUtils.isEmpty(registerUuid)) {
                                                mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(registerUuid);
                                                if (null != mTudcRegisterByPhoneListener) {
                                                    mTudcRegisterByPhoneListener.onTudcRegisterSuccess(userid, nickname, st);

                                                    mTudcRegisterByPhoneListenerMap.remove(registerUuid);
                                                }
                                            }
                                            // The handle is cleared only after st arrives. New
                                            // registrations therefore stay blocked until the whole
                                            // register-then-fetch sequence has finished.
                                            mHttpHandle = 0;
                                        }

                                        @Override
                                        public void onTudcGetUserStError(final int http_code, final String msg) {


                                            if (!TextUtils.isEmpty(registerUuid)) {
                                                mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(registerUuid);
                                                if (null != mTudcRegisterByPhoneListener) {
                                                    mTudcRegisterByPhoneListener.onTudcRegisterCodeError(http_code, msg);
                                                    mTudcRegisterByPhoneListenerMap.remove(registerUuid);
                                                }
                                            }

                                            // A failed st fetch is reported as a registration
                                            // error with the fetch's own code and message, and it
                                            // still frees the busy flag.
                                            mHttpHandle = 0;
                                        }
                                    });
                                }


                            } else {
                                // Maps the third-party type to a bind platform constant. Only
                                // Google supplies a name, its gmail, which fills both name fields
                                // of the login param. Facebook and Twitter pass null there.
                                int loginPlatformFrom = 0;
                                String tudcName = null;
                                if (null != thirdPartParam) {
                                    switch (thirdPartParam.type) {
                                        case ThirdPartParam.FACEBOOK_TYPE:
                                            loginPlatformFrom = Consts.TELNOVEL_BIND_TYPE_FACEBOOK;
                                            break;
                                        case ThirdPartParam.GOOGLE_TYPE:
                                            loginPlatformFrom = Consts.TELNOVEL_BIND_TYPE_GOOGLE_PLUS;
                                            tudcName = thirdPartParam.gmail;
                                            break;
                                        case ThirdPartParam.TWITTER_TYPE:
                                            loginPlatformFrom = Consts.TELNOVEL_BIND_TYPE_TWITTER;
                                            break;
                                    }
                                }

                                // The token, token_secret, open_id, api_key and api_secret values
                                // are copied from the third-party param into the login param as
                                // they are.
                                TUDCLoginParam loginParam = new TUDCLoginParam(
                                        loginPlatformFrom,
                                        tudcName, tudcName, null,
                                        thirdPartParam.token, thirdPartParam.token_secret,
                                        thirdPartParam.open_id, thirdPartParam.api_key,
                                        thirdPartParam.api_secret, null);

                                // The bind result is delivered by ThirdPartLoginModel through its
                                // own TUDCOnResult, which then calls this listener.
                                thirdPartLoginModel.TUDCBind(loginParam, null, new TudcInnerListener.ThirdPartyRelatedTudcListener() {
                                    @Override
                                    public void onThirdPartyRelatedTudcCompleled(boolean isSuccess) {
                                        if (isSuccess) {
                                            // A fresh UserSt is used here instead of the field.
                                            // Its success and error callbacks report to this
                                            // request's listener and clear the handle, as in the
                                            // plain path.
                                            UserSt userSt = new UserSt();
                                            userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
                                                @Override
                                                public void onTudcGetUserStSuccess(final String userid, final String nickname, final String st) {
                                                    if (!TextUtils.isEmpty(registerUuid)) {
                                                        mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(registerUuid);
                                                        if (null != mTudcRegisterByPhoneListener) {
                                                            mTudcRegisterByPhoneListener.onTudcRegisterSuccess(
                                                                    userid, nickname, st);

                                                            mTudcRegisterByPhoneListenerMap.remove(registerUuid);
                                                        }
                                                    }
                                                    mHttpHandle = 0;
                                                }

                                                @Override
                                                public void onTudcGetUserStError(final int http_code, final String msg) {


                                                    if (!TextUtils.isEmpty(registerUuid)) {
                                                        mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(registerUuid);
                                                        if (null != mTudcRegisterByPhoneListener) {
                                                            mTudcRegisterByPhoneListener.onTudcRegisterCodeError(http_code, msg);
                                                            mTudcRegisterByPhoneListenerMap.remove(registerUuid);
                                                        }
                                                    }

                                                    mHttpHandle = 0;
                                                }
                                            });


                                        }
                                    }

                                    @Override
                                    public void onThirdPartyRelatedTudcdError(final int http_code, final String msg) {
                                        // A failed bind reaches the caller as a registration error
                                        // carrying the bind's code and message, even though the
                                        // phone registration itself succeeded.
                                        if (!TextUtils.isEmpty(registerUuid)) {
                                            mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(registerUuid);
                                            if (null != mTudcRegisterByPhoneListener) {
                                                mTudcRegisterByPhoneListener.onTudcRegisterCodeError(http_code, msg);
                                                mTudcRegisterByPhoneListenerMap.remove(registerUuid);
                                            }
                                        }

                                        mHttpHandle = 0;
                                    }
                                });

                            }


                        }
                    }
                    break;
                // phone number verification code check
                case Consts.REQ_VERIFY_SMS_CODE:
                    // On verification success the listener is notified and the entry removed.
                    // Control then passes into default, which only breaks.
                    if (!TextUtils.isEmpty(uuid)) {
                        mTudcCheckPhoneNumberVerifyListener = mTudcCheckPhoneNumberVerifyListenerMap.get(uuid);
                        if (null != mTudcCheckPhoneNumberVerifyListener) {
                            mTudcCheckPhoneNumberVerifyListener.onTudcCheckPhoneNumberVerifyCodeSuccess();
                        }

                        mTudcCheckPhoneNumberVerifyListenerMap.remove(uuid);
                    }

                default:
                    break;

            }

        } else {

            // Any failed result frees the busy flag at once, whatever the flag, so a failed
            // registration never blocks the next one.
            mHttpHandle = 0;

            // For a sign-check error, the message shown to the listener is replaced by a string
            // resource when an application context exists. Otherwise the server's msg is kept.
            if (Consts.REQ_CODE_CHECK_SIGN_ERR == code) {
                if (null != Tudcsdk.getApplicationContext()) {
                    msg = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                }
            }

            // Each failure branch looks up the listener, notifies it and removes its entry. A
            // second result with the same uuid therefore finds no listener.
            switch (flag) {
                case Consts.REQ_GET_SMS_CODE:
                    if (!TextUtils.isEmpty(uuid)) {
                        mTudcSMSCodeListener = mTudcSMSCodeListenerMap.get(uuid);
                        if (null != mTudcSMSCodeListener) {
                            mTudcSMSCodeListener.onGetTudcSMSCodeError(code, msg);
                        }

                        mTudcSMSCodeListenerMap.remove(uuid);
                    }
                    break;
                case Consts.REQ_REGISTER_BY_PHONE:
                    if (!TextUtils.isEmpty(uuid)) {
                        mTudcRegisterByPhoneListener = mTudcRegisterByPhoneListenerMap.get(uuid);
                        if (null != mTudcRegisterByPhoneListener) {
                            mTudcRegisterByPhoneListener.onTudcRegisterCodeError(code, msg);
                        }

                        mTudcRegisterByPhoneListenerMap.remove(uuid);
                    }
                    break;
                case Consts.REQ_VERIFY_SMS_CODE:
                    if (!TextUtils.isEmpty(uuid)) {
                        mTudcCheckPhoneNumberVerifyListener = mTudcCheckPhoneNumberVerifyListenerMap.get(uuid);
                        if (null != mTudcCheckPhoneNumberVerifyListener) {
                            mTudcCheckPhoneNumberVerifyListener.onTudcCheckPhoneNumberVerifyCodeError(code, msg);
                        }

                        mTudcCheckPhoneNumberVerifyListenerMap.remove(uuid);
                    }
                    break;
                default:
                    break;

            }

        }


    }


}
