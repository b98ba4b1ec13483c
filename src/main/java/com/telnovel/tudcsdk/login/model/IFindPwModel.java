package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

/**
 * Code checks, password check and change, password setup and email code requests. Per the
 * parameter notes, passwords for onPasswordVerify and onPasswordModify must already be encrypted.
 * onSetupPassword takes an account type where the others take a business type.
 */
public interface IFindPwModel {

    /**
     * 校验验证码
     * @param tudc 账号
     * @param mobile 手机号
     * @param areaCode 国家代码
     * @param smsCode 手机短信验证码
     * @param listener 手机验证码校验结果回调
     */
    void onCheckVerifyCode(String tudc, String mobile, String areaCode, String smsCode,
                           int businessType, Object object,TudcInnerListener.TudcCheckVerifyCodeListener listener);

    /**
     * 校验邮箱验证码
     * @param tudc 账号
     * @param email 邮箱账号
     * @param emailCode 邮箱验证码
     * @param listener 邮箱验证码校验结果回调
     */
    void onCheckVerifyEmailCode(String tudc, String email, String emailCode,
                                int businessType, Object object,TudcInnerListener.TudcCheckVerifyEmailCodeListener listener);
    /**
     * 密码校验
     * @param password 旧密码（需加密）
     * @param udcToken st
     * @param listener  校验结果回调
     */
    void onPasswordVerify(String password, String udcToken, Object object, TudcInnerListener.TudcPasswordVerifyListener listener);

    /**
     * 密码修改
     *
     * @param oldTudcPassword 旧密码（需加密）
     * @param newTudcPassword 新密码（需加密）
     * @param tudcSt          st
     * @param listener        密码修改结果回调
     */
    void onPasswordModify(String oldTudcPassword, String newTudcPassword, String tudcSt, Object object,TudcInnerListener.TudcPasswordModifyListener listener);

    /**
     * 设置密码
     * @param account  账号
     * @param countryCode 国家代码
     * @param password 密码
     * @param verifyCode 手机短信验证码
     * @param listener 设置密码结果回调
     */
    void onSetupPassword(String account, String countryCode, String password,
                         String verifyCode, int accountType, String udcToken, Object object,TudcInnerListener.TudcPasswordResetListener listener);


    /**
     * 申请邮箱验证码
     * @param account      邮箱账号
     * @param countryCode  国家代码
     * @param businessType 邮件类型
     * @param udcToken     用户st
     * @param object     参数集
     * @param listener     申请邮件验证码结果回调
     */
    void getEmailCode(String account, String countryCode, int businessType, String udcToken, Object object, TudcInnerListener.GetTudcEmaiCodeListener listener);

}
