package com.transsion.tudc.core.request.data.response;

/**
 * The code and message that every answer of the account server carries; code 0 is success.
 */
public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
