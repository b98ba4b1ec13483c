/*
 * Body holding an openid and token pair, set in the constructor.
 */
package com.transsion.tudc.core.request.data.send;

public class GetStByToken {
    public String openid;
    public String token;

    public GetStByToken(String openid, String token) {
        this.openid = openid;
        this.token = token;
    }
}
