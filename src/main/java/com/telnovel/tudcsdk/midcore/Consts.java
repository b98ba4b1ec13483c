/*
 * Holds the SDK's integer and string constants: enumerations built by chaining each value to the
 * one before it plus one, UI message ids offset from 0x0500, HTTP request kinds numbered from 0,
 * and result codes kept in separate numeric blocks. Every field and method is static, so the
 * object that getInstance makes carries no state of its own. Because each chained value is derived
 * from its predecessor, inserting or removing a line renumbers everything after it in that chain.
 * As compile-time constants, the values are copied into classes compiled against them, so those
 * classes must be recompiled after a change.
 */
package com.telnovel.tudcsdk.midcore;

public class Consts {
	/**
	 * Starts as null and is filled by the first getInstance call; being public and non-final,
	 * whatever is assigned here is what later calls return.
	 */
	public static Consts errorCodeInstance = null;
	
	/**
	 * The private constructor leaves getInstance as the only way to create an instance.
	 */
	private Consts() {}
	
	/**
	 * GET ErrorCode Consts INSTANCE TO USE FOR SINGLETON
	 * @return Consts instance
	 */
	public static Consts getInstance() {
		// The check-then-create step has no lock, so the single instance it gives depends on calls
		// not overlapping.
		if (errorCodeInstance == null) {
			errorCodeInstance = new Consts();
		}		
		return errorCodeInstance;
	}
	
	public static final int AF_HTTP_HANDLE_INVALID = 0;
	
	/**
	 * MIN and MAX sit one below and one above the real server types, which run TEST 0, DEV 1, PROD
	 * 2, PRE_PROD 3, MUTIDATA 4, so MAX resolves to 5.
	 */
	public static final int TELNOVEL_SERVER_URL_TYPE_MIN = -1;
	public static final int TELNOVEL_SERVER_URL_TYPE_TEST = 0; 
	public static final int TELNOVEL_SERVER_URL_TYPE_DEV = (TELNOVEL_SERVER_URL_TYPE_TEST + 1); 
	public static final int TELNOVEL_SERVER_URL_TYPE_PROD = (TELNOVEL_SERVER_URL_TYPE_DEV + 1);
	public static final int TELNOVEL_SERVER_URL_TYPE_PRE_PROD = (TELNOVEL_SERVER_URL_TYPE_PROD + 1);
	public static final int TELNOVEL_SERVER_URL_TYPE_MUTIDATA = (TELNOVEL_SERVER_URL_TYPE_PRE_PROD + 1);
	public static final int TELNOVEL_SERVER_URL_TYPE_MAX = (TELNOVEL_SERVER_URL_TYPE_MUTIDATA + 1);
	
	/**
	 * UNKNOWN is 0 and PHONE is 1, giving a MAX of 2.
	 */
	public static final int TELNOVEL_REGISTER_UNKNOWN = 0;
	public static final int TELNOVEL_REGISTER_PHONE = 1;
	public static final int TELNOVEL_REGISTER_TYPE_MAX = (TELNOVEL_REGISTER_PHONE + 1);

	/**
	 * Login types start at 1 rather than 0 and run through TWITTER at 8, so MAX resolves to 9.
	 */
	public static final int TELNOVEL_LOGIN_USERNAME = 1;
	public static final int TELNOVEL_LOGIN_EMAIL = (TELNOVEL_LOGIN_USERNAME + 1);
	public static final int TELNOVEL_LOGIN_PHONE = (TELNOVEL_LOGIN_EMAIL + 1);
	public static final int TELNOVEL_LOGIN_TGT = (TELNOVEL_LOGIN_PHONE + 1);
	public static final int TELNOVEL_LOGIN_CAPTCHA = (TELNOVEL_LOGIN_TGT + 1);
	public static final int TELNOVEL_LOGIN_GOOGLE_PLUS = (TELNOVEL_LOGIN_CAPTCHA + 1);
	public static final int TELNOVEL_LOGIN_FACEBOOK = (TELNOVEL_LOGIN_GOOGLE_PLUS + 1);
	public static final int TELNOVEL_LOGIN_TWITTER = (TELNOVEL_LOGIN_FACEBOOK + 1);
	public static final int TELNOVEL_LOGIN_TYPE_MAX = (TELNOVEL_LOGIN_TWITTER + 1);
	
