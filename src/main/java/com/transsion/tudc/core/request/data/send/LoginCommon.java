package com.transsion.tudc.core.request.data.send;

/**
 * Account and password login, and the existence check: type 1 user name, 2 e-mail, 3 phone (with cc).
 */
public class LoginCommon {
    public int type;
    public String cc;
    public String account;
    public String password;
    public String gaid;

    public LoginCommon(int type, String cc, String account, String password, String gaid) {
        this.type = type;
        this.cc = cc;
        this.account = account;
        this.password = password;
        this.gaid = gaid;
    }
}
