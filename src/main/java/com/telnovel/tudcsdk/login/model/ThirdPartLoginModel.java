/*
 * Wraps third-party account calls on TUDCCenter: checking whether a phone is bound, binding a
 * third-party account, and getting st by token. The check, bind and token calls each make a random
 * UUID and send it as user data. When the submit returns a nonzero handle, they store the listener
 * under that UUID. TUDCOnResult reads the UUID back, picks the map by flag, notifies the listener
 * and removes the entry. A zero handle is reported to the listener at once as
 * REQ_CODE_PARAMETER_ERROR, and nothing is stored. Unlike RegisterModel there is no busy flag, so
 * several requests may be pending at once.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.tudc.core.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Separate third party logic
 */
public class ThirdPartLoginModel implements IThirdPartLoginModel, TUDCHttpResultListener {


    private final String TAG = ThirdPartLoginModel.class.getSimpleName();
    private TUDCCenter tudcCenter;

    /**
     * Request UUID to waiting listener. An entry exists only between a nonzero submit and the
     * matching result.
     */
    private HashMap<String, TudcInnerListener.ThirdPartyRelatedPhoneNumberListener> mThirdPartyRelatedPhoneNumberListenerMap;
    private HashMap<String, TudcInnerListener.ThirdPartyRelatedTudcListener> mThirdPartyRelatedTudcListenerMap;
    private HashMap<String, TudcInnerListener.ThirdPartyAuthTudcListener> mThirdPartyAuthTudcListenerMap;
    private HashMap<String, TudcInnerListener.ThirdpartyGetStByTokenTudcListener> mThirdpartyGetStByTokenTudcListenerMap;

    /**
     * Overwritten by each call and each lookup in TUDCOnResult, so it holds the last listener
     * touched, not a per-request one.
     */
    TudcInnerListener.ThirdPartyRelatedPhoneNumberListener thirdPartyRelatedPhoneNumberListener;
    TudcInnerListener.ThirdPartyRelatedTudcListener thirdPartyRelatedTudcListener;
    TudcInnerListener.ThirdPartyAuthTudcListener thirdPartyAuthTudcListener;
    TudcInnerListener.ThirdpartyGetStByTokenTudcListener thirdpartyGetStByTokenTudcListener;


    public ThirdPartLoginModel() {
        tudcCenter = MidCoreWrapper.getTUDCInstance();
        mThirdPartyRelatedPhoneNumberListenerMap = new HashMap<String, TudcInnerListener.ThirdPartyRelatedPhoneNumberListener>();
        mThirdPartyRelatedTudcListenerMap = new HashMap<String, TudcInnerListener.ThirdPartyRelatedTudcListener>();
        mThirdPartyAuthTudcListenerMap = new HashMap<String, TudcInnerListener.ThirdPartyAuthTudcListener>();
        mThirdpartyGetStByTokenTudcListenerMap = new HashMap<String, TudcInnerListener.ThirdpartyGetStByTokenTudcListener>();
    }


    @Override
    public void TUDCAuthByPhone(String acc, String code, String cc, Object data, TudcInnerListener.ThirdPartyAuthTudcListener listener) {
        String uuid = UUID.randomUUID().toString();
        thirdPartyAuthTudcListener = listener;
        mThirdPartyAuthTudcListenerMap.put(uuid,thirdPartyAuthTudcListener);

    }

