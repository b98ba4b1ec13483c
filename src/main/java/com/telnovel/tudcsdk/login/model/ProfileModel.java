/*
 * Fetches the user's profile through the shared TUDC center and hands it, parsed from JSON, to a
 * GetProfileListener. getProfile stores the listener under a fresh UUID only when the request
 * starts. TUDCOnResult finds the listener again through a String userData and handles only
 * REQ_PROFILE_GET results. This model has no pending-request guard, so several fetches may run at
 * once.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.json.Tson;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

public class ProfileModel implements IProfileModel,TUDCHttpResultListener{
    private String TAG = "ProfileModel";
    private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();
    private HashMap<String, Object> mListenerMap;
    public ProfileModel(){
        mListenerMap = new HashMap<String, Object>();
    }
    @Override
    public void getProfile(String tudcSt, String mode, Object object,TudcInnerListener.GetProfileListener listener) {
        String uuId= UUID.randomUUID().toString();
        // The request always uses the mode "all"; the mode argument is not passed on.
        int ret = tudcCenter.TUDCGetProfile(tudcSt, "all", uuId, this);
        // A 0 return means nothing was sent, so the listener gets REQ_CODE_PARAMETER_ERROR at once
        // and is never stored.
        if (ret != 0) {
            mListenerMap.put(uuId, listener);
        } else {
            if (listener != null) {
                listener.onGetProfileError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
        }
    }

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String desc, int httpCode, Object result, Object userData) {
        LogUtils.i(TAG, "ProfileModel: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code + " msg=" + desc + " result:" + result + " user_data:" + userData);
        String uuId = null;
        if (userData != null && userData instanceof String) {
            uuId = (String) userData;
        }
        switch (flag) {
            case Consts.REQ_PROFILE_GET://资料获取通知
                if (code == 0) {
                    //获取成功
                    if (!TextUtils.isEmpty(uuId)) {
                        // On success the result is taken as a JSON String. A null result is only
                        // logged, and its entry stays in the map.
                        String str = (String) result;
                        if (str != null) {
                            LogUtils.i(TAG,"----------str====!=NULL-----------");
                            // Parsed with Tson into TUDCUserProfiles before the listener is looked
                            // up.
                            TUDCUserProfiles profiles = Tson.fromJson(str, TUDCUserProfiles.class);
                            // The entry is removed only when a listener is found here; with no
                            // listener, the parsed profile is dropped.
                            if (mListenerMap.get(uuId) != null) {
                                LogUtils.i(TAG,"----------mListenerMap.get(uuId)!=null------");
                                ((TudcInnerListener.GetProfileListener) mListenerMap.get(uuId)).onGetProfileSuccess(profiles);
                                LogUtils.i(TAG,"----------onGetProfileSuccess---over---");
                                mListenerMap.remove(uuId);
                                LogUtils.i(TAG,"----------remove---over---");
                            } else {
                                LogUtils.i(TAG,"-----str===null-----------------------");
                            }
                        } else {
                            LogUtils.i(TAG,"-----str===null-----------------------");
                        }
                    }
                } else {
                    //获取失败
                    if (!TextUtils.isEmpty(uuId)) {
                        // For the sign-check error the description is replaced with a string
                        // resource from the application context, when one is available.
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code) {
                            if (Tudcsdk.getApplicationContext() != null) {
                                desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                            }
                        }
                        // On failure the entry is removed whether or not a listener was stored
                        // under it.
                        if (mListenerMap.get(uuId) != null) {
                            ((TudcInnerListener.GetProfileListener) mListenerMap.get(uuId)).onGetProfileError(code, desc);
                        }
                        mListenerMap.remove(uuId);
                    }
                }
                break;
            default:
                break;
        }
    }
}
