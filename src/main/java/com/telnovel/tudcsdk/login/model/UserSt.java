package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Matches each asynchronous user-st reply to the listener that asked for it, through a map keyed
 * by a per-call request id.
 */
public class UserSt implements IUserSt ,TUDCHttpResultListener{
    private HashMap<String, Object> mListenerMap = new HashMap<String, Object>();

    TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener;



    @Override
    public void getUserSt(Object userData, TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener) {
        int resutl;
        // A fresh random UUID keys the listener and is passed to the core as user data, so
        // TUDCOnResult can find the same listener again.
        String request_id = UUID.randomUUID().toString();
        this.mTudcGetUserStListener = mTudcGetUserStListener;

        mListenerMap.put(request_id,this.mTudcGetUserStListener);

        resutl = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(request_id,this);
        // -2 means the request was not issued, so no reply will come and the caller is told at
        // once.
        if(resutl == -2 || resutl == 0){
            mListenerMap.remove(request_id);
        }
        if(resutl == -2 && mTudcGetUserStListener != null){
            mTudcGetUserStListener.onTudcGetUserStError(-2,"");
        }

        if(resutl == 0 && mTudcGetUserStListener != null){
            mTudcGetUserStListener.onTudcGetUserStError(4100,"");
        }

    }

    public void getUserStWithAppid(String appid,Object userData, TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener) {
        int resutl;
        String request_id = UUID.randomUUID().toString();

        this.mTudcGetUserStListener = mTudcGetUserStListener;

        mListenerMap.put(request_id, this.mTudcGetUserStListener);

        resutl = MidCoreWrapper.getTUDCInstance().TUDCGetUserSt(request_id,this);
        if(resutl == -2){
            mListenerMap.remove(request_id);
        }
        if(resutl == -2 && mTudcGetUserStListener != null){
            mTudcGetUserStListener.onTudcGetUserStError(-2,"");
        }
    }


    @Override
    public void TUDCOnResult(int httpHandle, int flag, int result, String error, int  jsonSuccess, Object jsonObj, Object user_data) {
        LogUtils.i("UserSt"," TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag  + " code=" + result + " msg=" + error + " result:"+jsonObj + " user_data:"+user_data);

        String requetId = null;
        // Only a String user_data is treated as a request id; anything else leaves it null and the
        // reply is dropped.
        if (user_data != null && user_data instanceof String) {
            requetId =(String) user_data;
        }

        //解析返回值
        if (result == 0) {
            switch (flag) {
                // get user st request
                case 13:
                    if (!TextUtils.isEmpty(requetId)) {
                        String st = "";
                        String nickname = "";
                        String avatar = "";

                        // Fields are read in order and a missing one ends parsing, but success is
                        // still reported. For example, with only "st" present, nickname and avatar
                        // arrive as "".
                        try{
                            JSONObject jsonUntoken = new JSONObject(jsonObj.toString());
                            st = jsonUntoken.getString("st");
                            nickname = jsonUntoken.getString("nickname");
                            avatar = jsonUntoken.getString("avatar");
                        } catch (JSONException e){
                            e.printStackTrace();
                        }

                        if (mListenerMap.get(requetId) != null) {
                            ((TudcInnerListener.TudcGetUserStListener)mListenerMap.get(requetId)).onTudcGetUserStSuccess(st, nickname, avatar);
                        }

                        // Removing the entry after the callback means each request id is answered
                        // once.
                        mListenerMap.remove(requetId);
                    }
                    break;
                default:
                    break;
            }
        }else {
            // For 4098 the server message is replaced by a localized string, but only when an
            // application context exists.
            if (4098 == result && Tudcsdk.getApplicationContext() != null) {
                error = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
            }
            // Only flag 13 is handled; replies with other flags are ignored.
            switch (flag) {
                case 13:
                    if (!TextUtils.isEmpty(requetId)) {

                        if (mListenerMap.get(requetId) != null) {
                            ((TudcInnerListener.TudcGetUserStListener)mListenerMap.get(requetId)).onTudcGetUserStError(result, error);
                        }

                        mListenerMap.remove(requetId);
                    }
                    break;
            }
        }
    }
}
