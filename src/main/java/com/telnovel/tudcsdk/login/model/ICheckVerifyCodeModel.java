package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

/**
 * Checks a code sent by SMS or by email. Both variants report to the same
 * TudcCheckVerifyCodeListener type.
 */
public interface ICheckVerifyCodeModel {
    /**
     * 通过手机校验验证码
     * @param smsCode     短信验证码
     * @param mobile      电话号码
     * @param areaCode    区号
     * @param listener    回调
     */
    void checkVerifySmsCode(String smsCode, String mobile, String areaCode,int operType, Object object,TudcInnerListener.TudcCheckVerifyCodeListener listener);

    /**
     * 通过邮箱校验验证码
     * @param emailCode      邮箱验证码
     * @param tudcSt      用户必传参数
     * @param listener       回调
     */
    void checkVerifyEmailCode(String emailCode, String tudcSt, int operType, Object object,TudcInnerListener.TudcCheckVerifyCodeListener listener);
}
