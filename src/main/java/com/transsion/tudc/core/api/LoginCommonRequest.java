/*
 * Logs in with an account and password of a given login type. It posts them with a country code
 * and DeviceInfo.getGAId(), and keeps the returned tgt and uid when the body reports success. The
 * constructor builds the signed request, and execute queues it under flag 6.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.LoginCommon;
import com.transsion.tudc.core.request.utils.LogUtil;

public class LoginCommonRequest extends HttpRequest {
    public LoginCommonRequest(int loginType, String cc, String account, String password, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("LoginCommonRequest");
        String bodyJson = Tson.toJson(new LoginCommon(loginType, cc, account, password, DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/base?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(6, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                LoginResponse loginResponse = Tson.fromJson(body, LoginResponse.class);
                int code = loginResponse.getCode();
                // The body's code decides the outcome. Since onSuccess needs an HTTP 200, a 200
                // whose body code is nonzero leaves the stored values as they were.
                if (code == 0) { // success
                    // Writes to the shared "TUDC" preferences, replacing any tgt and uid saved by
                    // an earlier login or binding.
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
