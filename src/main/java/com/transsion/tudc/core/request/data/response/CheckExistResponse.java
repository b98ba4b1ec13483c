/*
 * Existence-check answer, adding a clientKey string to the base code and message.
 */
package com.transsion.tudc.core.request.data.response;

public class CheckExistResponse extends BaseResponse {
    public String clientKey;
}
