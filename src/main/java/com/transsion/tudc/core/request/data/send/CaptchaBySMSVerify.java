/*
 * Body checking an SMS code against the country code, phone and business type it was sent under.
 */
package com.transsion.tudc.core.request.data.send;

public class CaptchaBySMSVerify {
    public String cc;
    public String phone;
    public String code;
    public int type;

    public CaptchaBySMSVerify(String cc, String phone, String code, int type) {
        this.cc = cc;
        this.phone = phone;
        this.code = code;
        this.type = type;
    }
}
