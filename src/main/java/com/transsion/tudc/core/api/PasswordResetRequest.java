package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.PasswordReset;
import com.transsion.tudc.core.request.utils.LogUtil;

public class PasswordResetRequest extends HttpRequest {
    public PasswordResetRequest(int type, String alias, String alias_t, String new_password, String client_key, int typeReq) {
        super(typeReq);
        LogUtil.log.getBuilder().setGlobalTag("PasswordResetRequest");
        String bodyJson = Tson.toJson(new PasswordReset(type, alias, alias_t, new_password, client_key));
        send("POST", "/api/pwd/v1/reset?", bodyJson, null, null, null);
    }
    public void execute(){
        enqueue2(26, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
