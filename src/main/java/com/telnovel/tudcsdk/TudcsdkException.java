package com.telnovel.tudcsdk;

/**
 * Unchecked error of the SDK, thrown for a wrong set-up such as a numeric app id in the manifest.
 */
public class TudcsdkException extends RuntimeException {
    public TudcsdkException(String message) {
        super(message);
    }
}
