/*
 * Serializable bag of public fields for a third-party or phone request. The three constants name
 * the codes 1 to 3 for type, and the strings hold tokens, identity and credentials.
 */
package com.telnovel.tudcsdk.internal.bean;

import java.io.Serializable;

public class ThirdPartParam implements Serializable {

    public static final int FACEBOOK_TYPE = 1;
    public static final int GOOGLE_TYPE = 2;
    public static final int TWITTER_TYPE = 3;

    public int type;  //1:facebook登录   2:google 3:推特
    public String token;
    public String token_secret;
    public String open_id;

    public String user_name;
    public String gmail;

    public String api_key;
    public String api_secret;
    public String password;
    public String captcha;
    public String phone;

}
