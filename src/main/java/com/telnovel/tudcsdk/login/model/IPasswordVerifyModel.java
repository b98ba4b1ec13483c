/*
 * Checks a password, answering through TudcPasswordVerifyListener with the caller's userData.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IPasswordVerifyModel {
    void passwordVerify(String password, Object userData, TudcInnerListener.TudcPasswordVerifyListener listener);
}
