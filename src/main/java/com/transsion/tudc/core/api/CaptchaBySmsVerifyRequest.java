/*
 * Posts a country code, phone number, received code and captcha type to the phone verify path, and
 * reports the result under flag 31.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.CaptchaBySMSVerify;
import com.transsion.tudc.core.request.utils.LogUtil;

public class CaptchaBySmsVerifyRequest extends HttpRequest {
    public CaptchaBySmsVerifyRequest(String cc, String phone, String code, int captchaType, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("CaptchaBySMSVerifyRequest");
        String bodyJson = Tson.toJson(new CaptchaBySMSVerify(cc, phone, code, captchaType));
        send("POST", "/api/captcha/v1/verify/phone?", bodyJson, null, null, null);
    }
    /**
     * Both callbacks are empty, so the caller learns the result only through the TUDCCenter report
     * made by HttpRequest.
     */
    public void execute() {
        enqueue(31, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
