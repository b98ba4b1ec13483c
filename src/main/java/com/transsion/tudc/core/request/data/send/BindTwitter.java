/*
 * Body for binding a Twitter account; unlike the Facebook body it carries tokenSecret beside
 * token.
 */
package com.transsion.tudc.core.request.data.send;

public class BindTwitter {
    public String openId;
    public String token;
    public String tokenSecret;

    public BindTwitter(String openId, String token, String tokenSecret) {
        this.openId = openId;
        this.token = token;
        this.tokenSecret = tokenSecret;
    }
}
