/*
 * Runs account requests and routes their results back to callers by integer handle. Each public
 * request method takes the next value of the shared handle counter, starts a request object tagged
 * with it, and stores the caller's listener and user data under that handle. A finished request
 * reports through the static requestResult, which posts the outcome to a handler on the main
 * looper. The handler finds the handle's entry, cancels its pending timeout, removes the entry and
 * calls TUDCOnResult with the stored user data. If no result comes within 16 seconds, a delayed
 * message delivers a result with code -1 instead; getInstance must run before requestResult
 * because it creates the handler.
 */
package com.telnovel.tudcsdk.midcore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.telnovel.tudcsdk.midcore.listener.TUDCHttpProgressListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.midcore.param.TUDCMediaInfo;
import com.telnovel.tudcsdk.midcore.param.TUDCRegisterParam;
import com.transsion.json.Tson;
import com.transsion.tudc.core.requests.session.TokenStore;
import com.transsion.tudc.core.api.BindCheckRequest;
import com.transsion.tudc.core.api.BindFacebookRequest;
import com.transsion.tudc.core.api.BindGoogleRequest;
import com.transsion.tudc.core.api.BindPhoneRequest;
import com.transsion.tudc.core.api.BindTwitterRequest;
import com.transsion.tudc.core.api.CaptchaByEmailRequest;
import com.transsion.tudc.core.api.CaptchaByEmailVerifyRequest;
import com.transsion.tudc.core.api.CaptchaBySmsRequest;
import com.transsion.tudc.core.api.CaptchaBySmsVerifyRequest;
import com.transsion.tudc.core.api.CheckExistRequest;
import com.transsion.tudc.core.api.FileCheckRequest;
import com.transsion.tudc.core.api.GetStByTgtRequest;
import com.transsion.tudc.core.api.GetStByTokenRequest;
import com.transsion.tudc.core.api.LoginCaptchaRequest;
import com.transsion.tudc.core.api.LoginCommonRequest;
import com.transsion.tudc.core.api.LoginFacebookRequest;
import com.transsion.tudc.core.api.LoginGoogleRequest;
import com.transsion.tudc.core.api.LoginTwitterRequest;
import com.transsion.tudc.core.api.PasswordModifyRequest;
import com.transsion.tudc.core.api.PasswordResetRequest;
import com.transsion.tudc.core.api.PasswordVerifyRequest;
import com.transsion.tudc.core.api.PhoneRegisterRequest;
import com.transsion.tudc.core.api.ProfileEditRequest;
import com.transsion.tudc.core.api.ProfileGetRequest;
import com.transsion.tudc.core.api.UploadAvatarRequest;
import com.transsion.tudc.core.request.data.send.Profile;

/**
 * The single instance holds no fields of its own; every request method works on the static
 * counter, map and handler, so all callers reached through getInstance share them.
 */
@SuppressWarnings({"UnusedParameters", "SameReturnValue", "unused"})
public class TUDCCenter {
    public static final String TAG = "TUDCCenter";

    // Last handle issued, shared by every request method and incremented before each request, so
    // the first request gets 101.
    public static int handle = 100;
    private static final Object mResultLock = new Object();
    // Keyed by handle; holds entries only for requests still waiting for their result or timeout.
    private static SparseArray<HttpListenerInner> mHttpListener = new SparseArray<>();

    private static final int AF_MSG_RESULT = 0;
    private static final int AF_MSG_RESULT_TIMEOUT = 1;
    // Timeout in milliseconds: 16 * 1000 = 16000, so 16 seconds.
    private static final int AF_MSG_TIMEOUT_TIME = 16 * 1000;

    // Created in getInstance and bound to the main looper; requestResult and AfAddHttpListener
    // both post to it.
    private static MainHandler mMainHandler;
    private static TUDCCenter mTUDCInstance;

    // One delivery for a handle, either a server result or the timeout response; the handler
    // passes flag, code, msg, http_code and result unchanged to TUDCOnResult.
    private static class HttpResponseInner {
        HttpResponseInner(int handle, int flag, int code, String msg, int http_code, Object result, int progress) {
            this.httpHandle = handle;
            this.code = code;
            this.result = result;
            this.msg = msg;
            this.progress = progress;
            this.http_code = http_code;
            this.flag = flag;
        }

        int httpHandle;
        int flag;
        int code;
        String msg;
        int http_code;
        Object result;
        int progress;
    }

