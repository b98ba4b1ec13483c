/*
 * Posts a country code, phone number and captcha to the phone binding path and reports the result
 * under flag 17.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.BindPhone;
import com.transsion.tudc.core.request.utils.LogUtil;

public class BindPhoneRequest extends HttpRequest {
    public BindPhoneRequest(String cc, String phone, String captcha, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("BindPhoneRequest");
        String bodyJson = Tson.toJson(new BindPhone(cc, phone, captcha));
        send("POST", "/api/login/v1/binding/phone?", bodyJson, null, null, null);
    }

    /**
     * Both callbacks are empty. HttpRequest alone forwards the outcome to TUDCCenter, together
     * with the handle given to the constructor.
     */
    public void execute() {
        enqueue(17, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
