package com.telnovel.tudcsdk.internal.bean;

/**
 * The user data of a registration: its third-party param, request UUID and registration type.
 */
public class ThirdPartParamUserData {
    public ThirdPartParam mParam;
    public String mUuid;
    public int mType;

    public ThirdPartParamUserData(ThirdPartParam param, String uuid, int type) {
        this.mParam = param;
        this.mUuid = uuid;
        this.mType = type;
    }
}
