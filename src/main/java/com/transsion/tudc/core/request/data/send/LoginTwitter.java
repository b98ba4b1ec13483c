/*
 * Twitter login body: the BindTwitter fields openId, token and tokenSecret, plus gaid as the other
 * login bodies carry.
 */
package com.transsion.tudc.core.request.data.send;

public class LoginTwitter {
    public String openId;
    public String token;
    public String tokenSecret;
    public String gaid;

    public LoginTwitter(String openId, String token, String tokenSecret, String gaid) {
        this.openId = openId;
        this.token = token;
        this.tokenSecret = tokenSecret;
        this.gaid = gaid;
    }
}
