/*
 * Posts a file checksum to the media checksum path and reports the result under flag 39.
 */
package com.transsion.tudc.core.api;

import com.transsion.json.Tson;
import com.transsion.tudc.core.request.data.send.FileCheck;
import com.transsion.tudc.core.request.utils.LogUtil;

public class FileCheckRequest extends HttpRequest {
    public FileCheckRequest(String checksum, int handle) {
        super(handle);
        LogUtil.log.getBuilder().setGlobalTag("FileCheckRequest");
        String bodyJson = Tson.toJson(new FileCheck(checksum));
        send("POST","/service/media/file/v1/checksum?", bodyJson, null, null, null);
    }
    /**
     * Both callbacks are empty. HttpRequest reports to TUDCCenter with -1 and the error text when
     * the call fails at the network level.
     */
    public void execute() {
        enqueue(39, new ResultListener() {
            @Override
            public void onSuccess(String body) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
