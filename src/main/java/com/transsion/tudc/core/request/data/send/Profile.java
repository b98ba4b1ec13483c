package com.transsion.tudc.core.request.data.send;

/**
 * A profile edit: the fields of TUDCUserProfiles.toJsonStr() and the numeric open id of the
 * account that they belong to.
 */
public class Profile {
    public Long openid;
    public String nickname;
    public String avatar;
    public String birthdate;
    public String country;
    public String state;
    public String city;
    public String sex;

    public void setOpenid(Long openid) {
        this.openid = openid;
    }
}