	/**
	 * Starting bind types at 1000 keeps them apart from the login types 1 to 9: PHONE is 1001,
	 * GOOGLE_PLUS 1002, FACEBOOK 1003, TWITTER 1004, MAX 1005.
	 */
	public static final int TELNOVEL_BIND_TYPE_MIN = 1000;
	public static final int TELNOVEL_BIND_TYPE_PHONE = (TELNOVEL_BIND_TYPE_MIN + 1);
	public static final int TELNOVEL_BIND_TYPE_GOOGLE_PLUS = (TELNOVEL_BIND_TYPE_PHONE + 1);
	public static final int TELNOVEL_BIND_TYPE_FACEBOOK = (TELNOVEL_BIND_TYPE_GOOGLE_PLUS + 1);
	public static final int TELNOVEL_BIND_TYPE_TWITTER = (TELNOVEL_BIND_TYPE_FACEBOOK + 1);	
	public static final int TELNOVEL_BIND_TYPE_MAX = (TELNOVEL_BIND_TYPE_TWITTER + 1);
	
	/**
	 * Chains to FOR_REGISTER 1, FOR_LOGIN 2, PASSWORD_RESET 3, BINDING_PHONE 4, BINDING_EMAIL 5
	 * and MAX 6; the two BINDING names drop the TYPE part but stay in the same chain.
	 */
	public static final int TELNOVEL_BUSINESS_TYPE_MIN = 0;
	public static final int TELNOVEL_BUSINESS_TYPE_FOR_REGISTER = (TELNOVEL_BUSINESS_TYPE_MIN + 1);
	public static final int TELNOVEL_BUSINESS_TYPE_FOR_LOGIN = (TELNOVEL_BUSINESS_TYPE_FOR_REGISTER + 1);
	public static final int TELNOVEL_BUSINESS_TYPE_PASSWORD_RESET = (TELNOVEL_BUSINESS_TYPE_FOR_LOGIN + 1);
	public static final int TELNOVEL_BUSINESS_BINDING_PHONE = (TELNOVEL_BUSINESS_TYPE_PASSWORD_RESET + 1);
	public static final int TELNOVEL_BUSINESS_BINDING_EMAIL = (TELNOVEL_BUSINESS_BINDING_PHONE + 1);
	public static final int TELNOVEL_BUSINESS_TYPE_MAX = (TELNOVEL_BUSINESS_BINDING_EMAIL + 1);
	
	/**
	 * Account kinds are USERNAME 1, EMAIL 2, PHONE 3, with MIN 0 and MAX 4 as the outer bounds.
	 */
	public static final int TELNOVEL_ACCOUNT_TYPE_MIN = 0;
	public static final int TELNOVEL_ACCOUNT_USERNAME_TYPE = (TELNOVEL_ACCOUNT_TYPE_MIN + 1);
	public static final int TELNOVEL_ACCOUNT_EMAIL_TYPE = (TELNOVEL_ACCOUNT_USERNAME_TYPE + 1);
	public static final int TELNOVEL_ACCOUNT_PHONE_TYPE = (TELNOVEL_ACCOUNT_EMAIL_TYPE + 1);
	public static final int TELNOVEL_ACCOUNT_TYPE_MAX = (TELNOVEL_ACCOUNT_PHONE_TYPE + 1);
	
	/**
	 * Gender is the only enumeration here held as single-letter strings rather than ints.
	 */
	public static final String TELNOVEL_GENDER_TYPE_MALE = "M";
	public static final String TELNOVEL_GENDER_TYPE_FEMALE = "F";
	
