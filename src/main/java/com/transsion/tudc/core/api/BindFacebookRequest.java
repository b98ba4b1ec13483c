/*
 * Links a Facebook account by posting its open id and token. When the body reports success, it
 * saves the returned tgt and uid. The constructor builds the signed request, and execute queues it
 * under flag 20.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.BindFacebook;
import com.transsion.tudc.core.request.utils.LogUtil;

public class BindFacebookRequest extends HttpRequest {
    public BindFacebookRequest(String openId, String token, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("BindFacebookRequest");
        String bodyJson = Tson.toJson(new BindFacebook(openId, token));
        send("POST", "/api/login/v1/binding/facebook?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(20, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                LoginResponse loginResponse = Tson.fromJson(body, LoginResponse.class);
                int code = loginResponse.getCode();
                // This is the body's code, not the HTTP status. The listener runs only after an
                // HTTP 200, so a 200 whose body code is nonzero stores nothing.
                if (code == 0) { // success
                    // Writes the same "TUDC" keys that the login requests write, so a later read
                    // sees whichever request succeeded last.
                    SharedPreferencesUtil.getInstance("TUDC").putString("TGT", loginResponse.tgt);
                    SharedPreferencesUtil.getInstance("TUDC").putInt("UID", loginResponse.uid);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
