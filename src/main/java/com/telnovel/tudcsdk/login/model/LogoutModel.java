/*
 * Logs the user out through the shared TUDC center and reports the outcome synchronously. A 0
 * return from TUDCLogout calls onLogoutSuccess; any other value is passed to onLogoutFail as the
 * code, with an empty message.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;

import java.util.UUID;

public class LogoutModel implements ILogoutModel {
    private final String TAG = LogoutModel.class.getSimpleName();

    private TUDCCenter mTudcCenter;
    private TudcInnerListener.OnLogoutTudcListener mOnLogoutTudcListener;

    @Override
    public void logout(TudcInnerListener.OnLogoutTudcListener onLogoutTudcListener) {
        // The center is looked up on the first logout and reused for later calls.
        if (mTudcCenter == null) {
            mTudcCenter = MidCoreWrapper.getTUDCInstance();
        }
        mOnLogoutTudcListener = onLogoutTudcListener;
        String uuId= UUID.randomUUID().toString();

        int ret = mTudcCenter.TUDCLogout();
        if (ret == 0) {
            if (mOnLogoutTudcListener != null) {
                mOnLogoutTudcListener.onLogoutSuccess();
            }
        }else{
            if (mOnLogoutTudcListener != null) {
                mOnLogoutTudcListener.onLogoutFail(ret, "");
            }
        }
    }
}