	/*
	 * MSG FOR SDK UI
	 */
	 public static final int AF_SYS_MSG_BASE = 0x0500;
	 /**
	  * Counting from the 0x0500 base (1280), INIT is 1281, and the chain ends with
	  * TELNOVEL_SYS_CANCEL_HTTP_REQ at 1295. The AF_ and TELNOVEL_ prefixes share one sequence, so
	  * both sets must stay in order.
	  */
	 public static final int AF_SYS_MSG_INIT = (AF_SYS_MSG_BASE + 1);
	 public static final int AF_SYS_MSG_RECV = (AF_SYS_MSG_INIT + 1);
	 public static final int AF_SYS_MSG_UPDATE_FRIEND = (AF_SYS_MSG_RECV + 1);
	 public static final int AF_SYS_MSG_EXIT_CORE = (AF_SYS_MSG_UPDATE_FRIEND + 1);
	 public static final int TELNOVEL_SYS_MSG_RELOGIN = (AF_SYS_MSG_EXIT_CORE + 1);
	 public static final int TELNOVEL_SYS_MSG_SWITCH_ACCOUNT = (TELNOVEL_SYS_MSG_RELOGIN + 1);
	 public static final int TELNOVEL_SYS_MSG_BACKGROUND_RELOGIN = (TELNOVEL_SYS_MSG_SWITCH_ACCOUNT + 1);
	 public static final int TELNOVEL_SYS_MSG_GRP_NOTIFY = (TELNOVEL_SYS_MSG_BACKGROUND_RELOGIN + 1);
	 public static final int TELNOVEL_SYS_MSG_UPDATE_GRP = (TELNOVEL_SYS_MSG_GRP_NOTIFY + 1);
	 public static final int TELNOVEL_SYS_MSG_UPDATE_FOLLOW = (TELNOVEL_SYS_MSG_UPDATE_GRP + 1);
	 public static final int TELNOVEL_SYS_MSG_OFFLINE = (TELNOVEL_SYS_MSG_UPDATE_FOLLOW + 1);
	 public static final int TELNOVEL_SYS_MSG_CHATROOM_EXIT = (TELNOVEL_SYS_MSG_OFFLINE + 1);
	 public static final int TELNOVEL_SYS_MSG_READ_NOTIFY = (TELNOVEL_SYS_MSG_CHATROOM_EXIT + 1);
	 public static final int TELNOVEL_SYS_AUTO_LOGIN_STATUS = (TELNOVEL_SYS_MSG_READ_NOTIFY + 1);
	 public static final int TELNOVEL_SYS_CANCEL_HTTP_REQ = (TELNOVEL_SYS_AUTO_LOGIN_STATUS + 1);

	 /**
	  * These auto-login statuses restart at 0 (START 0, FAILED 1, PARAM_FAILED 2), so their values
	  * overlap other ranges.
	  */
	 public static final int AUTO_LOGIN_STATUS_TYPE_START = 0x0000;
	 public static final int AUTO_LOGIN_STATUS_TYPE_FAILED = (AUTO_LOGIN_STATUS_TYPE_START + 1);
	 public static final int AUTO_LOGIN_STATUS_TYPE_PARAM_FAILED = (AUTO_LOGIN_STATUS_TYPE_FAILED + 1);
	
	/*
	 * SDK HTTP REQUEST MODULE
	 */
	public static final int REQ_SPLITE_SERVER = 0x0000;	
	/**
	 * Request ids form one running sequence from 0. Each group ends in a PRE_CONN entry and a
	 * SPLITE marker: SPLITE_REGISTER is 5, SPLITE_GET_ST 15, SPLITE_BINDING 23, SPLITE_PASSWORD
	 * 28, SPLITE_IDENTIFYING_CODE 34, SPLITE_PROFILE 38, SPLITE_MEDIA 43.
	 */
	public static final int REQ_CHECK_PHONE_NUM_IS_REG = (REQ_SPLITE_SERVER + 1); 
	public static final int REQ_CHECK_EMAIL_IS_REG = (REQ_CHECK_PHONE_NUM_IS_REG + 1);
	public static final int REQ_REGISTER_BY_PHONE = (REQ_CHECK_EMAIL_IS_REG + 1); 
	public static final int REQ_REGISTER_PRE_CONN = (REQ_REGISTER_BY_PHONE + 1); 
	
