/*
 * Fetches the bind state, answering GetTudcBindInfoListener; it takes no account argument.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IGetBindInfoModel {
    void getBindInfo(Object userData, TudcInnerListener.GetTudcBindInfoListener listener);
}
