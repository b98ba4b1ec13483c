/*
 * Posts an empty BindCheck body to the binding-check path and reports the outcome under flag 16.
 * The constructor signs and builds the request through send, so execute only has to queue it.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.BindCheckResponse;
import com.transsion.tudc.core.request.data.send.BindCheck;
import com.transsion.tudc.core.request.utils.LogUtil;

public class BindCheckRequest extends HttpRequest {
    public BindCheckRequest(int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("BindCheckRequest");
        String bodyJson = Tson.toJson(new BindCheck());
        send("POST", "/api/login/v1/binding/isbind?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(16, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                // Runs only after an HTTP 200, and reads the code field from the body. HttpRequest
                // then passes that code to TUDCCenter on its own.
                BindCheckResponse bindCheckResponse = Tson.fromJson(body, BindCheckResponse.class);
                int code = bindCheckResponse.getCode();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
