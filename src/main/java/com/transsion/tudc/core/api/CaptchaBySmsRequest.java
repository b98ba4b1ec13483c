package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.CaptchaBySMS;
import com.transsion.tudc.core.request.utils.LogUtil;

public class CaptchaBySmsRequest extends HttpRequest {
    public CaptchaBySmsRequest(int country_code, String phone, String utoken, int type) {
        super(type);
        LogUtil.log.getBuilder().setGlobalTag("CaptchaBySMSRequest");
        String bodyJson = Tson.toJson(new CaptchaBySMS(country_code, phone, utoken));
        send("POST", "/api/captcha/v1/send/phone?", bodyJson, null, null, null);
    }
    public void execute() {
        enqueue2(29, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
