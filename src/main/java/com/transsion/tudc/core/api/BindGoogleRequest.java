/*
 * Posts a Google open id, email and token to the Google binding path and reports the result under
 * flag 19.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.BindGoogle;
import com.transsion.tudc.core.request.utils.LogUtil;

public class BindGoogleRequest extends HttpRequest {
    public BindGoogleRequest(String openId, String email, String token, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("BindGoogleRequest");
        String bodyJson = Tson.toJson(new BindGoogle(openId, email, token));
        send("POST", "/api/login/v1/binding/google?", bodyJson, null, null, null);
    }

    /**
     * Both callbacks are empty, so nothing is stored here. HttpRequest still passes the HTTP
     * status and the body's code to TUDCCenter.
     */
    public void execute() {
        enqueue(19, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
