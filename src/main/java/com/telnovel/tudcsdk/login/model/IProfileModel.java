/*
 * Fetches a profile given tudcSt and a mode, answering through GetProfileListener.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IProfileModel {
    void getProfile(String tudcSt, String mode, Object userData, TudcInnerListener.GetProfileListener listener);
}
