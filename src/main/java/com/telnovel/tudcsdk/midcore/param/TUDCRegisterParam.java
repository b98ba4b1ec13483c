package com.telnovel.tudcsdk.midcore.param;

public class TUDCRegisterParam {
	public static final int TELNOVEL_REGISTER_UNKNOWN = 0;
    public static final int TELNOVEL_REGISTER_PHONE = 1;
    public String phone;
    public String password;
    public String lt;
    public String ds; // 设备信息
    public String regorigin; //注册来源
    public String channel;// 渠道
    public String cc;
    public String captcha;
    public String invite_code;
    /**
     * Defaults to phone registration; TELNOVEL_REGISTER_UNKNOWN must be set explicitly.
     */
    public int type = TELNOVEL_REGISTER_PHONE; //注册方式

}