    // Per-request entry kept in mHttpListener from registration until its result or timeout is
    // delivered; mUserData is handed back to the listener untouched.
    private static class HttpListenerInner {
        HttpListenerInner(TUDCHttpResultListener resultListener, TUDCHttpProgressListener progressListener, Object userData) {
            this.mResultListener = resultListener;
            this.mProgressListener = progressListener;
            this.mUserData = userData;
        }

        private TUDCHttpResultListener mResultListener;
        private TUDCHttpProgressListener mProgressListener;
        private Object mUserData;
        // The timeout message's object, by which a result cancels this handle's timeout alone.
        private HttpResponseInner mTimeout;
    }

    // Runs on the main looper, so listener callbacks happen on the main thread and the lookups and
    // removals done here happen one message at a time.
    private static class MainHandler extends Handler {
        MainHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            HttpResponseInner response;
            HttpListenerInner inner;
            switch (msg.what) {
                case AF_MSG_RESULT:
                    response = (HttpResponseInner) msg.obj;
                    // A null entry means the handle was never registered (handle 0 or no listener
                    // given) or was already answered, so the result is dropped.
                    inner = mHttpListener.get(response.httpHandle);
                    if (inner != null) {
                        // Cancelling here keeps the queued timeout from sitting in the queue for
                        // the rest of its 16 seconds; even if it ran, the entry removal below
                        // would make it do nothing.
                        removeMessages(AF_MSG_RESULT_TIMEOUT, inner.mTimeout);
                        if (msg.what == AF_MSG_RESULT) {
                            if (inner.mResultListener != null) {
                                // Removed before the callback, so a second result or a later
                                // timeout for the same handle finds no entry, and a listener that
                                // throws does not leave the entry behind.
                                AfRemoveHttpListener(response.httpHandle);
                                try {
                                    inner.mResultListener.TUDCOnResult(response.httpHandle, response.flag,
                                            response.code, response.msg, response.http_code,
                                            response.result, inner.mUserData);
                                } catch (Exception e) {
                                    // Exceptions from listener code are caught and logged so one
                                    // failing callback does not stop the handler from serving
                                    // other requests.
                                    Log.e(TAG, "handleMessage: e = " + e.toString());
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (inner.mProgressListener != null) {
                                inner.mProgressListener.TUDCOnProgress(response.httpHandle, response.flag,
                                        response.progress, inner.mUserData);
                            }
                        }
                    }
                    break;
                // Fires 16 seconds after registration and acts only while the entry is still
                // present, that is, when no result has been delivered for this handle.
                case AF_MSG_RESULT_TIMEOUT:
                    response = (HttpResponseInner) msg.obj;
                    inner = mHttpListener.get(response.httpHandle);
                    if (inner != null && inner.mResultListener != null) {
                        AfRemoveHttpListener(response.httpHandle);
                        try {
                            // The listener receives the timeout response built in
                            // AfAddHttpListener: flag 0, code -1, empty msg, http_code 0 and an
                            // empty string as result.
                            inner.mResultListener.TUDCOnResult(response.httpHandle, response.flag,
                                    response.code, response.msg, response.http_code,
                                    response.result, inner.mUserData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }

    private TUDCCenter() {
    }

    // Synchronized so concurrent first calls create one instance and one handler; the handler is
    // bound to the main looper whatever thread calls this.
    public static synchronized TUDCCenter getInstance() {
        if (mTUDCInstance == null) {
            mTUDCInstance = new TUDCCenter();
            mMainHandler = new MainHandler(Looper.getMainLooper());
        }
        return mTUDCInstance;
    }

    // Registers only when handle is non-zero and at least one listener is given; otherwise no
    // entry or timeout exists and any result for this handle is dropped. Reusing a handle replaces
    // the earlier entry.
    private void AfAddHttpListener(int handle, TUDCHttpResultListener resultListener, TUDCHttpProgressListener progressListener, Object userData) {
        if (handle != 0 && (resultListener != null || progressListener != null)) {
            HttpListenerInner inner = new HttpListenerInner(resultListener, progressListener, userData);
            mHttpListener.put(handle, inner);
            // Schedules a timeout result that is delivered if no response arrives in time
            HttpResponseInner response = new HttpResponseInner(TUDCCenter.handle, 0, -1, "", 0, "", -1);
            inner.mTimeout = response;
            // MainHandler reads only what and obj, so arg1 and arg2 carry nothing it uses.
            Message msg = Message.obtain(mMainHandler, AF_MSG_RESULT_TIMEOUT, AF_MSG_RESULT, 0, response);
            // The 16000 ms are counted from registration, which happens after the request's
            // execute call has returned.
            mMainHandler.sendMessageDelayed(msg, AF_MSG_TIMEOUT_TIME);
        }
    }

    // Static so the static handler can call it; handle 0 is ignored, matching AfAddHttpListener,
    // which never stores it.
    private static void AfRemoveHttpListener(int handle) {
        if (handle != 0) {
            mHttpListener.remove(handle);
        }
    }

    // Called when a request finishes; it may be called from any thread because delivery is posted
    // to mMainHandler. mResultLock serializes concurrent callers.
    public static void requestResult(int handle, int flag, int code, String msg, int http_code, Object result) {
        synchronized (mResultLock) {
            // The response carries the caller's handle so the handler can find the entry
            // registered under it; if the request has already timed out, the entry is gone and
            // this result is dropped.
            HttpResponseInner response = new HttpResponseInner(handle, flag, code,
                    msg, http_code, result, -1);
            Message msgdata = Message.obtain(mMainHandler, AF_MSG_RESULT, AF_MSG_RESULT, 0, response);
            // sendMessage only queues the result, so the listener runs later on the main thread,
            // never inside this call.
            mMainHandler.sendMessage(msgdata);
        }
    }

    // Each request method follows the same order: increment the shared handle, start the request
    // tagged with it, register the listener, and return the handle so the caller can match the
    // later TUDCOnResult call.
    public int TUDCGetEMailCode(String email, int businessType, Object userData, TUDCHttpResultListener listener) {
        // After Integer.MAX_VALUE the increment wraps to negative values; a handle that reaches 0
        // gets no listener.
        handle++;
        new CaptchaByEmailRequest(businessType, email, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCCheckVerifyEmailCode(String email, String code, int businessType, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new CaptchaByEmailVerifyRequest(email, code, businessType, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCGetStByToken(String openid, String token, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new GetStByTokenRequest(openid, token, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCCheckIsBindPhone(Object userData, TUDCHttpResultListener listener) {
        handle++;
        new BindCheckRequest(handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    // An unknown type starts no request but still registers the listener, so it receives only the
    // timeout result with code -1 after 16 seconds.
    public int TUDCBind(TUDCLoginParam loginParam, Object userData, TUDCHttpResultListener listener) {
        handle++;

        switch (loginParam.type) {
            case Consts.TELNOVEL_BIND_TYPE_PHONE:
                new BindPhoneRequest(loginParam.cc, loginParam.phone, loginParam.captcha, handle).execute();
                break;
            case Consts.TELNOVEL_BIND_TYPE_GOOGLE_PLUS:
                new BindGoogleRequest(loginParam.open_id, loginParam.email, loginParam.token, handle).execute();
                break;
            case Consts.TELNOVEL_BIND_TYPE_FACEBOOK:
                new BindFacebookRequest(loginParam.open_id, loginParam.token, handle).execute();
                break;
            case Consts.TELNOVEL_BIND_TYPE_TWITTER:
                new BindTwitterRequest(loginParam.open_id, loginParam.token,
                        loginParam.token_secret, handle).execute();
                break;
            default:

                break;
        }
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCLogin(TUDCLoginParam loginParam, Object userData, TUDCHttpResultListener listener) {
        handle++;
        switch (loginParam.type) {
            // The three password logins share LoginCommonRequest and pass the type through; only
            // the account field chosen (user_name, email or phone) differs.
            case Consts.TELNOVEL_LOGIN_USERNAME:
                new LoginCommonRequest(loginParam.type, loginParam.cc,
                        loginParam.user_name, loginParam.password, handle).execute();
                break;
            case Consts.TELNOVEL_LOGIN_EMAIL:
                new LoginCommonRequest(loginParam.type, loginParam.cc,
                        loginParam.email, loginParam.password, handle).execute();
                break;
            case Consts.TELNOVEL_LOGIN_PHONE:
                new LoginCommonRequest(loginParam.type, loginParam.cc,
                        loginParam.phone, loginParam.password, handle).execute();
                break;
            // Captcha login sends phone and captcha instead of a password.
            case Consts.TELNOVEL_LOGIN_CAPTCHA:
                new LoginCaptchaRequest(loginParam.cc, loginParam.phone, loginParam.captcha, handle).execute();
                break;
            case Consts.TELNOVEL_LOGIN_GOOGLE_PLUS:
                new LoginGoogleRequest(loginParam.open_id, loginParam.email, loginParam.token, handle).execute();
                break;
            case Consts.TELNOVEL_LOGIN_FACEBOOK:
                new LoginFacebookRequest(loginParam.open_id, loginParam.token, handle).execute();
                break;
            case Consts.TELNOVEL_LOGIN_TWITTER:
                new LoginTwitterRequest(loginParam.open_id, loginParam.token,
                        loginParam.token_secret, handle).execute();
                break;
            // As in TUDCBind, an unmatched type leads only to the timeout result.
            default:

                break;
        }
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    // Chooses the account field the same way as the password logins and also forwards password;
    // captcha, social and other types start no request and only time out.
    public int TUDCCheckExist(TUDCLoginParam loginParam, Object userData, TUDCHttpResultListener listener) {
        handle++;
        switch (loginParam.type) {
            case Consts.TELNOVEL_LOGIN_USERNAME:
                new CheckExistRequest(loginParam.type, loginParam.cc,
                        loginParam.user_name, loginParam.password, handle).execute();
                break;
            case Consts.TELNOVEL_LOGIN_EMAIL:
                new CheckExistRequest(loginParam.type, loginParam.cc,
                        loginParam.email, loginParam.password, handle).execute();
                break;
            case Consts.TELNOVEL_LOGIN_PHONE:
                new CheckExistRequest(loginParam.type, loginParam.cc,
                        loginParam.phone, loginParam.password, handle).execute();
                break;
            default:

                break;
        }
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCCheckVerifyCode(String cc, String phone, String captcha, int businessType, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new CaptchaBySmsVerifyRequest(cc, phone, captcha, businessType, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCFileCheck(String checksum, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new FileCheckRequest(checksum, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    // The request takes the arguments in a different order: accountType first, then cc, account,
    // newPwd and captcha.
    public int TUDCPasswordReset(String account, String cc, String newPwd, String captcha, int accountType, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new PasswordResetRequest(accountType, cc, account, newPwd, captcha, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCRegisterByPhone(TUDCRegisterParam params, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new PhoneRegisterRequest(params.cc, params.phone, params.password, params.captcha, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    // Takes no credentials from the caller; the request is built from the handle alone.
    public int TUDCGetUserSt(Object userData, TUDCHttpResultListener listener) {
        handle++;
        new GetStByTgtRequest(handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCPasswordModify(String oldPwd, String newPwd, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new PasswordModifyRequest(oldPwd, newPwd, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCPasswordVerify(String password, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new PasswordVerifyRequest(password, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    // The only method that passes a progress listener; an entry is registered if either listener
    // is non-null, and only mediaInfo.path is read from mediaInfo.
    public int TUDCMediaUpload(TUDCMediaInfo mediaInfo, Object userData, TUDCHttpResultListener listener, TUDCHttpProgressListener httpProgressListener) {
        handle++;
        new UploadAvatarRequest(mediaInfo.path, handle).execute();
        AfAddHttpListener(handle, listener, httpProgressListener, userData);
        return handle;
    }

    public int TUDCLogout() {
        return logout();
    }

    // Calls clearTgt on a new TokenStore and returns 0 without a handle, listener or timeout.
    public static int logout() {
        new TokenStore().clearTgt();
        return 0;
    }

    // The request takes businessType, then cc before phone, the reverse of this method's parameter
    // order.
    public int TUDCGetSMSCode(String phone, String cc, int businessType, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new CaptchaBySmsRequest(businessType, cc, phone, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public void loginByPhone() {

    }

    public int TUDCGetProfile(String st, String mode, Object userData, TUDCHttpResultListener listener) {
        handle++;
        new ProfileGetRequest(st, mode, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }

    public int TUDCEditProfile(String openId, String param, Object userData, TUDCHttpResultListener listener) {
        handle++;
        // param must be JSON that Tson maps onto Profile; openId is then set on the parsed object.
        Profile profile = Tson.fromJson(param, Profile.class);
        // openId must be a decimal long, or Long.valueOf throws NumberFormatException after handle
        // was already incremented and before any request or listener is set up, so that handle
        // number goes unused.
        profile.setOpenid(Long.valueOf(openId));
        new ProfileEditRequest(profile, handle).execute();
        AfAddHttpListener(handle, listener, null, userData);
        return handle;
    }
}
