package com.telnovel.tudcsdk.internal.bean;

/**
 * What TUDCSdkInnerManager.thirdAccountbindPhoneToTUDC binds: bindType 1001 binds the phone with
 * the code sent to it.
 */
public class TudcBindParam {
    public int bindType;
    public String phone;
    public String captcha;
    public String cc;
}
