/*
 * Callback contract that reports one result string, a cancel with its request code, or an error.
 */
package com.telnovel.tudcsdk;

public interface TudcCallback {
    void onSuccess(String result);

    void onCancel(int requestCode);

    void onError(TudcsdkException exception);
}
