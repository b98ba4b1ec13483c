/*
 * Answer with an st plus the account's nickname and avatar.
 */
package com.transsion.tudc.core.request.data.response;

public class Tgt2StResponse extends BaseResponse {
    public String st;
    public String nickname;
    public String avatar;
}
