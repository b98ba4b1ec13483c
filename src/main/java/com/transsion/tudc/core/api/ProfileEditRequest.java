/*
 * Edits the profile: the caller's Profile, serialized whole by Tson, is posted to the profile-edit
 * path, and execute() queues the call.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.Profile;
import com.transsion.tudc.core.request.utils.LogUtil;

public class ProfileEditRequest extends HttpRequest {
    public ProfileEditRequest(Profile profile, int handle) {
        super(handle);
        // The tag is shared by all requests, so it ends up naming the one built last.
        LogUtil.log.getBuilder().setGlobalTag("ProfileEditRequest");
        String bodyJson = Tson.toJson(profile);
        send("POST", "/api/profile/v1/edit?", bodyJson, null, null, null);
    }

    public void execute() {
        enqueue(36, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
