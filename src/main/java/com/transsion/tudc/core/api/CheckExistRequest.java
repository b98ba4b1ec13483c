/*
 * Checks an account through the isexist path. It posts the login type, country code, account,
 * password and DeviceInfo.getGAId() in the same LoginCommon body used for login. When the body
 * reports success, it keeps the returned clientKey. The constructor builds the signed request, and
 * execute queues it under flag 11.
 */
package com.transsion.tudc.core.api;

import com.transsion.core.deviceinfo.DeviceInfo;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.response.CheckExistResponse;
import com.transsion.tudc.core.request.data.send.LoginCommon;
import com.transsion.tudc.core.request.utils.LogUtil;

public class CheckExistRequest extends HttpRequest {
    public CheckExistRequest(int type, String cc, String account, String password, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("CheckExistRequest");
        String bodyJson = Tson.toJson(new LoginCommon(type, cc, account, password, DeviceInfo.getGAId()));
        send("POST", "/api/login/v1/isexist?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(11, new ResultListener() {
            @Override
            public void onSuccess(String body) {
                CheckExistResponse checkExistResponse = Tson.fromJson(body, CheckExistResponse.class);
                int code = checkExistResponse.getCode();
                // This is the body's code, not the HTTP status. The listener runs only on HTTP
                // 200, so a 200 with a nonzero code leaves "SALT" unchanged.
                if (code == 0) { // success
                    // Stored in the shared "TUDC" preferences under "SALT", where it replaces any
                    // earlier value.
                    SharedPreferencesUtil.getInstance("TUDC").putString("SALT", checkExistResponse.clientKey);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
