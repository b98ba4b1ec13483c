/*
 * Holds the credentials for one login or account-binding request, and the type code decides which
 * fields get values. Each convenience constructor hands off to the ten-argument one, which copies
 * only the arguments that the type uses and leaves every other field at its default. The same
 * argument can land in different fields: user_name becomes phone for the phone and captcha types,
 * and becomes email for the third-party types.
 */
package com.telnovel.tudcsdk.midcore.param;

import com.telnovel.tudcsdk.midcore.Consts;

public class TUDCLoginParam {
	public static final int FACEBOOK_TYPE = 1;
	public static final int GOOGLE_TYPE = 2;
	public static final int TWITTER_TYPE = 3;

	public TUDCLoginParam() {

	}
	
	/**
	 * Phone-login shortcut. The phone number travels in the user_name slot. The email, token and
	 * third-party slots get empty strings, which are stored only if type is a third-party code.
	 */
	public TUDCLoginParam(int type, String phone, String password, String cc) {
		this(type, phone, "", password, "", "", "", "", "", cc);
	}
	
	public TUDCLoginParam(int type, String user_name,
                          String email, String password, String token,
                          String token_secret, String open_id, String api_key,
                          String api_secret, String cc) {
		this.type = type;
		// If type matches none of these branches, only type is set and all string fields stay
		// null.
		if (this.type == Consts.TELNOVEL_LOGIN_USERNAME) {
			this.user_name = user_name;
			this.password = password;
		} else if (this.type == Consts.TELNOVEL_LOGIN_PHONE) {
			this.phone = user_name;
			this.password = password;
			this.cc = cc;
		} else if (this.type == Consts.TELNOVEL_LOGIN_EMAIL) {
			this.email = email;
			this.password = password;
		} else if (this.type == Consts.TELNOVEL_LOGIN_CAPTCHA ||
				this.type == Consts.TELNOVEL_BIND_TYPE_PHONE) {
			// 手机号 + 验证码
			this.phone = user_name;
			// For the captcha and phone-bind types, the password argument is stored as captcha,
			// and password itself stays null.
			this.captcha = password;
			this.cc = cc;
		} else if (this.type == Consts.TELNOVEL_LOGIN_FACEBOOK ||
				this.type == Consts.TELNOVEL_LOGIN_GOOGLE_PLUS ||
				this.type == Consts.TELNOVEL_LOGIN_TWITTER ||
				this.type == Consts.TELNOVEL_BIND_TYPE_FACEBOOK ||
				this.type == Consts.TELNOVEL_BIND_TYPE_GOOGLE_PLUS||
				this.type == Consts.TELNOVEL_BIND_TYPE_TWITTER) {
			// 第三方登录
			this.open_id = open_id;
			this.token = token;
			this.token_secret = token_secret;
			this.api_key = api_key;
			this.api_secret = api_secret;
			this.email = user_name;
		}
	}
	
	/**
	 * The password argument fills both the password and token slots, and email is passed as null.
	 */
	public TUDCLoginParam(int type, String user_name, String password, String token_secret, String open_id, String api_key, String api_secret, String cc) {
		this(type, user_name, null, password, password, token_secret, open_id, api_key, api_secret, cc);
	}
	
	/**
	 * Like the constructor above, but it keeps the email argument. The ten-argument constructor
	 * uses that argument only for email login.
	 */
	public TUDCLoginParam(int type, String user_name, String email, String password, String token_secret, String open_id, String api_key, String api_secret, String cc) {
		this(type, user_name, email, password, password, token_secret, open_id, api_key, api_secret, cc);
	}
	
	/**
	 * api_key and api_secret are passed on as null.
	 */
	public TUDCLoginParam(int type, String user_name, String password, String token_secret, String open_id, String cc) {
		this(type, user_name, password, token_secret, open_id, null, null, cc);
	}
	
	public String user_name;
	public String email;
	public String password;
	public String token;
	public String token_secret;
	public String api_key;
	public String api_secret;
	public String open_id;
	public String phone;
	public String cc;
	public String captcha;
	public boolean isChangeBind;
	public int type;
	public int third_loginType;
}
