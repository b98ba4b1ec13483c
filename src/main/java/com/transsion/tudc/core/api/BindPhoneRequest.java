package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.BindPhone;
import com.transsion.tudc.core.request.utils.LogUtil;

public class BindPhoneRequest extends HttpRequest {
    public BindPhoneRequest(String code, String phone, String phoneToken, int type) {
        super(type);
        LogUtil.log.getBuilder().setGlobalTag("BindPhoneRequest");
        String bodyJson = Tson.toJson(new BindPhone(code, phone, phoneToken));
        send("POST", "/api/login/v1/binding/phone?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue2(17, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
