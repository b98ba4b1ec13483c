package com.transsion.tudc.core.request.data.send;

/**
 * Resets a forgotten password with a code; type is the account type, 2 e-mail or 3 phone (with cc).
 */
public class PasswordReset {
    public int type;
    public String cc;
    public String account;
    public String password;
    public String captcha;

    public PasswordReset(int type, String cc, String account, String password, String captcha) {
        this.type = type;
        this.cc = cc;
        this.account = account;
        this.password = password;
        this.captcha = captcha;
    }
}
