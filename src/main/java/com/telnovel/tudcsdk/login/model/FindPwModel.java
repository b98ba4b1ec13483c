/*
 * Runs email and SMS code requests, code checks, and password reset, modify and verify against
 * TUDCCenter, and dispatches each reply by its flag to the matching listener type. Every request
 * carries a fresh UUID as userData, and its listener is stored under that UUID in mListenerMap.
 * TUDCOnResult casts the stored listener to the interface its flag implies, calls the success or
 * error method, and removes the entry. getEmailCode, onCheckVerifyCode and onSetupPassword also
 * share mHttpHandle as a one-request-at-a-time gate, which TUDCOnResult reopens when the matching
 * handle reports back. onCheckVerifyEmailCode, onPasswordModify and onPasswordVerify run without
 * that gate.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.GetTudcEmaiCodeListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.GetTudcSMSCodeListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.TudcCheckVerifyCodeListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.TudcCheckVerifyEmailCodeListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.TudcPasswordModifyListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.TudcPasswordResetListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.TudcPasswordVerifyListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

public class FindPwModel implements IFindPwModel, TUDCHttpResultListener {

    private final String TAG = FindPwModel.class.getSimpleName();

    private TUDCCenter tudcCenter;
    
    /**
     * Handle of the pending gated request, or 0 when none is pending. Any non-zero value makes the
     * three gated methods return without doing anything.
     */
    private int mHttpHandle = 0;
    /**
     * Values are listeners of several interfaces, and TUDCOnResult picks the cast by flag. A UUID
     * must therefore only be answered under the flag of the request that stored it.
     */
    private HashMap<String, Object> mListenerMap;
    
    public FindPwModel() {
        tudcCenter = MidCoreWrapper.getTUDCInstance();
        mListenerMap = new HashMap<String, Object>();
    }

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String desc, int httpCode, Object result,
            Object userData) {
        // Only the result of the gated request clears the gate; results of the ungated
        // onCheckVerifyEmailCode, onPasswordModify and onPasswordVerify leave it.
        if (httpHandle == mHttpHandle) {
            mHttpHandle = 0;
        }
            LogUtils.i(TAG, "FindPwModel: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code + " msg=" + desc
                    + " result:" + result + " user_data:" + userData);
        
        String uuId = null;
        // userData returns the UUID given to the request. A non-String value leaves uuId null,
        // which passes the guard below and makes every case a no-op.
        if (userData != null && userData instanceof String) {
            uuId = (String) userData;
        }
        // A request made without a listener has nobody to answer.
        if (uuId != null && mListenerMap.get(uuId) == null) {
            mListenerMap.remove(uuId);
            return;
        }

        // Each case follows one pattern: code 0 calls the success method, any other code calls the
        // error method with desc, and both remove the entry.
        switch (flag) {
            // Casts to the TudcPasswordVerifyListener that onPasswordVerify registers.
            case Consts.REQ_VERIFY_PASSWORD:
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        ((TudcPasswordVerifyListener)mListenerMap.get(uuId)).onPasswordVerifySuccess();
                        mListenerMap.remove(uuId);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuId)) {
                        // Every error branch repeats this step. With an application context, desc
                        // is replaced by R.string.a for a sign-check failure; without one, the
                        // server text is kept.
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        ((TudcPasswordVerifyListener)mListenerMap.get(uuId)).onPasswordVerifyError(code, desc);
                        mListenerMap.remove(uuId);
                    }
                }
                
                break;
            // Casts to the TudcPasswordModifyListener that onPasswordModify registers.
            case Consts.REQ_MODIFY_PASSWORD: // 修改登录密码
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        ((TudcPasswordModifyListener)mListenerMap.get(uuId)).onPasswordModifySuccess();
                        mListenerMap.remove(uuId);
                    }
                }else {
                    if (!TextUtils.isEmpty(uuId)) {
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        ((TudcPasswordModifyListener)mListenerMap.get(uuId)).onPasswordModifyError(code, desc);
                        mListenerMap.remove(uuId);
                    }
                }

                break;
            // Casts to the TudcPasswordResetListener that onSetupPassword registers through
            // TUDCPasswordReset.
            case Consts.REQ_RESET_PASSWORD:
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        ((TudcPasswordResetListener)mListenerMap.get(uuId)).onPasswordResetCompleled();
                        mListenerMap.remove(uuId);
                    }
                } else {
                    if (!TextUtils.isEmpty(uuId)) {
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        ((TudcPasswordResetListener)mListenerMap.get(uuId)).onPasswordResetError(code, desc);
                        mListenerMap.remove(uuId);
                    }
                }
                
                break;
            // Expects a GetTudcSMSCodeListener under this UUID.
            case Consts.REQ_GET_SMS_CODE:
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        ((GetTudcSMSCodeListener)mListenerMap.get(uuId)).onGetTudcSMSCodeSuccess();
                        mListenerMap.remove(uuId);
                    }
                }else {
                    if (!TextUtils.isEmpty(uuId)) {
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        ((GetTudcSMSCodeListener)mListenerMap.get(uuId)).onGetTudcSMSCodeError(code, desc);
                        mListenerMap.remove(uuId);
                    }
                }

                break;
            // Casts to the GetTudcEmaiCodeListener that getEmailCode registers.
            case Consts.REQ_GET_EMAIL_IDENTIFYING_CODE:
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        ((GetTudcEmaiCodeListener)mListenerMap.get(uuId)).onGetTudcEmaiCodeCompleled();
                        mListenerMap.remove(uuId);
                    }
                }else {
                    if (!TextUtils.isEmpty(uuId)) {
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        ((GetTudcEmaiCodeListener)mListenerMap.get(uuId)).onGetTudcEmaiCodeError(code, desc);
                        mListenerMap.remove(uuId);
                    }
                }

                break;
            // Casts to the TudcCheckVerifyCodeListener that onCheckVerifyCode registers.
            case Consts.REQ_VERIFY_SMS_CODE:
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        ((TudcCheckVerifyCodeListener)mListenerMap.get(uuId)).onCheckVerifyCodeSuccess();
                        mListenerMap.remove(uuId);
                    }
                }else {
                    if (!TextUtils.isEmpty(uuId)) {
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        ((TudcCheckVerifyCodeListener)mListenerMap.get(uuId)).onCheckVerifyCodeError(code, desc);
                        mListenerMap.remove(uuId);
                    }
                }

                break;
            // Casts to the TudcCheckVerifyEmailCodeListener that onCheckVerifyEmailCode registers.
            case Consts.REQ_VERIFY_EMAIL_IDENTIFYING_CODE:
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        ((TudcCheckVerifyEmailCodeListener)mListenerMap.get(uuId)).onCheckVerifyEmailCodeSuccess();
                        mListenerMap.remove(uuId);
                    }
                }else {
                    if (!TextUtils.isEmpty(uuId)) {
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        ((TudcCheckVerifyEmailCodeListener)mListenerMap.get(uuId)).onCheckVerifyEmailCodeError(code, desc);
                        mListenerMap.remove(uuId);
                    }
                }

                break;
        }
    }

    @Override
    public void getEmailCode(String account, String countryCode, int businessType, String udcToken, Object userData, GetTudcEmaiCodeListener listener) {
        String uuId = UUID.randomUUID().toString();
        // While a gated request is pending, the call sends nothing and never calls the listener,
        // and the UUID made above is dropped. For example, if onSetupPassword left mHttpHandle at
        // 7, this call is silent until a result with handle 7 resets it to 0.
        if (mHttpHandle == 0) {
            // The handle is written into mHttpHandle before it is checked. A zero return therefore
            // both reports failure and leaves the gate open for the next call.
            mHttpHandle = tudcCenter.TUDCGetEMailCode(account, businessType, uuId, this);
            if (mHttpHandle == 0) {
                if (listener != null) {
                    listener.onGetTudcEmaiCodeError(Consts.REQ_CODE_PARAMETER_ERROR, "");
                }
                return;
            }
            mListenerMap.put(uuId, listener);
        }
    }
    
    @Override
    public void onCheckVerifyCode(String account, String countryCode, String verifyCode, String udcToken, int businessType, Object userData, TudcCheckVerifyCodeListener listener) {
        String uuId = UUID.randomUUID().toString();
        // Same gate as getEmailCode. A call made while another gated request is pending is dropped
        // silently.
        if (mHttpHandle == 0) {
            mHttpHandle = tudcCenter.TUDCCheckVerifyCode(account, countryCode, verifyCode, businessType, uuId, this);
            if (mHttpHandle == 0) {
                if (listener != null) {
                    listener.onCheckVerifyCodeError(Consts.REQ_CODE_PARAMETER_ERROR, "");
                }
                return;
            }
            mListenerMap.put(uuId, listener);
        }
    }
    
    @Override
    public void onCheckVerifyEmailCode(String account, String verifyCode, String udcToken, int businessType, Object userData, TudcCheckVerifyEmailCodeListener listener) {
        String uuId = UUID.randomUUID().toString();
        // Not gated, so it can run alongside a gated request. A zero return means the request was
        // not issued, and the listener hears a parameter error at once.
        int ret = tudcCenter.TUDCCheckVerifyEmailCode(account, verifyCode, businessType, uuId, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onCheckVerifyEmailCodeError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
            return;
        }

        mListenerMap.put(uuId, listener);
    }
    
    @Override
    public void onSetupPassword(String account, String countryCode, String password, String verifyCode, int accountType, String udcToken,
            Object userData, TudcPasswordResetListener listener) {
        // Here the UUID is made inside the gate rather than before it, but the gating works the
        // same as in getEmailCode.
        if (mHttpHandle == 0) {
            String uuId = UUID.randomUUID().toString();
            mHttpHandle = tudcCenter.TUDCPasswordReset(account, countryCode, password, verifyCode, accountType, uuId, this);
            if (mHttpHandle == 0) {
                if (listener != null) {
                    listener.onPasswordResetError(Consts.REQ_CODE_PARAMETER_ERROR, "");
                }
                return;
            }
            mListenerMap.put(uuId, listener);
        }
    }
    
    @Override
    public void onPasswordModify(String oldPassword, String newPassword, String udcToken, Object userData, TudcPasswordModifyListener listener) {
        String uuId = UUID.randomUUID().toString();
        // Ungated, like onCheckVerifyEmailCode. The listener is registered only when the returned
        // handle is non-zero.
        int ret = tudcCenter.TUDCPasswordModify(oldPassword, newPassword, uuId, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onPasswordModifyError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
            return;
        }

        mListenerMap.put(uuId, listener);
    }
    
    @Override
    public void onPasswordVerify(String password, String udcToken, Object userData, TudcPasswordVerifyListener listener) {
        String uuId = UUID.randomUUID().toString();
        // Ungated as well, and it follows the same zero-return rule as the methods above.
        int ret = tudcCenter.TUDCPasswordVerify(password, uuId, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onPasswordVerifyError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
            return;
        }

        mListenerMap.put(uuId, listener);
    }

}
