/*
 * Logs in with a Google open id, email and token. It posts them with DeviceInfo.getGAId() and
 * keeps the returned tgt and uid when the body reports success. The constructor builds the signed
 * request, and execute queues it under flag 8.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginGoogle;
import com.transsion.tudc.core.request.utils.LogUtil;

public class LoginGoogleRequest extends HttpRequest {
    public LoginGoogleRequest(String openId, String email, String token, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("LoginGoogleRequest");
        String bodyJson = Tson.toJson(new LoginGoogle(openId, email, token, DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/google?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(8, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                LoginResponse loginResponse = Tson.fromJson(body, LoginResponse.class);
                int code = loginResponse.getCode();
                // This is the body's code, not the HTTP status. The listener runs only after a
                // 200, so a 200 carrying a nonzero code stores nothing.
                if (code == 0) { // success
                    // Replaces the shared "TUDC" tgt and uid written by any earlier login or
                    // binding.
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
