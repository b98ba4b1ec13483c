package com.transsion.tudc.core.request.data.send;

/**
 * Asks for a code by SMS; type is the business type (Consts.TELNOVEL_BUSINESS_*).
 */
public class CaptchaBySMS {
    public int type;
    public String cc;
    public String phone;

    public CaptchaBySMS(int type, String cc, String phone) {
        this.type = type;
        this.cc = cc;
        this.phone = phone;
    }
}
