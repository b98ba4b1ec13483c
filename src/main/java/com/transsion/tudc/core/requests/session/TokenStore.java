package com.transsion.tudc.core.requests.session;

import com.transsion.core.utils.SharedPreferencesUtil;

import android.text.TextUtils;

/**
 * The ticket-granting ticket that the login and register requests store in the "TUDC"
 * preferences.
 */
public class TokenStore {
    private static final String PREFERENCES = "TUDC";
    private static final String KEY_TGT = "TGT";

    public String getTgt() {
        return SharedPreferencesUtil.getInstance(PREFERENCES).getString(KEY_TGT, "");
    }

    public boolean hasTgt() {
        return !TextUtils.isEmpty(getTgt());
    }

    public void clearTgt() {
        SharedPreferencesUtil.getInstance(PREFERENCES).remove(KEY_TGT);
    }
}
