/*
 * Resets a password by posting the type, country code, account, new password and captcha to the
 * reset path, and reports the result under flag 26.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.PasswordReset;
import com.transsion.tudc.core.request.utils.LogUtil;

public class PasswordResetRequest extends HttpRequest {
    public PasswordResetRequest(int type, String cc, String account, String newPassword, String captcha, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("PasswordResetRequest");
        String bodyJson = Tson.toJson(new PasswordReset(type, cc, account, newPassword, captcha));
        send("POST", "/api/pwd/v1/reset?", bodyJson, null, null, null);
    }
    /**
     * Both callbacks are empty. HttpRequest alone forwards the outcome, and on a 401 with the
     * server's timestamp it resends once before reporting.
     */
    public void execute(){
        enqueue(26, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
