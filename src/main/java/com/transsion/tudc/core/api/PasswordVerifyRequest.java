/*
 * Verifies a password: the constructor serializes a PasswordVerify body with Tson and hands it to
 * send as a POST to the verify path, and execute() queues the call.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.PasswordVerify;
import com.transsion.tudc.core.request.utils.LogUtil;

public class PasswordVerifyRequest extends HttpRequest {
    public PasswordVerifyRequest(String password, int handle) {
        super(handle);
        // The tag is one shared field, so it names whichever request was built last.
        LogUtil.log.getBuilder().setGlobalTag("PasswordVerifyRequest");
        String bodyJson = Tson.toJson(new PasswordVerify(password));
        send("POST", "/api/pwd/v1/verify?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(24, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
