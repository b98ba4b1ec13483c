package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

/**
 * Checks a code sent by SMS or by email. Both variants report to the same
 * TudcCheckVerifyCodeListener type.
 */
public interface ICheckVerifyCodeModel {
    /**
     * 通过手机校验验证码
     * @param countryCode 区号
     * @param phone       电话号码
     * @param verifyCode  短信验证码
     * @param listener    回调
     */
    void checkVerifySmsCode(String countryCode, String phone, String verifyCode,int businessType, Object userData,TudcInnerListener.TudcCheckVerifyCodeListener listener);

    /**
     * 通过邮箱校验验证码
     * @param email          邮箱
     * @param verifyCode     邮箱验证码
     * @param listener       回调
     */
    void checkVerifyEmailCode(String email, String verifyCode, int businessType, Object userData,TudcInnerListener.TudcCheckVerifyCodeListener listener);
}
