/*
 * Result callback for a request handle, carrying code, HTTP status and result.
 */
package com.telnovel.tudcsdk.midcore.listener;

public interface TUDCHttpResultListener {
    void TUDCOnResult(int httpHandle, int flag, int code, String msg, int httpCode, Object result, Object userData);
}
