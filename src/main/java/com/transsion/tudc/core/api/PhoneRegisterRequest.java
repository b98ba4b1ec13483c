/*
 * Registers an account by phone: the constructor serializes a PhoneRegister body (country code,
 * phone, password, captcha) and sends it as a POST to the phone-register path, and execute()
 * queues the call. On a success answer the new session is kept in the "TUDC" preferences, where
 * TokenStore reads the TGT back for later requests.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.LoginResponse;
import com.transsion.tudc.core.request.data.send.PhoneRegister;
import com.transsion.tudc.core.request.utils.LogUtil;

public class PhoneRegisterRequest extends HttpRequest {
    public PhoneRegisterRequest(String cc, String phone, String password, String captcha, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("PhoneRegisterRequest");
        String bodyJson = Tson.toJson(new PhoneRegister(cc, phone, password, captcha));
        send("POST", "/api/register/v1/phone?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(3, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                LoginResponse loginResponse = Tson.fromJson(body, LoginResponse.class);
                int code = loginResponse.getCode();
                if (code == 0) { // success
                    // Only code 0 stores anything; a refusal leaves any earlier TGT and UID as
                    // they were.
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
