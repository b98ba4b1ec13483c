/*
 * Body checking an e-mailed code: the address, the code and the business type it was requested
 * under.
 */
package com.transsion.tudc.core.request.data.send;

public class CaptchaByEmailVerify {
    public String email;
    public String code;
    public int type;

    public CaptchaByEmailVerify(String email, String code, int type) {
        this.email = email;
        this.code = code;
        this.type = type;
    }
}
