package com.telnovel.tudcsdk.utils;

import android.util.Log;

import com.telnovel.tudcsdk.constant.BuildApkConfig;

/**
 * The SDK's own log lines, written only in debug mode (BuildApkConfig, set by
 * Tudcsdk.setDebugModel).
 */
public class LogUtils {
    public static void i(String tag, String msg) {
        if (BuildApkConfig.isDebugModel()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildApkConfig.isDebugModel()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (BuildApkConfig.isDebugModel()) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
