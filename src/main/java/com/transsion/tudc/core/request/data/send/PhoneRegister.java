/*
 * Body that PhoneRegisterRequest serializes: country code, phone, password and the SMS code, in
 * its constructor's order.
 */
package com.transsion.tudc.core.request.data.send;

public class PhoneRegister {
    public String cc;
    public String phone;
    public String password;
    public String captcha;

    public PhoneRegister(String cc, String phone, String password, String captcha) {
        this.cc = cc;
        this.phone = phone;
        this.password = password;
        this.captcha = captcha;
    }
}
