/*
 * Requests an SMS verification code through the shared TUDCCenter and routes the asynchronous
 * result back to the caller's listener. getSmsCode stores the listener in mListenerMap under a
 * fresh random UUID, passes that UUID with the request and keeps the returned handle in
 * mHttpHandle. TUDCOnResult clears the handle and recovers the key from a String userData. It then
 * dispatches on the result code and request flag to the SMS or email listener stored under that
 * key, and removes the entry.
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

public class GetVerifyCodeModel implements IGetVerifyCodeModel,TUDCHttpResultListener {
    private final String TAG = GetVerifyCodeModel.class.getSimpleName();

    private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();
    /**
     * Pending listeners keyed by request UUID; an entry is removed once its result has been
     * delivered to it.
     */
    private HashMap<String, Object> mListenerMap;
    /**
     * Non-zero while a request is outstanding; getSmsCode sends nothing until TUDCOnResult sets it
     * back to 0.
     */
    private int mHttpHandle = 0;

    TudcInnerListener.GetTudcEmaiCodeListener mGetTudcEmaiCodeListener;
    TudcInnerListener.GetTudcSMSCodeListener mGetTudcSMSCodeListener;

    public GetVerifyCodeModel() {
        mListenerMap = new HashMap<String, Object>();
    }

    @Override
    public void getSmsCode(String mobile, String areaCode, int businessType, Object userData, TudcInnerListener.GetTudcSMSCodeListener getTudcSMSCodeListener) {

        // A new key for each call, so a result carrying an earlier request's key cannot reach this
        // call's listener.
        String uuid = UUID.randomUUID().toString();

        // Assigned before the guard, so a call made while another request is pending still
        // replaces this field, even though that call sends nothing and gets no callback.
        mGetTudcSMSCodeListener = getTudcSMSCodeListener;
        //防止多次调用
        if (mHttpHandle == 0) {
            // Kept only for a request that is sent, so its result finds it.
            mListenerMap.put(uuid, mGetTudcSMSCodeListener);
            mHttpHandle = tudcCenter.TUDCGetSMSCode(mobile, areaCode, businessType, uuid, this);
            // A 0 handle means the center did not start the request. The caller is told at once
            // with REQ_CODE_PARAMETER_ERROR and an empty message, and mHttpHandle stays 0 so the
            // next call may try again.
            if (mHttpHandle == 0) {
                if (getTudcSMSCodeListener != null) {
                    getTudcSMSCodeListener.onGetTudcSMSCodeError(Consts.REQ_CODE_PARAMETER_ERROR, "");
                }
            }
        }
    }

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String description, int httpCode, Object result, Object userData) {
        // Cleared first, for every result, so a new getSmsCode call is accepted even when this
        // result is dropped below.
        mHttpHandle = 0;
        LogUtils.e(TAG, "TUDCOnResult---httpHandle:" + httpHandle + "---flag:" + flag + "-----code:" + code +
                "-------msg:" + description + "------http_code------result:" + result + "-------user_data:" + userData);
        String uuId = null;
        // Only a String userData is used as the map key. Anything else leaves uuId null; the check
        // below then lets it through, but every branch skips its callback because of the isEmpty
        // tests.
        if (userData != null && userData instanceof String) {
            uuId = (String) userData;
        }
        // A request made without a listener has nobody to answer.
        if (uuId != null && mListenerMap.get(uuId) == null) {
            mListenerMap.remove(uuId);
            return;
        }
        // Code 0 is success and any other code goes to the error callbacks. On success, flags
        // other than the email and SMS ones do nothing.
        switch (code) {
            case 0:   //请求成功
                switch (flag) {
                    case Consts.REQ_GET_EMAIL_IDENTIFYING_CODE://邮箱验证码
                        if (!TextUtils.isEmpty(uuId)) {
                            ((TudcInnerListener.GetTudcEmaiCodeListener) mListenerMap.get(uuId)).onGetTudcEmaiCodeCompleled();
                            mListenerMap.remove(uuId);
                        }
                        break;
                    case Consts.REQ_GET_SMS_CODE://短信验证码
                        if (!TextUtils.isEmpty(uuId)) {
                            ((TudcInnerListener.GetTudcSMSCodeListener) mListenerMap.get(uuId)).onGetTudcSMSCodeSuccess();
                            mListenerMap.remove(uuId);
                        }
                        break;
                }
                break;
            default:
                // For the sign-check error the server's description is replaced with a string
                // resource from the application context, when a context is available.
                if (Consts.REQ_CODE_CHECK_SIGN_ERR == code) {
                    if (Tudcsdk.getApplicationContext() != null) {
                        description = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                    }
                }
                //请求失败
                switch (flag) {
                    case Consts.REQ_GET_EMAIL_IDENTIFYING_CODE:
                        if (!TextUtils.isEmpty(uuId)) {
                            ((TudcInnerListener.GetTudcEmaiCodeListener) mListenerMap.get(uuId)).onGetTudcEmaiCodeError(code, description);
                            mListenerMap.remove(uuId);
                        }
                        break;
                    case Consts.REQ_GET_SMS_CODE:
                        if (!TextUtils.isEmpty(uuId)) {
                            ((TudcInnerListener.GetTudcSMSCodeListener) mListenerMap.get(uuId)).onGetTudcSMSCodeError(code, description);
                            mListenerMap.remove(uuId);
                        }
                        break;
                    // On failure, any other flag is answered through the email listener type,
                    // using the same code and description.
                    default:
                        if (!TextUtils.isEmpty(uuId)) {
                            ((TudcInnerListener.GetTudcEmaiCodeListener) mListenerMap.get(uuId)).onGetTudcEmaiCodeError(code, description);
                            mListenerMap.remove(uuId);
                        }
                        break;
                }
                break;
        }
    }
}