    /**
     * The interface for check  third part account is bind phone number
     *
     * @param listener
     */
    @Override
    public void TUDCCheckIsBindPhone(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener listener) {

        // This UUID is both the user data sent with the request and the map key. TUDCOnResult
        // finds this listener again from the returned user data.
        String uuid = UUID.randomUUID().toString();
        thirdPartyRelatedPhoneNumberListener = listener;
        int httpHandle = tudcCenter.TUDCCheckIsBindPhone(uuid, this);
        // With handle 0 the listener is told of the parameter error right away. It is mapped only
        // when the request was actually sent.
        if (0 == httpHandle) {
            if (null != thirdPartyRelatedPhoneNumberListener) {
                thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
        } else {
            mThirdPartyRelatedPhoneNumberListenerMap.put(uuid, thirdPartyRelatedPhoneNumberListener);
        }
    }

    /**
     * Binds the third party account described by the login param to the TUDC account
     *
     * @param loginParam
     * @param data
     * @param listener
     */
    @Override
    public void TUDCBind(TUDCLoginParam loginParam, Object data, TudcInnerListener.ThirdPartyRelatedTudcListener listener) {
        String uuid = UUID.randomUUID().toString();
        thirdPartyRelatedTudcListener = listener;
        // The bind is sent with this object as callback, so its result arrives here and not at the
        // caller that built the login param.
        int httpHandle = tudcCenter.TUDCBind(loginParam, uuid, this);
        if (0 == httpHandle) {
            if (null != thirdPartyRelatedTudcListener) {
                thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcdError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
        } else {
            mThirdPartyRelatedTudcListenerMap.put(uuid, thirdPartyRelatedTudcListener);
        }
    }


    @Override
    public void TUDCGetStByToken(String token, Object obj, TudcInnerListener.ThirdpartyGetStByTokenTudcListener listener) {
        String uuid = UUID.randomUUID().toString();
        thirdpartyGetStByTokenTudcListener = listener;

        // The first argument is the fixed string "hiaccount". The token is passed through as it
        // is.
        int httpHandle = tudcCenter.TUDCGetStByToken("hiaccount", token, uuid, this);
        if (0 == httpHandle) {
            if (null != thirdpartyGetStByTokenTudcListener) {
                thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenError(Consts.REQ_CODE_PARAMETER_ERROR, "");
            }
        } else {
            mThirdpartyGetStByTokenTudcListenerMap.put(uuid, thirdpartyGetStByTokenTudcListener);
        }
    }

    /**
     * user_data must be the String UUID sent with the request. Anything else leaves uuid null, and
     * then no listener is reached.
     */
    @Override
    public void TUDCOnResult(int http_handle, int flag, int code, String msg, int http_code, Object result, Object user_data) {
        LogUtils.i(TAG, "TUDCOnResult httpHandle =" + http_handle
                + " flag=" + flag + " code=" + code + " msg=" + msg + " result:" + result + " user_data:" + user_data);


        String uuid = null;
        if (null != user_data && user_data instanceof String) {
            uuid = (String) user_data;
        }


        if (0 == code) {
            switch (flag) {
                // check whether a phone number is bound
                case Consts.REQ_BINDING_CHECK_PHONE:
                    if (!TextUtils.isEmpty(uuid)) {
                        thirdPartyRelatedPhoneNumberListener = mThirdPartyRelatedPhoneNumberListenerMap.get(uuid);
                        if (null != thirdPartyRelatedPhoneNumberListener) {
                            int isBindPhone = -1;
                            int isBindEmail = -1;
                            String phone = "";
                            String cc = "";
                            // Expects string-valued fields. For example, "isBindPhone":"1" reports
                            // bound, while "0" reports not bound. On a JSONException, or a flag
                            // that is no number, the values read so far are kept, the rest stay at
                            // -1 or empty, and the listener is still told the check completed.
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                isBindPhone = Integer.parseInt(jsonObject.getString("isBindPhone"));
                                isBindEmail = Integer.parseInt(jsonObject.getString("isBindEmail"));
                                phone = jsonObject.getString("phone");
                                cc = jsonObject.getString("cc");
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The listener gets true only when isBindPhone parsed to exactly 1.
                            // The -1 left by a failed parse counts as not bound.
                            thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberCompleled(isBindPhone == 1, phone, cc);
                        }

                        mThirdPartyRelatedPhoneNumberListenerMap.remove(uuid);
                    }
                    break;

                // bind requests
                case Consts.REQ_BINDING_PHONE:
                // All four bind flags share one listener map, because TUDCBind stores every
                // platform's listener there. Success carries no data beyond true.
                case Consts.REQ_BINDING_GOOGLE_PLUS:
                case Consts.REQ_BINDING_FACEBOOK:
                case Consts.REQ_BINDING_TWITTER:
                    if (!TextUtils.isEmpty(uuid)) {
                        thirdPartyRelatedTudcListener = mThirdPartyRelatedTudcListenerMap.get(uuid);
                        if (null != thirdPartyRelatedTudcListener) {
                            thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcCompleled(true);
                        }

                        mThirdPartyRelatedTudcListenerMap.remove(uuid);
                    }
                    break;
                // get st by token
                case Consts.REQ_GET_ST_BY_TOKEN:
                    if (!TextUtils.isEmpty(uuid)) {
                        thirdpartyGetStByTokenTudcListener = mThirdpartyGetStByTokenTudcListenerMap.get(uuid);
                        if (null != thirdpartyGetStByTokenTudcListener) {
                            // st stays an empty string if the JSON cannot be parsed or has no "st"
                            // field, and success is still reported with that empty value.
                            String st = "";
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                st = jsonObject.getString("st");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenSuccess(st);
                        }

                        mThirdpartyGetStByTokenTudcListenerMap.remove(uuid);
                    }
                    break;
            }

        } else {

            // Sign-check errors get the same message swap as in RegisterModel. The resource string
            // is used when an application context exists, and otherwise the server message is
            // kept.
            if (Consts.REQ_CODE_CHECK_SIGN_ERR == code) {
                if (null != Tudcsdk.getApplicationContext()) {
                    msg = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                }
            }


            // Each error branch mirrors its success branch: look up by uuid, notify the matching
            // error callback, then remove the entry even when the listener was null.
            switch (flag) {
                case Consts.REQ_BINDING_CHECK_PHONE:
                    if (!TextUtils.isEmpty(uuid)) {
                        thirdPartyRelatedPhoneNumberListener = mThirdPartyRelatedPhoneNumberListenerMap.get(uuid);
                        if (null != thirdPartyRelatedPhoneNumberListener) {
                            thirdPartyRelatedPhoneNumberListener.onThirdPartyRelatedPhoneNumberError(code, msg);
                        }

                        mThirdPartyRelatedPhoneNumberListenerMap.remove(uuid);
                    }
                    break;
                case Consts.REQ_BINDING_PHONE:
                case Consts.REQ_BINDING_GOOGLE_PLUS:
                case Consts.REQ_BINDING_FACEBOOK:
                case Consts.REQ_BINDING_TWITTER:
                    if (!TextUtils.isEmpty(uuid)) {
                        thirdPartyRelatedTudcListener = mThirdPartyRelatedTudcListenerMap.get(uuid);
                        if (null != thirdPartyRelatedTudcListener) {
                            thirdPartyRelatedTudcListener.onThirdPartyRelatedTudcdError(code, msg);
                        }

                        mThirdPartyRelatedTudcListenerMap.remove(uuid);
                    }
                    break;
                case Consts.REQ_GET_ST_BY_TOKEN:
                    if (!TextUtils.isEmpty(uuid)) {
                        thirdpartyGetStByTokenTudcListener = mThirdpartyGetStByTokenTudcListenerMap.get(uuid);
                        if (null != thirdpartyGetStByTokenTudcListener) {
                            thirdpartyGetStByTokenTudcListener.onTudcGetStByTokenError(code, msg);
                        }

                        mThirdpartyGetStByTokenTudcListenerMap.remove(uuid);
                    }

                    break;
            }

        }
    }
}
