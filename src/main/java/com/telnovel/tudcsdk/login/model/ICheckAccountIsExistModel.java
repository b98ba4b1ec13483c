/*
 * Two lookups for whether an e-mail, or a phone number under a country code, is registered, each
 * with its own listener and an opaque userData.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface ICheckAccountIsExistModel {
    void tudcCheckEmailIsRegisted(String email, Object userData, TudcInnerListener.TudcCheckEmailIsRegistedListener listener);

    void tudcCheckPhoneNumberIsRegisted(String phoneNum, String countryCode, Object userData,
                                        TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener listener);
}