	public static final int REQ_SPLITE_REGISTER = REQ_REGISTER_PRE_CONN + 1;	
	/**
	 * The login group starts at LONGIN_BASE, which is 6. SPLITE_LOGINED at 12 divides it before
	 * BY_TGT (13) and GET_ST_BY_TOKEN (14), and SPLITE_GET_ST (15) closes it.
	 */
	public static final int REQ_LONGIN_BASE = REQ_SPLITE_REGISTER + 1; 
	public static final int REQ_LONGIN_BY_CAPTCHA  = REQ_LONGIN_BASE + 1;
	public static final int REQ_LONGIN_BY_GOOGLE_PLUS = REQ_LONGIN_BY_CAPTCHA + 1;
	public static final int REQ_LONGIN_BY_FACEBOOK = REQ_LONGIN_BY_GOOGLE_PLUS + 1;
	public static final int REQ_LONGIN_BY_TWITTER = REQ_LONGIN_BY_FACEBOOK + 1;
	public static final int REQ_LONGIN_CHECK_EXIST = REQ_LONGIN_BY_TWITTER + 1;
	public static final int REQ_SPLITE_LOGINED = REQ_LONGIN_CHECK_EXIST + 1;
	public static final int REQ_LONGIN_BY_TGT = REQ_SPLITE_LOGINED + 1;
	public static final int REQ_GET_ST_BY_TOKEN = REQ_LONGIN_BY_TGT + 1;
	public static final int REQ_SPLITE_GET_ST = REQ_GET_ST_BY_TOKEN + 1;
	
	public static final int REQ_BINDING_CHECK_PHONE = REQ_SPLITE_GET_ST + 1;
	public static final int REQ_BINDING_PHONE = REQ_BINDING_CHECK_PHONE + 1;
	public static final int REQ_CHANGE_BINDING_PHONE = REQ_BINDING_PHONE + 1;
	public static final int REQ_BINDING_GOOGLE_PLUS = REQ_CHANGE_BINDING_PHONE + 1;
	public static final int REQ_BINDING_FACEBOOK = REQ_BINDING_GOOGLE_PLUS + 1;
	public static final int REQ_BINDING_TWITTER = REQ_BINDING_FACEBOOK + 1;
	/**
	 * LOGIN_PRE_CONN is 22, which puts it inside the binding run just before SPLITE_BINDING (23),
	 * not in the login group.
	 */
	public static final int REQ_LOGIN_PRE_CONN = REQ_BINDING_TWITTER + 1;
	public static final int REQ_SPLITE_BINDING = REQ_LOGIN_PRE_CONN + 1;
	
	public static final int REQ_VERIFY_PASSWORD = REQ_SPLITE_BINDING + 1;
	public static final int REQ_MODIFY_PASSWORD = REQ_VERIFY_PASSWORD + 1;
	public static final int REQ_RESET_PASSWORD = REQ_MODIFY_PASSWORD + 1;
	public static final int REQ_PASSWORD_PRE_CONN = REQ_RESET_PASSWORD + 1;
	public static final int REQ_SPLITE_PASSWORD = REQ_PASSWORD_PRE_CONN + 1;

	public static final int REQ_GET_SMS_CODE = REQ_SPLITE_PASSWORD + 1;	
	public static final int REQ_GET_EMAIL_IDENTIFYING_CODE = REQ_GET_SMS_CODE + 1;	
	public static final int REQ_VERIFY_SMS_CODE = REQ_GET_EMAIL_IDENTIFYING_CODE + 1; 	
	public static final int REQ_VERIFY_EMAIL_IDENTIFYING_CODE = REQ_VERIFY_SMS_CODE + 1;
	public static final int REQ_VERIFY_PRE_CONN = REQ_VERIFY_EMAIL_IDENTIFYING_CODE + 1;
	public static final int REQ_SPLITE_IDENTIFYING_CODE = REQ_VERIFY_PRE_CONN + 1;
	
