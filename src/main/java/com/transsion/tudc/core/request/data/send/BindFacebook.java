/*
 * Body for binding a Facebook account by openId and token.
 */
package com.transsion.tudc.core.request.data.send;

public class BindFacebook {
    public String openId;
    public String token;

    public BindFacebook(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }
}
