package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.PasswordModify;
import com.transsion.tudc.core.request.utils.LogUtil;

public class PasswordModifyRequest extends HttpRequest {
    public PasswordModifyRequest(String old_password, String new_password, int type) {
        super(type);
        LogUtil.log.getBuilder().setGlobalTag("PasswordModifyRequest");
        String bodyJson = Tson.toJson(new PasswordModify(old_password, new_password));
        send("POST", "/api/pwd/v1/modify?", bodyJson, null, null, null);
    }
    public void execute(){
        enqueue2(25, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
