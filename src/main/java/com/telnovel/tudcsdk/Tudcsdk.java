/*
 * Keeps the SDK's process-wide configuration in static fields: the application context, the app
 * id, key and secret, social sign-in keys read from the manifest meta-data, share-login flags, a
 * channel id and the initialise callback. sdkInitialize stores the context and callback, fills the
 * credentials through loadDefaultsFromMetadata and then starts MidCoreWrapper. The id, key and
 * secret getters retry that meta-data load through CoreUtil.getContext() whenever their value is
 * still empty. The other getters return whatever is stored. Debug mode, release-signature state
 * and the runtime environment are passed on to BuildApkConfig rather than held here.
 */
package com.telnovel.tudcsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telnovel.tudcsdk.constant.BuildApkConfig;
import com.telnovel.tudcsdk.constant.TudcConstant;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.utils.ValidateUtil;
import com.transsion.core.CoreUtil;
import com.transsion.core.log.LogUtils;

/**
 * Only static members are declared, so every caller shares one copy of each setting.
 */
public final class Tudcsdk {

    //全局上下文对象
    private static Context applicationContext;
    //是否被初始化
    private static Boolean sdkInitialized = false;
    //回调请求码偏移
    private static int callbackRequestCodeOffset = 0xAFB0;

    //后台生成的appId,appKey,appSecret,以及Facebook,谷歌等相关信息
    private static String mUserApp_Id = "";
    /**
     * The credential fields start as empty strings, and TextUtils.isEmpty treats that as not yet
     * loaded. Only loadDefaultsFromMetadata assigns them, and once a field is non-empty, later
     * loads leave it unchanged.
     */
    private static String mUserApp_Key = "";
    private static String mUserApp_Secret = "";
    private static String mGoogleServerClientId = "";
    private static String mFaceBookAppId = "";
    private static String mTwitterKey = "";
    private static String mTwitterSecret = "";

    /**
     * Stored by sdkInitialize and handed out by getInitializeCallback; this class never calls it,
     * and it stays null until sdkInitialize runs.
     */
    private static InitializeCallback mInitializeCallback;
    /*
     * 设定是否共享登录
     */
    private static boolean toShareTgtByAuthorize = false;

    //是否开启共享登录功能
    private static boolean allowToLoginByShareTgt = true;

    /**
     * Empty until setChannelId is called; that setter also accepts null, so getChannelId can
     * return null.
     */
    private static String mChannelId = "";

    private static int appFrontCount = 0;

    /**
     * 测试服务器
     */
    public static int RUN_ENVIRONMENT_TEST = 0;
    /**
     * 生产服务器
     */
    public static int RUN_ENVIRONMENT_PROD = 2;
    /**
     * 预生产服务器
     */
    public static int RUN_ENVIRONMENT_PRE_PROD = 3;

    /**
     * 无code的多数据化
     */
    public static int RUN_ENVIRONMENT_MUTIDATA = 4;

    /**
     * CoreUtil is initialised first so that CoreUtil.getContext() can serve as the fallback for
     * the lazy getters below. Manifest values are loaded before initMidCore is called, and the SDK
     * counts as initialised only once both have run.
     */
    public static synchronized void sdkInitialize(Context applicationContext, InitializeCallback callback) {
        CoreUtil.init(applicationContext);
        Tudcsdk.mInitializeCallback = callback;
        Tudcsdk.applicationContext = applicationContext;
        ValidateUtil.notNull(applicationContext, "applicationContext");
        // If the id, key or secret in the manifest arrives as an Integer, this throws
        // TudcsdkException. MidCoreWrapper is then not started and sdkInitialized stays false. A
        // later call with corrected meta-data can still succeed, because only the fields whose
        // values were strings have been filled.
        loadDefaultsFromMetadata(applicationContext);
        MidCoreWrapper.initMidCore(applicationContext);
        sdkInitialized = true;
    }

