/*
 * Checks the user's current password through the shared TUDC center and delivers the result to a
 * TudcPasswordVerifyListener. passwordVerify sends the password with a fresh UUID and stores the
 * listener under that UUID only when the center returns a non-zero handle. TUDCOnResult recovers
 * the UUID from a String userData and answers only results whose flag is REQ_VERIFY_PASSWORD.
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

public class PasswordVerifyModel implements TUDCHttpResultListener, IPasswordVerifyModel{

    private final String TAG = PasswordVerifyModel.class.getSimpleName();
    private HashMap<String, Object> mListenerMap;
    private int mHttpHandle = 0;
    private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();

    public PasswordVerifyModel(){
        mListenerMap = new HashMap<String, Object>();
    }
    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String desc, int httpCode, Object result, Object userData) {
        // Reset on every result. passwordVerify never reads it, so several verifications may be
        // pending at the same time.
        mHttpHandle = 0;
        LogUtils.i(TAG, "PasswordVerifyModel: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code + " msg=" + desc + " result:" + result + " user_data:" + userData);
        String uuId = null;
        if (userData != null && userData instanceof String) {
            uuId = (String) userData;
        }
        switch (flag) {
            // Results with any other flag are ignored and leave their entries in the map.
            case Consts.REQ_VERIFY_PASSWORD://中心密码验证通知
                if (code == 0) {
                    //验证成功
                    if (!TextUtils.isEmpty(uuId)) {
                        if (mListenerMap.get(uuId) != null) {
                            ((TudcInnerListener.TudcPasswordVerifyListener) mListenerMap.get(uuId)).onPasswordVerifySuccess();
                        }
                        mListenerMap.remove(uuId);
                    }
                } else {
                    //验证失败
                    if (!TextUtils.isEmpty(uuId)) {
                        // For the sign-check error the description is replaced with a string
                        // resource from the application context, when one is available.
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code) {
                            if (Tudcsdk.getApplicationContext() != null) {
                                desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                            }
                        }
                        // The entry is removed on failure whether or not a listener was stored
                        // under it.
                        if (mListenerMap.get(uuId) != null) {
                            ((TudcInnerListener.TudcPasswordVerifyListener) mListenerMap.get(uuId)).onPasswordVerifyError(code, desc);
                        }
                        mListenerMap.remove(uuId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void passwordVerify(String oldTudcPwd,Object object, TudcInnerListener.TudcPasswordVerifyListener passwordVerifyListener) {
        String uuId= UUID.randomUUID().toString();
        int ret = tudcCenter.TUDCPasswordVerify(oldTudcPwd, uuId, this);
        // A 0 return means nothing was sent, so the listener is told at once with
        // REQ_CODE_PARAMETER_ERROR and is never stored.
        if (ret != 0) {
            mListenerMap.put(uuId, passwordVerifyListener);
        } else {
            if (passwordVerifyListener != null) {
                passwordVerifyListener.onPasswordVerifyError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
        }
    }
}
