/*
 * Same TUDCBindPhoneToUid signature as IBindPhoneToUidModel, but answering through
 * ChangeOrBindPhoneListener instead.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

public interface IChangePhoneModel {
    void TUDCBindPhoneToUid(TUDCLoginParam loginParam, Object userData, TudcInnerListener.ChangeOrBindPhoneListener listener);
}