	public static final int REQ_PROFILE_GET = REQ_SPLITE_IDENTIFYING_CODE + 1;
	public static final int REQ_PROFILE_EDIT = REQ_PROFILE_GET + 1;
	public static final int REQ_PROFILE_PRE_CONN = REQ_PROFILE_EDIT + 1;
	public static final int REQ_SPLITE_PROFILE = REQ_PROFILE_PRE_CONN + 1;	
	
	public static final int REQ_MEDIA_CHECK_MD5 = REQ_SPLITE_PROFILE + 1;
	public static final int REQ_MEDIA_UPLOAD = REQ_MEDIA_CHECK_MD5 + 1;
	public static final int REQ_MEDIA_TRANSLATE_CHUNK = REQ_MEDIA_UPLOAD + 1;
	public static final int REQ_MEDIA_PRE_CONN = REQ_MEDIA_TRANSLATE_CHUNK + 1;
	public static final int REQ_SPLITE_MEDIA = REQ_MEDIA_PRE_CONN + 1;
	
	/**
	 * LOGOUT is 44, the last real request, and REQ_FLAG_MAX resolves to 45, one past it.
	 */
	public static final int REQ_LOGOUT = REQ_SPLITE_MEDIA + 1;
	
	public static final int REQ_FLAG_MAX = REQ_LOGOUT + 1;
	
	/**
	 * Negative values keep these two codes apart from every non-negative request and server code
	 * below.
	 */
	public static final int HTTP_CODE_UNKNOWN = -1;
	public static final int HTTP_CODE_LOCAL_NO_TGT = -2;

	/**
	 * Local request outcomes start at 0x1000 (4096). CANCEL is 4097, CHECK_SIGN_ERR is UNNETWORK
	 * plus 2, or 4098, and PARAMETER_ERROR adds 2 again for 4100, so no constant here takes 4099.
	 */
	public static final int REQ_CODE_UNNETWORK = 0x1000;
	public static final int REQ_CODE_CANCEL = (REQ_CODE_UNNETWORK + 1);
	public static final int REQ_CODE_CHECK_SIGN_ERR = (REQ_CODE_UNNETWORK + 2);	
	
	/**
	 * At 4100, this value is separate from REQ_CODE_PARAM_ERROR, which is 3.
	 */
	public static final int REQ_CODE_PARAMETER_ERROR = (REQ_CODE_CHECK_SIGN_ERR + 2);	
	
	/**
	 * Zero is the only success value. The general codes 1 to 4 follow it, and the higher blocks
	 * are 199xxx and 110xxx to 114xxx.
	 */
	public static final int REQ_CODE_SUCCESS = 0;

	public static final int REQ_CODE_SYSTEM_ERR = 1;
	public static final int REQ_CODE_SERVER_MAINTENANCE = 2;
	public static final int REQ_CODE_PARAM_ERROR = 3;
	public static final int REQ_CODE_OPR_FREQUENTLY_ERR = 4;
	
	/**
	 * This 199xxx block holds captcha, token and TGT results. REQ_CODE_CAPTCHA_ERROR (199001)
	 * differs from the captcha codes in the login block (110004) and password block (112006).
	 */
	public static final int REQ_CODE_CAPTCHA_ERROR = 199001;
	public static final int REQ_CODE_TOKEN_ERROR = 199002;
	public static final int REQ_CODE_TGT_ERROR = 199003;
	public static final int REQ_CODE_CAPTCHA_LIMIT_ERROR = 199004;
	public static final int REQ_CODE_CAPTCHA_NEED_REGET = 199005;

