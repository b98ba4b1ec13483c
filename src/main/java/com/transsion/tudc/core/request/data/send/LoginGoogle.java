/*
 * Google login body; like BindGoogle it holds openId, email and token, and adds gaid as the other
 * login bodies do.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginGoogle {
    public String openId;
    public String email;
    public String token;
    public String gaid;

    public LoginGoogle(String openId, String email, String token, String gaid) {
        this.openId = openId;
        this.email = email;
        this.token = token;
        this.gaid = gaid;
    }
}
