/*
 * Sends profile edits to the TUDCCenter from MidCoreWrapper and routes each server reply back to
 * the listener that asked for it. Each updateProfile call tags its request with a fresh random
 * UUID and stores the listener under that UUID in mListenerMap. TUDCOnResult reads the UUID back
 * from userData, calls that listener's success or error method and then drops the entry. The two
 * updateProfile overloads differ only in whether the caller gives a TUDCUserProfiles object or a
 * ready JSON string.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.UpdateProfileListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

public class EditprofileModel implements IEditprofileModel, TUDCHttpResultListener {

    private final String TAG = EditprofileModel.class.getSimpleName();

    private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();

    /**
     * Pending listeners keyed by request UUID, held from a successful send until the matching
     * REQ_PROFILE_EDIT result. A null listener may be stored here. On error its entry is removed,
     * but on success a null entry is only logged and left in the map.
     */
    private HashMap<String, Object> mListenerMap;

    public EditprofileModel() {
        mListenerMap = new HashMap<String, Object>();
    }

    @Override
    public void updateProfile(String openId, TUDCUserProfiles profiles, String udcLoginToken, Object userData,
            final UpdateProfileListener listener) {

        String uuId = UUID.randomUUID().toString();
        // A return of zero means the request was not issued. The listener, if any, is told at once
        // with a parameter-error code and an empty message, and it is never registered.
        int ret = tudcCenter.TUDCEditProfile(openId, profiles.toJsonStr(), uuId, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onUpdateProfileError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
            return;
        }
        mListenerMap.put(uuId, listener);
    }

    /**
     * Same flow as the overload above, but the profile arrives already serialized to JSON by the
     * caller.
     */
    @Override
    public void updateProfile(String openId, String profilesJsonStr, String udcLoginToken, Object userData,
            final UpdateProfileListener listener) {

        String uuId = UUID.randomUUID().toString();
        int ret = tudcCenter.TUDCEditProfile(openId, profilesJsonStr, uuId, this);
        if (ret == 0) {
            if (listener != null) {
                listener.onUpdateProfileError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
            return;
        }
        mListenerMap.put(uuId, listener);
    }

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String desc, int httpCode, Object result,
            Object userData) {

        LogUtils.i(TAG,
                "ProfileModel: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code + " msg=" + desc + " result:"
                +result +" user_data:" + userData);
        String uuId = null;
        // userData carries back the UUID passed to TUDCEditProfile. Any non-String value leaves
        // uuId null, so no listener can be found for that result.
        if (userData != null && userData instanceof String) {
            uuId = (String) userData;
        }
        // Only REQ_PROFILE_EDIT is handled here; results with any other flag are ignored.
        switch (flag) {
            case Consts.REQ_PROFILE_EDIT: // 更新用户信息
                // A success reaches the listener only when a UUID, a non-null result and a
                // non-null registered listener are all present. If any of them is missing, the
                // outcome is only logged.
                if (code == 0) {
                    if (!TextUtils.isEmpty(uuId)) {
                        LogUtils.i(TAG, "--------uuId--!-----null-------");
                        String str = (String) result;
                        if (str != null) {
                            LogUtils.i(TAG, "----------str====!=NULL-----------");
                            if (mListenerMap.containsKey(uuId)) {
                                if (mListenerMap.get(uuId) != null) {
                                    LogUtils.i(TAG, "----------mListenerMap.get(uuId)====!=NULL-----------");
                                    ((UpdateProfileListener) mListenerMap.get(uuId)).onUpdateProfileSuccess();
                                    LogUtils.i(TAG, "----------mListenerMap.get(uuId)====over-----------");
                                    mListenerMap.remove(uuId);
                                    LogUtils.i(TAG, "----------mListenerMap.get(uuId)====remove-over-----------");
                                } else {
                                    LogUtils.i(TAG, "----------mListenerMap.get(uuId)======NULL-----------");
                                }
                            } else {
                                LogUtils.i(TAG, "----------mListenerMap----containsKey======NULL-----------");
                            }
                            System.out.println("ok gp: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code);
                        } else {
                            LogUtils.i(TAG, "----------str====NULL-----------");
                        }
                    } else {
                        LogUtils.i(TAG, "--------uuId-------null-------");
                    }
                } else {
                    if (!TextUtils.isEmpty(uuId)) {
                        // On a sign-check failure, the server's desc is replaced by R.string.a
                        // from the app resources when an application context exists. Without a
                        // context, the server text is passed on unchanged.
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        if (mListenerMap.get(uuId) != null) {
                            ((UpdateProfileListener) mListenerMap.get(uuId)).onUpdateProfileError(code, desc);
                        }
                        // The entry is removed even when its listener was null, so every error
                        // result clears its UUID.
                        mListenerMap.remove(uuId);
                    }
                }
                break;
        }
    }
}
