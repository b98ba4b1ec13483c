/*
 * A lazily created singleton facade that turns each account operation into one call on a model
 * object: login, SMS and email codes, registration, password reset and change, logout, phone
 * binding, profile and picture upload. Each model is created on first use and reused afterwards,
 * so methods that share a model also share that one instance. Most methods first return silently
 * when Tudcsdk.isInitialized() is false, and then their listener is never called. Results come
 * back only through the listener passed in. The manager holds no state of its own beyond the
 * cached models.
 */
package com.telnovel.tudcsdk.login;

import android.content.Intent;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.bean.BindInfo;
import com.telnovel.tudcsdk.internal.bean.ThirdPartParam;
import com.telnovel.tudcsdk.internal.bean.TudcBindParam;
import com.telnovel.tudcsdk.login.model.BindPhoneToUidModel;
import com.telnovel.tudcsdk.login.model.ChangePhoneModel;
import com.telnovel.tudcsdk.login.model.CheckAccountIsExistModel;
import com.telnovel.tudcsdk.login.model.CheckVerifyCodeModel;
import com.telnovel.tudcsdk.login.model.EditprofileModel;
import com.telnovel.tudcsdk.login.model.FileUpLoadModel;
import com.telnovel.tudcsdk.login.model.FindPwModel;
import com.telnovel.tudcsdk.login.model.GetBindInfoModel;
import com.telnovel.tudcsdk.login.model.GetVerifyCodeModel;
import com.telnovel.tudcsdk.login.model.IChangePhoneModel;
import com.telnovel.tudcsdk.login.model.ICheckAccountIsExistModel;
import com.telnovel.tudcsdk.login.model.ICheckVerifyCodeModel;
import com.telnovel.tudcsdk.login.model.IFindPwModel;
import com.telnovel.tudcsdk.login.model.IGetBindInfoModel;
import com.telnovel.tudcsdk.login.model.IGetVerifyCodeModel;
import com.telnovel.tudcsdk.login.model.ILoginModel;
import com.telnovel.tudcsdk.login.model.IPasswordVerifyModel;
import com.telnovel.tudcsdk.login.model.IRegisterModel;
import com.telnovel.tudcsdk.login.model.IUserSt;
import com.telnovel.tudcsdk.login.model.LoginModel;
import com.telnovel.tudcsdk.login.model.LogoutModel;
import com.telnovel.tudcsdk.login.model.PasswordVerifyModel;
import com.telnovel.tudcsdk.login.model.ProfileModel;
import com.telnovel.tudcsdk.login.model.RegisterModel;
import com.telnovel.tudcsdk.login.model.ThirdPartLoginModel;
import com.telnovel.tudcsdk.login.model.UserSt;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.transsion.tudc.core.requests.session.TokenStore;

/**
 * @describe: SDK
 */
public class TUDCSdkInnerManager {
    private final String TAG = TUDCSdkInnerManager.class.getSimpleName();

    /**
     * volatile makes a thread that reads a non-null instance outside the lock also see the object
     * fully constructed, which double-checked locking in getManager depends on.
     */
    private static volatile TUDCSdkInnerManager instance;

    /**
     * 第三方登录来源的appid
     */
    public static final String THIRDAPPID = "third_appid";
    /**
     * 切换账号取消code
     */
    public static final int SWITCHACCOUNT_CANCELCODE = 1001;

    /**
     * Package-private, so code in this package could still build a separate instance; other
     * callers get the shared one through getManager.
     */
    TUDCSdkInnerManager() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static TUDCSdkInnerManager getManager() {
        if (instance == null) {
            synchronized (TUDCSdkInnerManager.class) {
                if (instance == null) {
                    instance = new TUDCSdkInnerManager();
                }
            }

        }
        return instance;
    }


    /**
     * All model fields start null and are filled by the first method that needs them. mLoginModel
     * serves five methods, mFindPwModel five, mGetVerifyCodeModel four, mCheckVerifyCodeModel
     * four, and mCheckAccountIsExistModel and mRegisterModel two each.
     */
    private IRegisterModel mRegisterModel;
    private ILoginModel mLoginModel;
    private IGetVerifyCodeModel mGetVerifyCodeModel;
    private ICheckVerifyCodeModel mCheckVerifyCodeModel;
    private IFindPwModel mFindPwModel;
    private ICheckAccountIsExistModel mCheckAccountIsExistModel;
    private ThirdPartLoginModel thirdPartLoginModel;
    private LogoutModel logoutModel;
    private BindPhoneToUidModel bindPhoneToUidModel;
    private ProfileModel profileModel;
    private EditprofileModel editprofileModel;
    private FileUpLoadModel fileUpLoadModel;
    private IPasswordVerifyModel mPasswordVerifyModel;
    private IGetBindInfoModel mBindInfoModel;
    private IChangePhoneModel changePhoneModel;
    private IUserSt mUserSt;

