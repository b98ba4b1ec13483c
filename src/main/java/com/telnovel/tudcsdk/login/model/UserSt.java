/*
 * Requests a user "st" through the MidCoreWrapper TUDC instance and routes the asynchronous answer
 * back to the caller's listener. Each request gets a random UUID as its id, and its listener is
 * stored under that id in mListenerMap; the class passes itself as the result listener.
 * TUDCOnResult reads user_data as that id, then finds, calls and removes the matching listener. If
 * the request handle shows an immediate failure, the entry is dropped at once and the listener is
 * told directly.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSt implements IUserSt ,TUDCHttpResultListener{
    /**
     * Pending listeners keyed by request id. An entry is removed once its result or its immediate
     * failure has been delivered, so each listener fires at most once per id.
     */
    private HashMap<String, Object> mListenerMap = new HashMap<String, Object>();

    /**
     * Holds only the most recent listener. Results are always dispatched from mListenerMap, never
     * from this field.
     */
    TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener;



    @Override
    public void getUserSt(Object userData, TudcInnerListener.TudcGetUserStListener listener) {
        int httpHandle;
        // A fresh UUID per call gives overlapping requests distinct map keys.
        String requestId = UUID.randomUUID().toString();
        this.mTudcGetUserStListener = listener;

        // The listener is registered before the request is issued, so the entry already exists
        // whenever TUDCOnResult looks it up.
        mListenerMap.put(requestId,this.mTudcGetUserStListener);

        httpHandle = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(requestId,this);
        // Handles -2 and 0 are treated as immediate failures. The entry is dropped, and the
        // listener receives -2 or REQ_CODE_PARAMETER_ERROR respectively, with an empty message.
        if(httpHandle == -2 || httpHandle == 0){
            mListenerMap.remove(requestId);
        }
        if(httpHandle == -2 && listener != null){
            listener.onTudcGetUserStError(-2,"");
        }

        if(httpHandle == 0 && listener != null){
            listener.onTudcGetUserStError(Consts.REQ_CODE_PARAMETER_ERROR,"");
        }

    }

    /**
     * Follows the same flow as getUserSt, but appid and userData are not passed to the request.
     * Only a handle of -2 is reported at once; any other handle leaves the entry to be resolved by
     * TUDCOnResult.
     */
    public void getUserStWithAppid(String appid,Object userData, TudcInnerListener.TudcGetUserStListener listener) {
        int httpHandle;
        String requestId = UUID.randomUUID().toString();

        this.mTudcGetUserStListener = listener;

        mListenerMap.put(requestId, this.mTudcGetUserStListener);

        httpHandle = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(requestId,this);
        if(httpHandle == -2){
            mListenerMap.remove(requestId);
        }
        if(httpHandle == -2 && listener != null){
            listener.onTudcGetUserStError(-2,"");
        }
    }


    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String msg, int httpCode, Object result, Object user_data) {
        LogUtils.i("UserSt"," TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag  + " code=" + code + " msg=" + msg + " result:"+result + " user_data:"+user_data);

        String requestId = null;
        // Only a String user_data is used as the request id. Anything else leaves requestId null,
        // and no listener is called.
        if (user_data != null && user_data instanceof String) {
            requestId =(String) user_data;
        }

        //解析返回值
        if (code == 0) {
            switch (flag) {
                // get user st request
                case Consts.REQ_LONGIN_BY_TGT:
                    if (!TextUtils.isEmpty(requestId)) {
                        String st = "";
                        String nickname = "";
                        String avatar = "";

                        // Fields read before a JSONException keep their values. For example, if
                        // "avatar" is missing, success still reports st and nickname, with an
                        // empty avatar.
                        try{
                            JSONObject json = new JSONObject(result.toString());
                            st = json.getString("st");
                            nickname = json.getString("nickname");
                            avatar = json.getString("avatar");
                        } catch (JSONException e){
                            e.printStackTrace();
                        }

                        if (mListenerMap.get(requestId) != null) {
                            ((TudcInnerListener.TudcGetUserStListener)mListenerMap.get(requestId)).onTudcGetUserStSuccess(st, nickname, avatar);
                        }

                        mListenerMap.remove(requestId);
                    }
                    break;
                default:
                    break;
            }
        }else {
            // For a signature-check error, the server message is replaced by the string resource
            // R.string.a, but only when an application context is available.
            if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null) {
                msg = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
            }
            switch (flag) {
                // Errors for any other flag are ignored, so their listeners stay in the map.
                case Consts.REQ_LONGIN_BY_TGT:
                    if (!TextUtils.isEmpty(requestId)) {

                        if (mListenerMap.get(requestId) != null) {
                            ((TudcInnerListener.TudcGetUserStListener)mListenerMap.get(requestId)).onTudcGetUserStError(code, msg);
                        }

                        mListenerMap.remove(requestId);
                    }
                    break;
            }
        }
    }
}