    /**
     * 获取appId,appKey,appSecret
     *
     * @param context
     */
    public static void loadDefaultsFromMetadata(Context context) {
        // A null context or a package that cannot be found returns quietly and leaves every field
        // as it was, so the getters keep returning empty strings.
        if (context == null) {
            return;
        }
        ApplicationInfo ai = null;
        try {
            // The PackageManager.GET_META_DATA flag is what fills metaData; without it ai.metaData
            // would be null and the method would return at the next check.
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (ai == null || ai.metaData == null) {
            return;
        }
        // Each field is read only while it is empty, so the first string found wins. Repeated
        // calls cost a lookup but never overwrite a value.
        if (TextUtils.isEmpty(mUserApp_Id)) {
            Object appId = ai.metaData.get(TudcConstant.APPLICATION_ID_PROPERTY);
            // Android stores a literal numeric android:value as an Integer, so
            // android:value="12345" reaches the Integer branch and throws. A value that references
            // a string resource arrives as a String. Any other type, such as a Boolean, is ignored
            // and the field stays empty.
            if (appId instanceof String) {
                mUserApp_Id = (String) appId;
            } else if (appId instanceof Integer) {
                throw new TudcsdkException("App Ids cannot be directly placed in the manifest." +
                        "They must be placed in the string resource file.");
            }
        }
        if (TextUtils.isEmpty(mUserApp_Key)) {
            Object appKey = ai.metaData.get(TudcConstant.APPLICATION_KEY_PROPERTY);
            if (appKey instanceof String) {
                mUserApp_Key = (String) appKey;
            } else if (appKey instanceof Integer) {
                throw new TudcsdkException("App Ids cannot be directly placed in the manifest." +
                        "They must be placed in the string resource file.");
            }
        }
        if (TextUtils.isEmpty(mUserApp_Secret)) {
            Object appSecret = ai.metaData.get(TudcConstant.APPLICATION_SECRET_PROPERTY);
            if (appSecret instanceof String) {
                mUserApp_Secret = (String) appSecret;
            } else if (appSecret instanceof Integer) {
                throw new TudcsdkException("App Ids cannot be directly placed in the manifest." +
                        "They must be placed in the string resource file.");
            }
        }
        // Unlike the three credentials, these four keys have no Integer check: a purely numeric
        // literal value is skipped without error and its getter returns an empty string.
        if (TextUtils.isEmpty(mGoogleServerClientId)) {
            Object clientId = ai.metaData.get(TudcConstant.GOOGLE_SERVER_CLIENT_ID);
            if (clientId instanceof String) {
                mGoogleServerClientId = (String) clientId;
            }
        }
        if (TextUtils.isEmpty(mFaceBookAppId)) {
            Object faceBookAppId = ai.metaData.get(TudcConstant.FACEBOOK_APP_ID);
            if (faceBookAppId instanceof String) {
                mFaceBookAppId = (String) faceBookAppId;
            }
        }
        if (TextUtils.isEmpty(mTwitterKey)) {
            Object twitterKey = ai.metaData.get(TudcConstant.TWITTER_KEY);
            if (twitterKey instanceof String) {
                mTwitterKey = (String) twitterKey;
            }
        }
        if (TextUtils.isEmpty(mTwitterSecret)) {
            Object twitterSecret = ai.metaData.get(TudcConstant.TWITTER_SECRET);
            if (twitterSecret instanceof String) {
                mTwitterSecret = (String) twitterSecret;
            }
        }
    }

    /**
     * Logs an error on every call made while the flag is false, not just on the first one.
     */
    public static synchronized boolean isInitialized() {
        if (!sdkInitialized)
            LogUtils.e("sdkInitialized is false");
        return sdkInitialized;
    }

    public static synchronized void setDebugModel(boolean isDebug) {
        BuildApkConfig.setDebugMode(isDebug);
    }

    /**
     * 设置是否共享登录
     *
     * @param toShareTgtByAuthorize true：共享登录 false：非共享登陆
     */

    public static synchronized void setToShareTgtByAuthorize(boolean toShareTgtByAuthorize) {
        // Only stored here; nothing in this class acts on it, and callers read it back through
        // getToShareTgtByAuthorizeState.
        Tudcsdk.toShareTgtByAuthorize = toShareTgtByAuthorize;
    }

    /**
     * 设置渠道ID
     */


    public static synchronized void setChannelId(String channelId) {
        Tudcsdk.mChannelId = channelId;
    }

    /**
     * 获取渠道ID
     */

    public static String getChannelId() {
        return Tudcsdk.mChannelId;
    }

    /**
     * 设置证书签名状态
     *
     * @param isReleaseSignature true：已被证书签名,false：未被证书签名
     */

    public static synchronized void setIsReleaseSignature(boolean isReleaseSignature) {
        BuildApkConfig.setIsReleaseSignature(isReleaseSignature);
    }


    /**
     * 获取证书签名状态
     *
     * @return true：已被证书签名,false：未被证书签名
     */
    public static boolean isReleaseSignature() {
        return BuildApkConfig.isReleaseSignature();
    }

    /**
     * 获取是否共享登录状态
     *
     * @return true：共享登录 false：拒绝共享登录
     */
    public static synchronized boolean getToShareTgtByAuthorizeState() {
        return Tudcsdk.toShareTgtByAuthorize;
    }


    /**
     * 设置是否允许共享登陆
     */
    public static synchronized void setAllowToLoginBySharedTgt(boolean isAllow) {
        // The flag defaults to true, so sharing is allowed unless a caller passes false.
        Tudcsdk.allowToLoginByShareTgt = isAllow;
    }


    /**
     * 获取是否共允许享登陆
     *
     * @return true:允许共享登录 false:拒绝共享登陆
     */
    public static boolean getAllowToLoginBySharedTgtStatus() {
        return Tudcsdk.allowToLoginByShareTgt;
    }


    /**
     * 获取请求回调码
     *
     * @return int
     */
    public static int getCallbackRequestCodeOffset() {
        // There is no setter, so this always returns the initial offset.
        return callbackRequestCodeOffset;
    }

    /**
     * 获取全局上下文
     *
     * @return Context
     */
    public static Context getApplicationContext() {
        // Falls back to the context held by CoreUtil when no context has been stored, either
        // because sdkInitialize has not run or because it was given null. sdkInitialize also
        // initialises CoreUtil.
        return applicationContext != null ? applicationContext : CoreUtil.getContext();
    }

    /**
     * 获取后台生成的appId
     *
     * @return String
     */
    public static String getUserApp_Id() {
        // The reload repeats on every call while the id is still empty, because a failed load
        // leaves it empty. It can throw TudcsdkException if the meta-data value is an Integer.
        if (TextUtils.isEmpty(mUserApp_Id)) {
            loadDefaultsFromMetadata(CoreUtil.getContext());
        }
        return Tudcsdk.mUserApp_Id;
    }

    /**
     * 获取后台生成的appKey
     *
     * @return String
     */
    public static String getUserApp_Key() {
        if (TextUtils.isEmpty(mUserApp_Key)) {
            // Same lazy reload as getUserApp_Id, applied when the key is empty.
            loadDefaultsFromMetadata(CoreUtil.getContext());
        }
        return Tudcsdk.mUserApp_Key;
    }

    /**
     * 获取后台生成的appSecret
     *
     * @return String
     */
    public static String getmUserApp_Secret() {
        // Same lazy reload as getUserApp_Id, applied when the secret is empty.
        if (TextUtils.isEmpty(mUserApp_Secret)) {
            loadDefaultsFromMetadata(CoreUtil.getContext());
        }
        return Tudcsdk.mUserApp_Secret;
    }

    /**
     * 获取谷歌服务端ClientID
     *
     * @return String
     */

    public static String getGoogleServerClientId() {
        // Unlike the id, key and secret getters, this does no lazy reload, so it returns an empty
        // string until some meta-data load has run.
        return Tudcsdk.mGoogleServerClientId;
    }

    /**
     * 获取脸谱appid
     *
     * @return String
     */
    public static String getFaceBookAppId() {
        return Tudcsdk.mFaceBookAppId;
    }

    /**
     * 获取twitter key
     *
     * @return String
     */
    public static String getTwitterKey() {
        return Tudcsdk.mTwitterKey;
    }

    /**
     * 获取twitter secret
     *
     * @return String
     */
    public static String getTwitterSecret() {
        return Tudcsdk.mTwitterSecret;
    }

    /**
     * 获取初始化回调
     *
     * @return
     */
    public static InitializeCallback getInitializeCallback() {
        // Null until sdkInitialize has run.
        return Tudcsdk.mInitializeCallback;
    }

    /**
     * 设置运行环境
     *
     * @param environment
     */
    public static void setRuntimeEnvironment(int environment) {
        // Any int is stored without a check. The RUN_ENVIRONMENT_ constants above give the
        // expected codes, and BuildApkConfig starts at 2, which equals RUN_ENVIRONMENT_PROD.
        BuildApkConfig.setRuntimeEnvironment(environment);
    }

    /**
     * 获取当前运行环境
     */
    public static int getRuntimeEnvironment() {
        // Returns the code last passed to setRuntimeEnvironment, or 2 if it was never called.
        return BuildApkConfig.getServerType();
    }


    /**
     * Declared here for callers to implement; this class only stores the instance passed to
     * sdkInitialize.
     */
    public interface InitializeCallback {
        void onInitialized();

        void onPermissionError(String[] deniedPermission);
    }
}
