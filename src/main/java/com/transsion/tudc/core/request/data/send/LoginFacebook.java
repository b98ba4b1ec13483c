/*
 * Facebook login body: openId and token, plus the gaid that every login body carries.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginFacebook {
    public String openId;
    public String token;
    public String gaid;

    public LoginFacebook(String openId, String token, String gaid) {
        this.openId = openId;
        this.token = token;
        this.gaid = gaid;
    }
}
