/*
 * Groups the callback interfaces the login model uses to report asynchronous results; the outer
 * class holds no state and no behaviour. Most interfaces pair a success callback with an error
 * callback that carries an int status code and a message. A few add a third path:
 * HiAccountLoginListener, TudcAuthorizeLoginListener and OnLoginBySharedTgtListener add a cancel
 * callback, and OnFileUpLoadListener adds progress reports. GetCountryCodeListener has only a
 * completion callback and no error path.
 */
package com.telnovel.tudcsdk.login.model.listener;

import com.telnovel.tudcsdk.internal.bean.BindInfo;
import com.telnovel.tudcsdk.login.region.model.Country;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;

import java.util.HashMap;

public class TudcInnerListener {

    /**
     * UserSt calls success with the st, nickname and avatar parsed from the result JSON, each left
     * empty if missing. It calls error with -2, REQ_CODE_PARAMETER_ERROR, or the server's code and
     * message. The static modifier changes nothing, since nested interfaces are implicitly static.
     */
    public static interface TudcGetUserStListener {
        void onTudcGetUserStSuccess(String st,String nick,String avatar);

        /**
         * The message may be empty: UserSt passes "" for failures detected before any request
         * result arrives.
         */
        void onTudcGetUserStError(int statusCode, String message);

    }

    /**
     * 登录接口回调
     */
    public interface TudcLoginListener {
        /**
         * Success carries the raw data string together with two user identifiers.
         */
        void onTudcLoginSuccess(String data, String hiyoUserId ,String hiyoId);
        void onTudcLoginError(int statusCode, String message);// error:错误信息
    }

    /**
     * 手机注册接口回调
     */
    public interface TudcRegisterListener {
        /**
         * Success carries a data string, the new user id and a gained-coin value given as a
         * string.
         */
        void onTudcRegisterSuccess(String data, String userId, String strGainCoin);
        void onTudcRegisterCodeError(int statusCode, String message);
    }

    /**
     * 国家代码回调接口
     */
    public interface GetCountryCodeListener {
        /**
         * Receives a map of the same type that RegionData.getCountryCodeHash builds, which is
         * keyed by mcc.
         */
        void onGetCountryCodeCompleted(HashMap<String, Country> countryCodeHash);
    }

    /**
     * TUDC获取短信验证码回调接口
     */
    public interface GetTudcSMSCodeListener {
        void onGetTudcSMSCodeSuccess();
        void onGetTudcSMSCodeError(int code, String message);// error:错误信息
    }

    /**
     * TUDC检查电话验证码回调接口
     */
    public interface TudcCheckPhoneNumberVerifyListener {
        void onTudcCheckPhoneNumberVerifyCodeSuccess();
        void onTudcCheckPhoneNumberVerifyCodeError(int code, String message);
    }

    /**
     * TUDC检查邮箱接口
     */
    public interface TudcCheckEmailIsRegistedListener {
        /**
         * A single boolean reports the outcome of the email check; failures go to the error
         * callback instead.
         */
        void onTudcCheckEmailIsRegistedCompleled(boolean isService);
        void onTudcCheckEmailIsRegistedError(int code, String message);
    }

    /**
     * TUDC检查电话是否注册接口
     */
    public interface TudcCheckPhoneNumberIsRegistedListener {
        /**
         * Same shape as the email check, but for a phone number.
         */
        void onTudcCheckPhoneNumberIsRegistedCompleled(boolean isService);
        void onTudcCheckPhoneNumberIsRegistedError(int code, String message);
    }

    /**
     * TUDC修改密码接口
     */
    public interface TudcPasswordModifyListener {
        void onPasswordModifySuccess();
        void onPasswordModifyError(int code, String description);
    }

    /**
     * TUDC校验密码接口回调
     */
    public interface TudcPasswordVerifyListener {
        void onPasswordVerifySuccess();
        void onPasswordVerifyError(int code, String description);
    }

    /**
     * 获取邮箱验证码
     */
    public interface GetTudcEmaiCodeListener {
        void onGetTudcEmaiCodeCompleled();
        void onGetTudcEmaiCodeError(int statusCode, String error);
    }

    /**
     * UPLOAD图片回调
     */
    public interface OnFileUpLoadListener {
        void onFileUpLoadCompleled(String url);
        /**
         * Reports progress for the file being sent, as an int percent, separately from completion
         * and error.
         */
        void onProgress(Object sendedFile, int percent);
        void onFileUpLoadError(int code, String message);
    }

    /**
     * 重置密码回调函数
     */
    public interface TudcPasswordResetListener {
        void onPasswordResetCompleled();
        void onPasswordResetError(int code, String description);
    }

