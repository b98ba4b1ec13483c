/*
 * Builds the upload in the constructor and queues it in execute(); the path is the only input,
 * used both for the body and for its hash.
 */
package com.transsion.tudc.core.api;

import com.transsion.tudc.core.request.utils.LogUtil;
import com.transsion.tudc.core.requests.crypto.HashUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the file's bytes. The signature covers the file's MD5 in place of the body.
 */
public class UploadAvatarRequest extends HttpRequest {
    public UploadAvatarRequest(String path, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("UploadAvatarRequest");
        // OkHttp reads the file when it writes the request, not here, so the file must still exist
        // when the request is sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
        // md5File reads the whole file once now and yields null for a null path or an unreadable
        // file.
        send("POST", "/service/media/file/v1/upload?", HashUtil.md5File(path), body, null, null);
    }

    public void execute() {
        enqueue(40, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
