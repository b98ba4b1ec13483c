/*
 * Runs a login through the shared TUDC center and finishes it with follow-up steps chosen by the
 * caller's login type before reporting to a TudcLoginListener. login stores the listener under a
 * fresh UUID and sends a UserData carrying that UUID, the login parameters and the type, which
 * TUDCOnResult reads back. On success, a normal login fetches the user's st, a verify-identity
 * login first binds the third-party account, and a check-bind-phone login first checks for a bound
 * phone number. Each of these paths ends by calling the stored listener and removing its entry.
 * mHttpHandle blocks new logins until one of these paths, or a failed result, sets it back to 0.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

public class LoginModel implements ILoginModel, TUDCHttpResultListener {

    /**
     * Pending login listeners keyed by the UUID carried in UserData; each path that reports an
     * outcome removes its key.
     */
    private HashMap<String, Object> mListenerMap;
    /**
     * Non-zero while a login is in flight. On a successful result it is cleared only inside the
     * follow-up callbacks, not when the first result arrives.
     */
    private int mHttpHandle = 0;

    /**
     * Values for the type argument of login; TUDCOnResult compares against them to pick the
     * follow-up path after a successful login result.
     */
    public static int NORMAL_LOGIN = 0;
    public static int VERIFY_IDENTIDY = 1;
    public static int CHECK_BIND_PHONE =2;

    TudcInnerListener.TudcLoginListener mTudcLoginListener;
    /**
     * Created once per model and reused for both the bind follow-up and the bound-phone follow-up.
     */
    ThirdPartLoginModel thirdPartLoginModel;

    public LoginModel() {
        mListenerMap = new HashMap<String, Object>();
        thirdPartLoginModel = new ThirdPartLoginModel();
    }

    /**
     * Returns the handle of the login in flight. This is a new handle if this call sent one, or 0
     * if the center refused it, in which case the listener gets REQ_CODE_PARAMETER_ERROR at once.
     * When a login is already pending, the earlier handle is returned and this call's listener is
     * neither stored nor called.
     */
    @Override
    public int login(TUDCLoginParam loginParam, final int type, Object object, TudcInnerListener.TudcLoginListener tudcLoginListener) {

        //防止多次调用
        if (mHttpHandle == 0) {
            String uuId = UUID.randomUUID().toString();

            mTudcLoginListener = tudcLoginListener;
            // Registered before sending, so the result handler can find the listener by the UUID
            // inside UserData.
            mListenerMap.put(uuId, mTudcLoginListener);
            // The type travels with the request, so the result handler knows which follow-up to
            // run without relying on any other field.
            UserData userData = new UserData(loginParam, uuId, type);
            mHttpHandle = MidCoreWrapper.getTUDCInstance().TUDCLogin(loginParam, userData, this);
            if (mHttpHandle == 0) {
                if (tudcLoginListener != null) {
                    tudcLoginListener.onTudcLoginError(Consts.REQ_CODE_PARAMETER_ERROR, "");
                }
            }

        }
        return mHttpHandle;
    }

    @Override
    public void TUDCOnResult(int httpHandle, final int flag, int code, String description, int httpCode, Object result, Object userData) {
        LogUtils.i("LoginModel", "LoginModel: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code + " msg=" + description + " result:" + result + " user_data:" + userData);
        String uuId = null;
        int loginType = 0;
        // Default empty parameters, replaced only when userData is a UserData. If it is not, uuId
        // stays null and no branch below calls a listener.
        TUDCLoginParam loginParam = new TUDCLoginParam();
        if (userData != null && userData instanceof UserData) {
            uuId = ((UserData) userData).mUuid;
            loginType = ((UserData) userData).mLogintype;
            loginParam = ((UserData) userData).mParam;
        }
        if (code == 0) {   //请求成功
            switch (flag) {
                case Consts.REQ_LONGIN_BASE://登录
                case Consts.REQ_LONGIN_BY_CAPTCHA:
                case Consts.REQ_LONGIN_BY_GOOGLE_PLUS:
                case Consts.REQ_LONGIN_BY_FACEBOOK:
                case Consts.REQ_LONGIN_BY_TWITTER:
                case Consts.REQ_LONGIN_BY_TGT:
                    if (!TextUtils.isEmpty(uuId)) {
                        // This uuid is used only for the bound-phone query sent at the end of this
                        // block, not as a map key.
                        String uuid = UUID.randomUUID().toString();
                        // uuId is assigned more than once above, so it is not effectively final;
                        // this final copy is what the anonymous listeners capture.
                        final String loginUuid = uuId;
                        // Normal login fetches the user's st and passes it, with mobile and email,
                        // to onTudcLoginSuccess. Either outcome of the st fetch removes the entry
                        // and clears mHttpHandle.
                        if (loginType == NORMAL_LOGIN) {
                            UserSt userSt = new UserSt();
                            userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
                                @Override
                                public void onTudcGetUserStSuccess(String tudcSt, String mobile, String email) {
                                    //登录成功
                                    if (mListenerMap.get(loginUuid) != null) {
                                        ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginSuccess(tudcSt, mobile, email);
                                    }
                                    mListenerMap.remove(loginUuid);
                                    // Clearing here, after the st step, keeps new logins blocked
                                    // until the whole sequence has finished.
                                    mHttpHandle = 0;
                                }

                                @Override
                                public void onTudcGetUserStError(int code, String msg) {
                                    if (mListenerMap.get(loginUuid) != null) {
                                        ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginError(code, msg);
                                    }
                                    mListenerMap.remove(loginUuid);
                                    mHttpHandle = 0;
                                }
                            });
                        } else if (loginType == VERIFY_IDENTIDY) {
                            // 绑定第三方账号
                            int type = 0;
                            // Maps the third-party login type to a bind type; an unmatched type
                            // leaves the value 0.
                            switch (loginParam.third_loginType) {
                                case TUDCLoginParam.FACEBOOK_TYPE:
                                    type = Consts.TELNOVEL_BIND_TYPE_FACEBOOK;
                                    break;
                                case TUDCLoginParam.GOOGLE_TYPE:
                                    type = Consts.TELNOVEL_BIND_TYPE_GOOGLE_PLUS;
                                    break;
                                case TUDCLoginParam.TWITTER_TYPE:
                                    type = Consts.TELNOVEL_BIND_TYPE_TWITTER;
                                    break;
                                default:
                                    break;
                            }
                            String email = loginParam.email;
                            // The bind parameters reuse the token, token secret, open id, api key
                            // and api secret from the original login parameters, with the email
                            // passed in two positions.
                            TUDCLoginParam bindParam = new TUDCLoginParam(type, email, email, null,
                                    loginParam.token, loginParam.token_secret, loginParam.open_id, loginParam.api_key,
                                    loginParam.api_secret, null);
                            thirdPartLoginModel.TUDCBind(bindParam, null,
                                    new TudcInnerListener.ThirdPartyRelatedTudcListener() {
                                        @Override
                                        public void onThirdPartyRelatedTudcCompleled(boolean isBound) {
                                            // Only a bound result leads to the st fetch and the
                                            // login success or error callback.
                                            if (isBound) {
                                                UserSt userSt = new UserSt();
                                                userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
                                                    @Override
                                                    public void onTudcGetUserStSuccess(String tudcSt, String tudcLoginName, String tudcAccount) {
                                                        //登录成功
                                                        if (mListenerMap.get(loginUuid) != null) {
                                                            ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginSuccess(tudcSt, tudcLoginName, tudcAccount);
                                                        }
                                                        mListenerMap.remove(loginUuid);
                                                        mHttpHandle = 0;
                                                    }

                                                    @Override
                                                    public void onTudcGetUserStError(int code, String msg) {
                                                        if (mListenerMap.get(loginUuid) != null) {
                                                            ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginError(code, msg);
                                                        }
                                                        mListenerMap.remove(loginUuid);
                                                        mHttpHandle = 0;
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onThirdPartyRelatedTudcdError(int code, String description) {
                                            if (mListenerMap.get(loginUuid) != null) {
                                                ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginError(code, description);
                                            }
                                            mListenerMap.remove(loginUuid);
                                            mHttpHandle = 0;
                                        }
                                    });
                        }else if (loginType == CHECK_BIND_PHONE){
                            // Bound-phone check: a bound account goes on to the st fetch and
                            // reports success. An unbound one fails with
                            // REQ_CODE_LOGIN_PHONE_NOT_BIND_ERROR and an empty message.
                            thirdPartLoginModel.TUDCCheckIsBindPhone(new TudcInnerListener.ThirdPartyRelatedPhoneNumberListener() {

                                @Override
                                public void onThirdPartyRelatedPhoneNumberCompleled(boolean isBound, String mobile, String countryCode) {
                                    //已绑定手机号则回调登录成功，否则回调未绑定错误
                                    if(isBound){
                                        UserSt userSt = new UserSt();
                                        userSt.getUserSt(null, new TudcInnerListener.TudcGetUserStListener() {
                                            @Override
                                            public void onTudcGetUserStSuccess(String tudcSt, String tudcLoginName, String tudcAccount) {
                                                //登录成功
                                                if (mListenerMap.get(loginUuid) != null) {
                                                    ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginSuccess(tudcSt, tudcLoginName, tudcAccount);
                                                }
                                                mListenerMap.remove(loginUuid);
                                                mHttpHandle = 0;
                                            }

                                            @Override
                                            public void onTudcGetUserStError(int code, String msg) {
                                                if (mListenerMap.get(loginUuid) != null) {
                                                    ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginError(code, msg);
                                                }
                                                mListenerMap.remove(loginUuid);
                                                mHttpHandle = 0;
                                            }
                                        });
                                    }else{
                                        if (mListenerMap.get(loginUuid) != null) {
                                            ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).
                                                    onTudcLoginError(Consts.REQ_CODE_LOGIN_PHONE_NOT_BIND_ERROR, "");
                                        }

                                        mListenerMap.remove(loginUuid);
                                        mHttpHandle = 0;
                                    }
                                }

                                @Override
                                public void onThirdPartyRelatedPhoneNumberError(int code, String description) {
                                    //登录失败
                                    if (mListenerMap.get(loginUuid) != null) {
                                        ((TudcInnerListener.TudcLoginListener) mListenerMap.get(loginUuid)).onTudcLoginError(code, description);
                                    }
                                    mListenerMap.remove(loginUuid);
                                    mHttpHandle = 0;
                                }
                            });
                        }
                        // Sent after whichever branch above has started, for every login type,
                        // with the new uuid and a null listener.
                        MidCoreWrapper.getTUDCInstance().TUDCCheckIsBindPhone(uuid, null);
                    }
                    break;
            }
        } else {//请求失败
            // A failed result clears the handle at once, because no follow-up step runs.
            mHttpHandle = 0;
            switch (flag) {
                case Consts.REQ_LONGIN_BASE://登录
                case Consts.REQ_LONGIN_BY_CAPTCHA:
                case Consts.REQ_LONGIN_BY_GOOGLE_PLUS:
                case Consts.REQ_LONGIN_BY_FACEBOOK:
                case Consts.REQ_LONGIN_BY_TWITTER:
                // Unlike the success switch, this list includes REQ_LONGIN_CHECK_EXIST.
                case Consts.REQ_LONGIN_CHECK_EXIST:
                case Consts.REQ_LONGIN_BY_TGT:
                    if (!TextUtils.isEmpty(uuId)) {
                        // For the sign-check error the description is replaced with a string
                        // resource from the application context, when one is available.
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code) {
                            if (Tudcsdk.getApplicationContext() != null) {
                                description = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                            }
                        }
                        //登录失败
                        if (mListenerMap.get(uuId) != null) {
                            ((TudcInnerListener.TudcLoginListener) mListenerMap.get(uuId)).onTudcLoginError(code, description);
                        }
                        mListenerMap.remove(uuId);
                    }
                    break;
                default:
                    // Other flags report the error with the code and description as received,
                    // without the sign-check replacement.
                    if (!TextUtils.isEmpty(uuId)) {
                        //登录失败
                        if (mListenerMap.get(uuId) != null) {
                            ((TudcInnerListener.TudcLoginListener) mListenerMap.get(uuId)).onTudcLoginError(code, description);
                        }
                        mListenerMap.remove(uuId);
                    }
                    break;
            }
        }
    }

    /**
     * Sent as the request's userData, so the result handler gets back the UUID key, the original
     * parameters needed for the bind step, and the login type.
     */
    class UserData {
        public String mUuid;        // 事件id
        public TUDCLoginParam mParam;
        public int mLogintype;      // 登录类型

        UserData(TUDCLoginParam param, String uuid, int logintype) {
            this.mParam = param;
            this.mUuid = uuid;
            this.mLogintype = logintype;
        }

    }
}
