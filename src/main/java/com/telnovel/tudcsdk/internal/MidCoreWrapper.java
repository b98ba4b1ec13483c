/*
 * Keeps a static reference to the TUDCCenter singleton. initMidCore fetches it and getTUDCInstance
 * hands it out, returning null until initMidCore has run. As a TUDCHttpSysListener, it logs each
 * message with its three arguments, printing a null wparam as "null", and returns false so the
 * message counts as not handled.
 */
package com.telnovel.tudcsdk.internal;

import android.content.Context;

import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpSysListener;
import com.telnovel.tudcsdk.utils.LogUtils;

/**
 * @describe sdk中间层  里面的核心组件
 */
public class MidCoreWrapper implements TUDCHttpSysListener {

    private static final String UNKOWN = "unKnow";
    private static final String TAG = "MidCoreWrapper";
    private static TUDCCenter mTUDCInstance;

    public static void initMidCore(Context context) {
        initmidCore(context, UNKOWN);

    }

    private static void initmidCore(Context context, String appName) {
        mTUDCInstance = TUDCCenter.getInstance();
    }

    public static TUDCCenter getTUDCInstance() {
        return mTUDCInstance;
    }

    @Override
    public boolean TUDCHttpSysMsgProc(int msg, final Object wparam, int lParam) {
        LogUtils.i(TAG, "---msg==" + msg + "----wparam==" + (wparam == null ? "null" : wparam.toString())+"---lParam=="+lParam);
        return false;
    }


}
