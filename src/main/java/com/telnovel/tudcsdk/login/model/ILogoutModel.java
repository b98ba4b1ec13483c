/*
 * Logs out, answering only through OnLogoutTudcListener, with no userData.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface ILogoutModel {
    void logout(TudcInnerListener.OnLogoutTudcListener listener);
}