    private TudcInnerListener.OnLoginBySharedTgtListener mOnLoginBySharedTgtListener;



    public void loginByPhoneAndPassword(String phone, String password, String countryCode, TudcInnerListener.TudcLoginListener listener) {
        // When the SDK is not initialized the call ends here with no request and no callback, so a
        // caller waiting on the listener waits forever; the same guard opens most methods below.
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mLoginModel == null)
            mLoginModel = new LoginModel();
        // This uses the same six-argument constructor as loginByPhoneAndSmscode, with the password
        // where that method puts the SMS code, and the leading value is 3 rather than 5.
        TUDCLoginParam tudcLoginParam = new TUDCLoginParam(Consts.TELNOVEL_LOGIN_PHONE, phone, password, null, null, countryCode);
        // NORMAL_LOGIN selects plain sign-in. The third argument is passed as null in every login
        // call here.
        mLoginModel.login(tudcLoginParam, LoginModel.NORMAL_LOGIN, null, listener);
    }


    public void loginByEmailAndPassword(String email, String password, TudcInnerListener.TudcLoginListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mLoginModel == null)
            mLoginModel = new LoginModel();
        // The email path uses the nine-argument constructor: the second slot is null, the email
        // goes third and the password fourth, unlike the phone and username calls.
        TUDCLoginParam tudcLoginParam = new TUDCLoginParam(Consts.TELNOVEL_LOGIN_EMAIL, null, email, password, null, null, null, null,null);
        mLoginModel.login(tudcLoginParam, LoginModel.NORMAL_LOGIN, null, listener);
    }

    public void loginByUsernameAndPassword(String username, String password, TudcInnerListener.TudcLoginListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }

        if (mLoginModel == null)
            mLoginModel = new LoginModel();
        // The username takes the phone slot and the password the code slot of the six-argument
        // constructor, and no country code is sent.
        TUDCLoginParam tudcLoginParam = new TUDCLoginParam(Consts.TELNOVEL_LOGIN_USERNAME, username, password, null, null, null);
        mLoginModel.login(tudcLoginParam, LoginModel.NORMAL_LOGIN, null, listener);
    }

    public void loginByPhoneAndSmscode(String phone, String smscode, String countryCode, TudcInnerListener.TudcLoginListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mLoginModel == null)
            mLoginModel = new LoginModel();
        // The SMS code travels in the same slot that loginByPhoneAndPassword uses for the
        // password; only the login type constant tells the two apart.
        TUDCLoginParam tudcLoginParam = new TUDCLoginParam(Consts.TELNOVEL_LOGIN_CAPTCHA, phone, smscode, null, null, countryCode);
        mLoginModel.login(tudcLoginParam, LoginModel.NORMAL_LOGIN, null, listener);
    }


    /**
     * 第三方登录验证手机号码
     *
     * @param tudcLoginParam 参数
     * @param listener       回调
     */
    public void ThirdPardloginVerifyPhoneBySmscode(TUDCLoginParam tudcLoginParam, TudcInnerListener.TudcLoginListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mLoginModel == null)
            mLoginModel = new LoginModel();
        // The caller builds the whole TUDCLoginParam, and VERIFY_IDENTIDY replaces NORMAL_LOGIN as
        // the mode passed to the shared login model.
        mLoginModel.login(tudcLoginParam, LoginModel.VERIFY_IDENTIDY, null, listener);
    }

    public void checkPhoneNumberIsRegisted(String phoneNumber, String countryCode, TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mCheckAccountIsExistModel == null)
            mCheckAccountIsExistModel = new CheckAccountIsExistModel();
        mCheckAccountIsExistModel.tudcCheckPhoneNumberIsRegisted(phoneNumber, countryCode, null, listener);
    }


    /**
     * The four SMS-code requests differ only in the business type constant passed to getSmsCode:
     * binding here, then login, register and password reset.
     */
    public void getSmscodeForBind(String phoneNumber, String countryCode, TudcInnerListener.GetTudcSMSCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mGetVerifyCodeModel == null)
            mGetVerifyCodeModel = new GetVerifyCodeModel();
        mGetVerifyCodeModel.getSmsCode(phoneNumber, countryCode, Consts.TELNOVEL_BUSINESS_BINDING_PHONE, null, listener);
    }

    public void getSmscodeForLogin(String phoneNumber, String countryCode, TudcInnerListener.GetTudcSMSCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (mGetVerifyCodeModel == null)
            mGetVerifyCodeModel = new GetVerifyCodeModel();
        mGetVerifyCodeModel.getSmsCode(phoneNumber, countryCode, Consts.TELNOVEL_BUSINESS_TYPE_FOR_LOGIN, null, listener);
    }


    public void getSmscodeForRegister(String phoneNumber, String countryCode, TudcInnerListener.GetTudcSMSCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (mGetVerifyCodeModel == null)
            mGetVerifyCodeModel = new GetVerifyCodeModel();
        mGetVerifyCodeModel.getSmsCode(phoneNumber, countryCode, Consts.TELNOVEL_BUSINESS_TYPE_FOR_REGISTER, null, listener);
    }


    public void checkSmscodeForRegisterIsLegal(String phoneNumber, String countryCode, String code, TudcInnerListener.TudcCheckVerifyCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (mCheckVerifyCodeModel == null)
            mCheckVerifyCodeModel = new CheckVerifyCodeModel();
        // checkVerifySmsCode takes the country code before the phone number, the reverse of this
        // method's parameter order, so keep the swap when editing any of the three SMS checks.
        mCheckVerifyCodeModel.checkVerifySmsCode(countryCode, phoneNumber, code, Consts.TELNOVEL_BUSINESS_TYPE_FOR_REGISTER, null, listener);
    }

    public void checkSmscodeForLoinIsLegal(String phoneNumber, String countryCode, String code, TudcInnerListener.TudcCheckVerifyCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (mCheckVerifyCodeModel == null)
            mCheckVerifyCodeModel = new CheckVerifyCodeModel();
        mCheckVerifyCodeModel.checkVerifySmsCode(countryCode, phoneNumber, code, Consts.TELNOVEL_BUSINESS_TYPE_FOR_LOGIN, null, listener);
    }

    public void checkSmscodeForForgotPassword(String phoneNumber, String countryCode, String code, TudcInnerListener.TudcCheckVerifyCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mCheckVerifyCodeModel == null)
            mCheckVerifyCodeModel = new CheckVerifyCodeModel();
        // This uses the same PASSWORD_RESET business type that getSmscodeforForgotPassword sends
        // when requesting the code.
        mCheckVerifyCodeModel.checkVerifySmsCode(countryCode, phoneNumber, code, Consts.TELNOVEL_BUSINESS_TYPE_PASSWORD_RESET, null, listener);
    }


    public void registerByPhone(String phone, String countryCode, String password, String smscode, String retailerId, TudcInnerListener.TudcRegisterListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (mRegisterModel == null)
            mRegisterModel = new RegisterModel();
        // REGISTER_NOMAL with a null ThirdPartParam. The arguments map as phone, password, SMS
        // code, two nulls, country code and then retailer id.
        mRegisterModel.tudcRegisterByPhone(RegisterModel.REGISTER_NOMAL, phone, password, smscode, null, null, countryCode, retailerId, null, null, listener);
    }

    public void registerByThirdPard(String phone, String countryCode, String password, String smscode, String retailerId, ThirdPartParam thirdPartParam, TudcInnerListener.TudcRegisterListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mRegisterModel == null)
            mRegisterModel = new RegisterModel();
        // Same argument layout as registerByPhone, but REGISTER_BIND and the caller's
        // ThirdPartParam are passed so the new account is registered together with the third-party
        // identity.
        mRegisterModel.tudcRegisterByPhone(RegisterModel.REGISTER_BIND, phone, password, smscode, null, null, countryCode, retailerId, thirdPartParam, null, listener);
    }

    public void checkEmailIsRegisted(String email, TudcInnerListener.TudcCheckEmailIsRegistedListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mCheckAccountIsExistModel == null)
            mCheckAccountIsExistModel = new CheckAccountIsExistModel();
        mCheckAccountIsExistModel.tudcCheckEmailIsRegisted(email, null, listener);
    }

    public void getEmailcodeForForgotPassword(String email, TudcInnerListener.GetTudcEmaiCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mFindPwModel == null)
            mFindPwModel = new FindPwModel();
        // The email code for a reset comes from FindPwModel, not GetVerifyCodeModel as the SMS
        // codes do. The email goes first, with null in the second slot.
        mFindPwModel.getEmailCode(email, null, Consts.TELNOVEL_BUSINESS_TYPE_PASSWORD_RESET, null, null, listener);
    }

    public void getSmscodeforForgotPassword(String phone, String countryCode, TudcInnerListener.GetTudcSMSCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mGetVerifyCodeModel == null)
            mGetVerifyCodeModel = new GetVerifyCodeModel();
        mGetVerifyCodeModel.getSmsCode(phone, countryCode, Consts.TELNOVEL_BUSINESS_TYPE_PASSWORD_RESET, null, listener);
    }

    public void checkEmailcodeForForgotPassword(String email, String smscode, TudcInnerListener.TudcCheckVerifyCodeListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mCheckVerifyCodeModel == null)
            mCheckVerifyCodeModel = new CheckVerifyCodeModel();
        // Despite its name, smscode carries the email code here and is checked by
        // checkVerifyEmailCode under the PASSWORD_RESET type.
        mCheckVerifyCodeModel.checkVerifyEmailCode(email, smscode, Consts.TELNOVEL_BUSINESS_TYPE_PASSWORD_RESET, null, listener);
    }

    public void resetPassWordByPhone(String phone, String countryCode, String smscode, String newPassword, TudcInnerListener.TudcPasswordResetListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (mFindPwModel == null)
            mFindPwModel = new FindPwModel();
        // onSetupPassword takes the country code second, the new password third and the code
        // fourth, with type 3.
        mFindPwModel.onSetupPassword(phone, countryCode, newPassword, smscode, Consts.TELNOVEL_ACCOUNT_PHONE_TYPE, null, null, listener);
    }

    public void resetPassWordByEmail(String email, String emailCode, String newPassword, String st, TudcInnerListener.TudcPasswordResetListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mFindPwModel == null)
            mFindPwModel = new FindPwModel();
        // The same call shape as the phone reset, with no country code, st in the token slot and
        // type 2.
        mFindPwModel.onSetupPassword(email, null, newPassword, emailCode, Consts.TELNOVEL_ACCOUNT_EMAIL_TYPE, st, null, listener);
    }

    public void passwordVerifyForResetPassword(String password, TudcInnerListener.TudcPasswordVerifyListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mFindPwModel == null)
            mFindPwModel = new FindPwModel();
        // This password check goes through FindPwModel, whereas bindPhonePwValidate uses
        // PasswordVerifyModel.
        mFindPwModel.onPasswordVerify(password, null, null, listener);
    }


    public void modifyPassword(String oldPassword, String password, TudcInnerListener.TudcPasswordModifyListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }
        if (mFindPwModel == null)
            mFindPwModel = new FindPwModel();
        // The old password goes first, then the new one, followed by two null arguments.
        mFindPwModel.onPasswordModify(oldPassword, password, null, null, listener);
    }

    public void logOut(TudcInnerListener.OnLogoutTudcListener listener) {
        if (!Tudcsdk.isInitialized()) {

            return;
        }

        if (logoutModel == null) {
            logoutModel = new LogoutModel();
        }
        // The listener is handed straight to LogoutModel; this class does not clear any cached
        // model on logout.
        logoutModel.logout(listener);
    }

    public void thirdAccountbindPhoneToTUDC(TudcBindParam thirdBindParam, TudcInnerListener.OnThirdAccountBindToPhoneListener onThirdAccountBindToPhoneListener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (bindPhoneToUidModel == null) {
            bindPhoneToUidModel = new BindPhoneToUidModel();
        }
        // thirdBindParam must not be null, because its fields are read directly. The bind type
        // comes from thirdBindParam, and the captcha takes the second string slot of the
        // four-argument constructor.
        TUDCLoginParam tudcLoginParam = new TUDCLoginParam(thirdBindParam.bindType, thirdBindParam.phone, thirdBindParam.captcha, thirdBindParam.cc);
        bindPhoneToUidModel.TUDCBindPhoneToUid(tudcLoginParam, null, onThirdAccountBindToPhoneListener);
    }

    public void checkThirdAccountIsBindPhone(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener listener) {
        // Unlike its neighbours, this method has no initialization guard, so it creates the model
        // and sends the check even before the SDK is initialized.
        if (thirdPartLoginModel == null) {
            thirdPartLoginModel = new ThirdPartLoginModel();
        }
        thirdPartLoginModel.TUDCCheckIsBindPhone(listener);
    }


    public void getProfile(String st, TudcInnerListener.GetProfileListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (profileModel == null) {
            profileModel = new ProfileModel();
        }
        // The caller's st is passed through, followed by two nulls.
        profileModel.getProfile(st, null, null, listener);
    }

    public void updateProfile(String openId, String profileJson, TudcInnerListener.UpdateProfileListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (editprofileModel == null) {
            editprofileModel = new EditprofileModel();
        }
        // The openId and the profile JSON string go to EditprofileModel unchanged.
        editprofileModel.updateProfile(openId, profileJson, null, null, listener);
    }

    public void upLoadProfilePicture(String path, String mime, int compress, int userSet, TudcInnerListener.OnFileUpLoadListener listener) {
        if (!Tudcsdk.isInitialized()) {
            return;
        }
        if (fileUpLoadModel == null) {
            fileUpLoadModel = new FileUpLoadModel();
        }
        // upLoadFile takes mime before path, then two zeros and a null, then compress and userSet
        // in that order.
        fileUpLoadModel.upLoadFile(mime, path, 0, 0, null, compress, userSet, listener);

    }

    /**
     * Two requests are chained: the password is verified first, and only on success is the bind
     * info fetched and its country code and phone reported. Either failure goes to
     * onChangeOrBindForValidateError with the server's code and message. There is no
     * initialization guard.
     */
    public void bindPhonePwValidate(String password, final TudcInnerListener.ChangeOrBindForValidateListener listener) {
        if (mPasswordVerifyModel == null) {
            mPasswordVerifyModel = new PasswordVerifyModel();
        }
        // With a null listener no request is sent at all, although the verify model has already
        // been created.
        if (listener != null) {
            mPasswordVerifyModel.passwordVerify(password, null, new TudcInnerListener.TudcPasswordVerifyListener() {
                @Override
                public void onPasswordVerifySuccess() {
                    if (mBindInfoModel == null) {
                        mBindInfoModel = new GetBindInfoModel();
                    }
                    mBindInfoModel.getBindInfo(null, new TudcInnerListener.GetTudcBindInfoListener() {
                        @Override
                        public void onGetTudcBindInfoCompleled(BindInfo bindInfo) {
                            // These defaults mean a null bindInfo still counts as success,
                            // reported as onChangeOrBindForValidateSuccess("", "").
                            String cc = "";
                            String phone = "";
                            if (bindInfo != null) {

                                cc = bindInfo.getCc();
                                phone = bindInfo.getPhone();

                            }
                            listener.onChangeOrBindForValidateSuccess(cc, phone);
                        }

                        @Override
                        public void onGetTudcBindInfoError(int statusCode, String errMsg) {
                            listener.onChangeOrBindForValidateError(statusCode, errMsg);

                        }
                    });

                }

                @Override
                public void onPasswordVerifyError(int statusCode, String errMsg) {
                    listener.onChangeOrBindForValidateError(statusCode, errMsg);
                }
            });
        }
    }


    /**
     * No initialization guard. The parameter is filled field by field instead of through a
     * constructor, because the change-bind flag and the password must be set too.
     */
    public void bindPhoneToTudc(String phone,String captcha, String cc,  String pwd, TudcInnerListener.ChangeOrBindPhoneListener listener) {
        if (changePhoneModel == null) {
            changePhoneModel = new ChangePhoneModel();
        }
        TUDCLoginParam param = new TUDCLoginParam();
        param.cc = cc;
        param.phone = phone;
        param.captcha = captcha;
        param.password = pwd;
        // type reuses SWITCHACCOUNT_CANCELCODE, so it carries the value 1001.
        param.type = SWITCHACCOUNT_CANCELCODE;
        param.isChangeBind = true;
        // This goes through ChangePhoneModel, not the BindPhoneToUidModel used by
        // thirdAccountbindPhoneToTUDC.
        changePhoneModel.TUDCBindPhoneToUid(param, null, listener);


    }


    public boolean isExistTgt() {

        // A new TokenStore is built on each call and asked directly, with no initialization guard
        // and no caching of the answer.
        TokenStore tokenStore = new TokenStore();
        return tokenStore.hasTgt();
    }


    public void getStByTgt(TudcInnerListener.TudcGetUserStListener listener) {
        // Lazily created and reused like the other models, and likewise with no initialization
        // check before the request.
        if (mUserSt == null) {
            mUserSt = new UserSt();
        }
        mUserSt.getUserSt("", listener);

    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
