/*
 * Body for binding a phone: country code, number and the captcha sent to that number.
 */
package com.transsion.tudc.core.request.data.send;

public class BindPhone {
    public String cc;
    public String phone;
    public String captcha;

    public BindPhone(String cc, String phone, String captcha) {
        this.cc = cc;
        this.phone = phone;
        this.captcha = captcha;
    }
}
