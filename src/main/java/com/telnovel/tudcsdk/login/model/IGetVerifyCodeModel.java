/*
 * Requests an SMS code for a mobile number and area code under a business type.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IGetVerifyCodeModel {
    void getSmsCode(String mobile, String areaCode, int businessType, Object userData, TudcInnerListener.GetTudcSMSCodeListener listener);
}
