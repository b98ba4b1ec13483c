/*
 * Login body for a phone and its SMS code, with the country code and the gaid that login bodies
 * carry.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginCaptcha {
    public String cc;
    public String phone;
    public String code;
    public String gaid;

    public LoginCaptcha(String cc, String phone, String code, String gaid) {
        this.cc = cc;
        this.phone = phone;
        this.code = code;
        this.gaid = gaid;
    }
}
