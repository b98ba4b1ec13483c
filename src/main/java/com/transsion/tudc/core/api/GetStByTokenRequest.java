/*
 * Posts an open id and token to the get/tgt/bytoken path and reports the result under flag 14. The
 * constructor builds the signed request, and execute queues it.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.Tgt2StResponse;
import com.transsion.tudc.core.request.data.send.GetStByToken;
import com.transsion.tudc.core.request.utils.LogUtil;

public class GetStByTokenRequest extends HttpRequest {
    public GetStByTokenRequest(String openid, String token, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("GetStByTokenRequest");
        String bodyJson = Tson.toJson(new GetStByToken(openid, token));
        send("POST", "/api/login/v1/get/tgt/bytoken?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(14, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                // Reached only on HTTP 200. HttpRequest passes the same body and its code to
                // TUDCCenter after this returns.
                Tgt2StResponse tgt2StResponse = Tson.fromJson(body, Tgt2StResponse.class);
                int code = tgt2StResponse.getCode();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
