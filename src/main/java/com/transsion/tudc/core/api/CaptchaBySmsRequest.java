/*
 * Asks the server to send a captcha to a phone number, given by country code and number with a
 * type, and reports the result under flag 29.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.CaptchaBySMS;
import com.transsion.tudc.core.request.utils.LogUtil;

public class CaptchaBySmsRequest extends HttpRequest {
    public CaptchaBySmsRequest(int type, String cc, String phone, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("CaptchaBySMSRequest");
        String bodyJson = Tson.toJson(new CaptchaBySMS(type, cc, phone));
        send("POST", "/api/captcha/v1/send/phone?", bodyJson, null, null, null);
    }
    /**
     * Both callbacks are empty. HttpRequest forwards the outcome to TUDCCenter with this request's
     * handle.
     */
    public void execute() {
        enqueue(29, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