	/**
	 * Codes in the 110xxx block all carry the LOGIN prefix. TGT_EXPIRE at 110005 differs from
	 * REQ_CODE_TGT_ERROR at 199003.
	 */
	public final static int REQ_CODE_LOGIN_ACCOUNT_OR_PASSWORD_ERROR = 110001;
	public final static int REQ_CODE_LOGIN_ACCOUNT_NOT_EXIST = 110002;
	public final static int REQ_CODE_LOGIN_PWD_NEED_RESET = 110003;
	public final static int REQ_CODE_LOGIN_CAPTCHA_ERROR = 110004;
	public final static int REQ_CODE_LOGIN_TGT_EXPIRE = 110005;
	public final static int REQ_CODE_LOGIN_AUTHORIZE_ERROR = 110006;

	public final static int REQ_CODE_LOGIN_PHONE_NUM_ERROR = 110007;
	public final static int REQ_CODE_LOGIN_PHONE_NOT_BIND_ERROR = 110008;
	public final static int REQ_CODE_LOGIN_PHONE_BIND_OTHER_ERROR = 110009;
	public final static int REQ_CODE_LOGIN_BIND_OTHER_ERROR = 110010;

    /**
     * The 111xxx block holds the REG codes 111001 to 111008. PHONE_HAVE_REGISTERED (111002) and
     * PHONE_HAVE_REGISTERED_AND_LOGIN (111008) are separate values.
     */
    public final static int REQ_CODE_REG_PHONE_NUM_ERROR = 111001;
    public final static int REQ_CODE_REG_PHONE_HAVE_REGISTERED = 111002;
    public final static int REQ_CODE_REG_SMS_CODE_ERROR = 111003;
    public final static int REQ_CODE_REG_VERIFY_SMS_CODE_LIMIT_ERROR = 111004;
    public final static int REQ_CODE_REG_HAVE_REGISTERED_ERROR = 111005;
    public final static int REQ_CODE_REG_EMAIL_FORMAT_ERROR = 111006;
    public final static int REQ_CODE_REG_EMAIL_HAVE_REGISTERED = 111007;
    public static final int REQ_CODE_REG_PHONE_HAVE_REGISTERED_AND_LOGIN = 111008;

    /**
     * Password codes use the 112xxx block, from 112001 to 112007.
     */
    public final static int REQ_CODE_PSD_USERNAME_NOT_REGISTER = 112001;
    public final static int REQ_CODE_PSD_PHONE_NUM_ERROR = 112002;
    public final static int REQ_CODE_PSD_PHONE_NOT_REGISTER = 112003;
    public final static int REQ_CODE_PSD_EMAIL_NOT_REGISTER = 112004;
    public final static int REQ_CODE_PSD_PASSWORD_ERROR = 112005;
    public static final int REQ_CODE_PSD_CAPTCHA_ERROR = 112006;
    public static final int REQ_CODE_PSD_CAPTCHA_EXPIRE = 112007;

    /**
     * Profile codes use the 113xxx block, from 113001 to 113006.
     */
    public final static int REQ_CODE_PRO_UID_NOEXIST_ERROR = 113001;
    public final static int REQ_CODE_PRO_PROPERTY_ERROR = 113002;
    public final static int REQ_CODE_PRO_JSON_ERROR = 113003;
    public final static int REQ_CODE_PRO_OPEN_ID_ERROR = 113004;
    public final static int REQ_CODE_PRO_REPEATED_REGISTERED_ERROR = 113005;
    public final static int REQ_CODE_PRO_REGISTER_INFO_ERROR = 113006;

    /**
     * Codes with the IND prefix use the 114xxx block. PHONE, DEVICE and IP send limits each have
     * their own value, from 114001 to 114003.
     */
    public final static int REQ_CODE_IND_PHONE_SEND_LIMIT_ERROR = 114001;
    public final static int REQ_CODE_IND_DEVICE_SEND_LIMIT_ERROR = 114002;
    public final static int REQ_CODE_IND_IP_SEND_LIMIT_ERROR = 114003;
    public final static int REQ_CODE_IND_CODE_IS_INVALID_ERROR = 114004;
    public final static int REQ_CODE_IND_CODE_VARIFY_LIMIT_ERROR = 114005;

}
