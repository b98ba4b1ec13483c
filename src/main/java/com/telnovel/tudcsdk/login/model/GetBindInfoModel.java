/*
 * Asks TUDCCenter whether the account has a bound phone and email, and hands the parsed answer to
 * the caller's listener. getBindInfo stores the listener under a fresh UUID that is sent as the
 * request's userData. For REQ_BINDING_CHECK_PHONE results, TUDCOnResult fetches the listener back
 * by that UUID and either builds a BindInfo from the JSON or passes the error on. It removes the
 * entry in both cases.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.internal.bean.BindInfo;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.GetTudcBindInfoListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBindInfoModel implements IGetBindInfoModel, TUDCHttpResultListener {


    private final String TAG = GetBindInfoModel.class.getSimpleName();

    private TUDCCenter tudcCenter;
    /**
     * Holds the listener last looked up in TUDCOnResult. Each handled result overwrites it, and
     * nothing clears it afterwards.
     */
    GetTudcBindInfoListener mBindInfoListener;
    
    private int mHttpHandle = 0;
    private HashMap<String, Object> mListenerMap;
    
    public GetBindInfoModel() {
        tudcCenter = MidCoreWrapper.getTUDCInstance();
        mListenerMap = new HashMap<String, Object>();
    }

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String desc, int httpCode, Object result,
            Object userData) {
        
        LogUtils.i(TAG, "GetBindInfoModel: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code + " msg=" + desc
                + " result:" + result + " user_data:" + userData);
        String uuId = null;
        // userData returns the UUID from getBindInfo. Any non-String value leaves uuId null, and
        // the result is then ignored.
        if (userData != null && userData instanceof String) {
            uuId = (String) userData;
        }
        // Both branches handle only REQ_BINDING_CHECK_PHONE. Results with any other flag are
        // ignored and leave their entry in the map.
        if (code == 0) {
            switch (flag) {
                case Consts.REQ_BINDING_CHECK_PHONE:
                    if (!TextUtils.isEmpty(uuId)) {
                        mBindInfoListener = (GetTudcBindInfoListener) mListenerMap.get(uuId);
                        if (mBindInfoListener != null) {
                            final BindInfo info = new BindInfo();
                            try {
                                // isBindPhone and isBindEmail arrive as numeric strings; only a
                                // value parsing to 1 counts as bound, so "1" gives true and "0"
                                // false. An empty or unreadable result is an error and nothing
                                // else.
                                if (result != null && !TextUtils.isEmpty(result.toString())) {
                                    JSONObject object = new JSONObject(result.toString());
                                    info.setBindPhone(Integer.parseInt(object
                                            .getString("isBindPhone")) == 1);
                                    info.setBindEmail(Integer.parseInt(object
                                            .getString("isBindEmail")) == 1);
                                    info.setPhone(object.getString("phone"));
                                    info.setCc(object.getString("cc"));
                                    mBindInfoListener.onGetTudcBindInfoCompleled(info);
                                } else {
                                    mBindInfoListener.onGetTudcBindInfoError(code, desc);
                                }
                            } catch (JSONException | NumberFormatException e) {
                                // A missing key or a non-numeric flag ends here. The listener gets
                                // an error carrying this branch's code, which is 0, plus the
                                // server's desc, and the partly filled info is discarded.
                                e.printStackTrace();
                                mBindInfoListener.onGetTudcBindInfoError(code, desc);
                            }
                        }
                        // The entry is removed whether or not a listener was found and whether or
                        // not parsing succeeded.
                        mListenerMap.remove(uuId);
                    }
                    break;
            }
        } else {
            switch (flag) {
                case Consts.REQ_BINDING_CHECK_PHONE:
                    if (!TextUtils.isEmpty(uuId)) {
                        mBindInfoListener = (GetTudcBindInfoListener) mListenerMap.get(uuId);
                        // For a sign-check failure with an application context present, the
                        // server's desc is replaced by R.string.a from the app resources.
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        if (mBindInfoListener != null) {
                            mBindInfoListener.onGetTudcBindInfoError(code, desc);
                        }
                        mListenerMap.remove(uuId);
                    }
                    break;
            }
        }
    }

    @Override
    public void getBindInfo(Object userData, GetTudcBindInfoListener listener) {
        String uuId = UUID.randomUUID().toString();
        // The listener is stored before the request is sent. If TUDCCheckIsBindPhone returns zero,
        // the entry is taken back out and the caller gets a parameter error right away, so a
        // failed send leaves nothing in the map.
        mListenerMap.put(uuId, listener);
        int ret = tudcCenter.TUDCCheckIsBindPhone(uuId, this);
        if (ret == 0) {
            mListenerMap.remove(uuId);
            if (listener != null) {
                listener.onGetTudcBindInfoError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
            return;
        }
    }

}
