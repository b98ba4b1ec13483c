/*
 * Fixed names and limits: the manifest meta-data names read by Tudcsdk.loadDefaultsFromMetadata,
 * package names and intent actions, a third-party app id key, network type labels, a password
 * maximum length of 20 and a phone number minimum length of 6.
 */
package com.telnovel.tudcsdk.constant;

public class TudcConstant {
    /**
     * These three names must match the manifest meta-data entries exactly, and their values must
     * be strings, because Tudcsdk throws when one arrives as an Integer.
     */
    public static final String APPLICATION_ID_PROPERTY = "com.telnovel.tudc.APPID";
    public static final String APPLICATION_KEY_PROPERTY = "com.telnovel.tudc.APPKEY";
    public static final String APPLICATION_SECRET_PROPERTY = "com.telnovel.tudc.APPSECRET";

    // 原生应用的 包名
    public static final String NATIVE_APP_PACKAGE = "com.transsion.tudc";
    // 登录 注册 重置密码流程切入action
    public static final String NATIVE_APP_ACTION = "com.tudc.platform.PLATFORM_ACTION";
    // 登录 action
    public static final String NATIVE_APP_LOGIN_ACTION = "com.tudc.platform.LOGIN_ACTION";
    //hi account 的 action
    public static final String HI_ACCOUNT_ACTION = "com.rlk.mi.ACCOUNT";

    public static final String HI_ACCOUNT_PACKAGE = "com.rlk.mi";

    public static final String THIRDAPPID = "third_appid";
    //谷歌账户登录ClientID关键字
    public static final String GOOGLE_SERVER_CLIENT_ID = "com.google.server.clientId";
    //facebook AppId关键字
    public static final String FACEBOOK_APP_ID = "com.facebook.sdk.ApplicationId";
    //Twitter Key关键字
    public static final String TWITTER_KEY = "com.twitter.sdk.twitterKey";
    //Twitter Secret关键字
    public static final String TWITTER_SECRET = "com.twitter.sdk.twitterSecret";
    //wifi
    public static final String NET_WIFI = "wifi";
    //移动数据
    public static final String NET_MOBILE  = "mobile";
    //无网络
    public static final String NET_NULL  = "nonet";
    //密码最大长度
    public static final int PASSWORD_MAX_LENGTH = 20;
    //手机号最小长度
    public static final int PHONE_NUM_MIN_LENGTH = 6;
}