    public interface TudcCheckVerifyCodeListener {
        void onCheckVerifyCodeSuccess();
        void onCheckVerifyCodeError(int code, String description);
    }

    public interface TudcCheckVerifyEmailCodeListener {
        void onCheckVerifyEmailCodeSuccess();
        void onCheckVerifyEmailCodeError(int code, String description);
    }

    public interface OnResetPasswordListener {
        void resetSuccess();
        void resetFail(int statusCode, String description);

    }

    public interface HiAccountLoginListener {
        void hiAccountLoginSuccess(String userId, String equipmentId);
        /**
         * Cancel carries no arguments, unlike the fail path, which has a code and a description.
         */
        void hiAccountLoginCancel();
        void hiAccountLoginFail(int statusCode, String description);
    }

    public interface TudcAuthorizeLoginListener {
        void tudcAuthorizeLoginSuccess(String info);

        /**
         * Cancel carries a status code but no description.
         */
        void tudcAuthorizeLoginCancel(int statusCode);

        void tudcAuthorizeLoginFail(int statusCode, String description);
    }

    /**
     * tudc后台回调接口，获取tudc后台保存的绑定信息
     */
    public interface GetTudcBindInfoListener {
        /**
         * The public modifiers here are redundant, since interface methods are implicitly public.
         */
        public void onGetTudcBindInfoCompleled(BindInfo bindInfo);

        public void onGetTudcBindInfoError(int code, String description);
    }

    /**
     * 第三方授权给Tudc回调接口
     */
    public interface ThirdPartyAuthTudcListener {
        public void onThirdPartyAuthTudcSuccess();

        public void onThirdPartyAuthTudcdError(int code, String description);
    }

    /**
     * 第三方登录与Tudc回调接口
     */
    public interface ThirdPartyRelatedTudcListener {
        /**
         * The boolean tells whether the third-party account is related to a TUDC account.
         */
        public void onThirdPartyRelatedTudcCompleled(boolean isRelated);

        public void onThirdPartyRelatedTudcdError(int code, String description);
    }

    /**
     * 第三方登录关联手机号回调接口
     */
    public interface ThirdPartyRelatedPhoneNumberListener {
        /**
         * Along with the related flag, success returns the tudcId and the phone number involved.
         */
        public void onThirdPartyRelatedPhoneNumberCompleled(boolean isRelated, String tudcId, String phoneNumber);

        public void onThirdPartyRelatedPhoneNumberError(int code, String description);
    }

    /**
     * 第三方登录绑定手机号回调接口
     */
    public interface OnThirdAccountBindToPhoneListener {
        /**
         * Success reports the TUDC id, account and type that the third-party account was bound to.
         */
        void onThirdAccountBindToPhoneSuccess(String tudcId, String tudcAccount, String tudcType);

        void onThirdAccountBindToPhoneError(int code, String description);
    }

    /**
     * 第三方登录退出接口
     */
    public interface OnLogoutTudcListener {
        void onLogoutSuccess();
        void onLogoutFail(int code, String description);
    }

    /**
     * Tudc登录获取st回调接口
     */
    public interface ThirdpartyGetStByTokenTudcListener {
        /**
         * Success returns only a tudcId string.
         */
        void onTudcGetStByTokenSuccess(String tudcId);

        void onTudcGetStByTokenError(int code, String description);
    }

    /**
     * Success delivers the user id plus two gain values as strings; cancel and fail both carry an
     * int status.
     */
    public static interface OnLoginBySharedTgtListener {
        void onLoginSuccess(String userId, String gainCoin,
                            String gain);

        void onCancel(int status);

        void onLoginFail(int status, String description);
    }

    public interface UpdateProfileListener {
        void onUpdateProfileSuccess();

        void onUpdateProfileError(int statusCode, String description);
    }

    public interface GetProfileListener {
        /**
         * Success hands over the profile as a TUDCUserProfiles object rather than as raw strings.
         */
        void onGetProfileSuccess(TUDCUserProfiles userProfiles);

        void onGetProfileError(int statusCode, String description);
    }

    public interface ChangeOrBindPhoneListener {
        void onChangeOrBindPhoneSuccess();

        void onChangeOrBindPhoneError(int statusCode, String description);
    }

    public interface ChangeOrBindForValidateListener {
        /**
         * Success returns the hiyoId and phone number after validation.
         */
        void onChangeOrBindForValidateSuccess(String hiyoId, String phoneNumber);

        void onChangeOrBindForValidateError(int statusCode, String description);
    }
}
