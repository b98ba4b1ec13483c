/*
 * Fetches a profile: a ProfileGet body pairing st with mode is serialized by Tson and posted to
 * the profile-get path, and execute() queues the call.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.ProfileGet;
import com.transsion.tudc.core.request.utils.LogUtil;

public class ProfileGetRequest extends HttpRequest {
    public ProfileGetRequest(String st, String mode, int handle) {
        super(handle);
        // The tag is shared by all requests, so it ends up naming the one built last.
        LogUtil.log.getBuilder().setGlobalTag("ProfileGetRequest");
        String bodyJson = Tson.toJson(new ProfileGet(st, mode));
        send("POST", "/api/profile/v1/get?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(35, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
