/*
 * Updates the profile of an account named by openId and a login token, overloaded to take either a
 * TUDCUserProfiles object or a ready JSON string; both answer through UpdateProfileListener.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IEditprofileModel {
    void updateProfile(String openId, TUDCUserProfiles profiles, String udcLoginToken, Object userData,
                       TudcInnerListener.UpdateProfileListener listener);

    void updateProfile(String openId, String profilesJsonStr, String udcLoginToken, Object userData,
                       TudcInnerListener.UpdateProfileListener listener);
}
