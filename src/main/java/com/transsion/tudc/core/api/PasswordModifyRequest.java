/*
 * Posts the old and new passwords to the password modify path and reports the result under flag
 * 25.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.PasswordModify;
import com.transsion.tudc.core.request.utils.LogUtil;

public class PasswordModifyRequest extends HttpRequest {
    public PasswordModifyRequest(String oldPassword, String newPassword, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("PasswordModifyRequest");
        String bodyJson = Tson.toJson(new PasswordModify(oldPassword, newPassword));
        send("POST", "/api/pwd/v1/modify?", bodyJson, null, null, null);
    }
    /**
     * Both callbacks are empty and nothing is stored. HttpRequest reports the HTTP status and the
     * body's code to TUDCCenter, with this request's handle.
     */
    public void execute(){
        enqueue(25, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
