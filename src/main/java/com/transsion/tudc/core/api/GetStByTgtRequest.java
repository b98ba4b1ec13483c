/*
 * Posts an empty BaseData body to the get/st/bytgt path and reports the result under flag 13. The
 * constructor builds the signed request, and execute must be called to send it.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.Tgt2StResponse;
import com.transsion.tudc.core.request.data.send.BaseData;
import com.transsion.tudc.core.request.utils.LogUtil;

public class GetStByTgtRequest extends HttpRequest {
    public GetStByTgtRequest(int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("GetStByTgtRequest");
        String bodyJson = Tson.toJson(new BaseData());
        send("POST", "/api/login/v1/get/st/bytgt?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(13, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                // Reached only on HTTP 200. The body's code read here is also reported by
                // HttpRequest right after this callback.
                Tgt2StResponse tgt2StResponse = Tson.fromJson(body, Tgt2StResponse.class);
                int code = tgt2StResponse.getCode();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
