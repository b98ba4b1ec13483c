/*
 * Logs in with a phone number and captcha. It posts the country code, number, code and
 * DeviceInfo.getGAId(), then keeps the returned tgt and uid when the body reports success. The
 * constructor builds the signed request, and execute queues it under flag 7.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginCaptcha;
import com.transsion.tudc.core.request.utils.LogUtil;

public class LoginCaptchaRequest extends HttpRequest {
    public LoginCaptchaRequest(String cc, String phone, String code, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("LoginCaptchaRequest");
        String bodyJson = Tson.toJson(new LoginCaptcha(cc, phone, code, DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/captcha?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(7, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                LoginResponse loginResponse = Tson.fromJson(body, LoginResponse.class);
                int code = loginResponse.getCode();
                // This is the body's code, not the HTTP status. This listener runs only on HTTP
                // 200, so a 200 carrying a nonzero code stores nothing.
                if (code == 0) { // success
                    // Overwrites the shared "TUDC" tgt and uid, the same keys written by the other
                    // login and binding requests.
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
