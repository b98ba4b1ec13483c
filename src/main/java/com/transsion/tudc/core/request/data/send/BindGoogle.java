/*
 * Body for binding a Google account: its openId, e-mail and token, set once in the constructor.
 */
package com.transsion.tudc.core.request.data.send;

public class BindGoogle {
    public String openId;
    public String email;
    public String token;

    public BindGoogle(String openId, String email, String token) {
        this.openId = openId;
        this.email = email;
        this.token = token;
    }
}
