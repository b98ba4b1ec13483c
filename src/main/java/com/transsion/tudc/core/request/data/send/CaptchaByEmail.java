package com.transsion.tudc.core.request.data.send;

/**
 * Asks for a code by e-mail; type is the business type (Consts.TELNOVEL_BUSINESS_*).
 */
public class CaptchaByEmail {
    public int type;
    public String email;

    public CaptchaByEmail(int type, String email) {
        this.type = type;
        this.email = email;
    }
}
