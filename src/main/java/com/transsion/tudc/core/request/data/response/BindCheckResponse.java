/*
 * Bind-check answer; the two bind flags arrive as strings, beside phone and cc.
 */
package com.transsion.tudc.core.request.data.response;

public class BindCheckResponse extends BaseResponse {
    public String isBindPhone;
    public String isBindEmail;
    public String phone;
    public String cc;
}
