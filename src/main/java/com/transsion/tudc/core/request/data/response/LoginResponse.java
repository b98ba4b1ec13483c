/*
 * Login answer whose tgt and uid PhoneRegisterRequest stores on code 0.
 */
package com.transsion.tudc.core.request.data.response;

public class LoginResponse extends BaseResponse {
    public String tgt;
    public int uid;
}
