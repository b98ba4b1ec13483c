package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

/**
 * Code checks, password check and change, password setup and email code requests. Per the
 * parameter notes, passwords for onPasswordVerify and onPasswordModify must already be encrypted.
 * Argument types differ between methods. getEmailCode takes lang as a String and emailType as an
 * int, while the others take an int langType, and onSetupPassword takes emailType as a String.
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
                           int langType, Object object,TudcInnerListener.TudcCheckVerifyCodeListener listener);

    /**
     * 校验邮箱验证码
     * @param tudc 账号
     * @param email 邮箱账号
     * @param emailCode 邮箱验证码
     * @param listener 邮箱验证码校验结果回调
     */
    void onCheckVerifyEmailCode(String tudc, String email, String emailCode,
                                int langType, Object object,TudcInnerListener.TudcCheckVerifyEmailCodeListener listener);
    /**
     * 密码校验
     * @param tudcSt st
     * @param tudcPassword 旧密码（需加密）
     * @param listener  校验结果回调
     */
    void onPasswordVerify(String tudcSt, String tudcPassword, Object object, TudcInnerListener.TudcPasswordVerifyListener listener);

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
     * @param mobile   账号
     * @param password 密码
     * @param smsCode 手机短信验证码
     * @param listener 设置密码结果回调
     */
    void onSetupPassword(String mobile, String password, String smsCode,
                         String areaCode, int langType, String emailType, Object object,TudcInnerListener.TudcPasswordResetListener listener);


    /**
     * 申请邮箱验证码
     * @param tudcSt       用户st
     * @param emailAccount 邮箱账号
     * @param emailType    邮件类型
     * @param lang         语言
     * @param object     参数集
     * @param listener     申请邮件验证码结果回调
     */
    void getEmailCode(String tudcSt, String emailAccount, int emailType, String lang, Object object, TudcInnerListener.GetTudcEmaiCodeListener listener);

}
