package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

/**
 * Phone auth, bind-phone check, third-party binding and getting an st from a token. LoginModel
 * calls TUDCBind and TUDCCheckIsBindPhone only after a successful login, and it passes null for
 * object.
 */
public interface IThirdPartLoginModel {
    /**
     * 第三方账号登陆
     * @param mobile 账号
     * @param areaCode 国家代码
     * @param smsCode 手机验证码
     * @param object  其他参数集合
     * @param thirdpartyAuthTudcListener 校验结果回调
     */
    void TUDCAuthByPhone(String mobile, String areaCode, String smsCode,
                         Object object,
                         TudcInnerListener.ThirdPartyAuthTudcListener thirdpartyAuthTudcListener);
    /**
    *判断是否绑定手机
    * @param checkIsBindPhoneListener 结果回调
    */
    void TUDCCheckIsBindPhone(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener
                                      checkIsBindPhoneListener);

    /** 绑定第三方账号
     * @param param 登录参数
     * @param object  其他参数集合
     * @param thirdPartyRelatedTudcListener 绑定结果回调
     */
    void TUDCBind(TUDCLoginParam param,
                  Object object,TudcInnerListener.ThirdPartyRelatedTudcListener thirdPartyRelatedTudcListener);


    /**
     * 通过token获取st
     * @param token
     * @param object 其他参数集合
     * @param listener 结果回调
     */
    void TUDCGetStByToken( String token,Object object,TudcInnerListener.ThirdpartyGetStByTokenTudcListener listener);
}
