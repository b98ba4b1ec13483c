/*
 * Asks the server to send a captcha to an email address, with the captcha type, and reports the
 * result under flag 30.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.CaptchaByEmail;
import com.transsion.tudc.core.request.utils.LogUtil;

public class CaptchaByEmailRequest extends HttpRequest {
    public CaptchaByEmailRequest(int type, String email, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("CaptchaByEmailRequest");
        String bodyJson = Tson.toJson(new CaptchaByEmail(type, email));
        send("POST", "/api/captcha/v1/send/email?", bodyJson, null, null, null);
    }

    /**
     * Both callbacks are empty. HttpRequest reports the status and the body code to TUDCCenter
     * whether or not they are filled in.
     */
    public void execute() {
        enqueue(30, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
