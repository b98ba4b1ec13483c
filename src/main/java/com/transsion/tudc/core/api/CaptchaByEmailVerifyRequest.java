/*
 * Posts an email, the code received and the captcha type to the email verify path, and reports the
 * result under flag 32.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.CaptchaByEmailVerify;
import com.transsion.tudc.core.request.utils.LogUtil;

public class CaptchaByEmailVerifyRequest extends HttpRequest {
    public CaptchaByEmailVerifyRequest(String email, String code, int captchaType, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("CaptchaByEmailVerifyRequest");
        String bodyJson = Tson.toJson(new CaptchaByEmailVerify(email, code, captchaType));
        send("POST", "/api/captcha/v1/verify/email?", bodyJson, null, null, null);
    }

    /**
     * Both callbacks are empty, so the only visible result is the TUDCCenter report made by
     * HttpRequest, which carries the raw body on HTTP 200.
     */
    public void execute() {
        enqueue(32, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
