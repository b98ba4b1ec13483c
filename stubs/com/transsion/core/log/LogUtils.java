/*
 * Stand-in for the maker's core logging helper, which no public registry serves: hands each line
 * on to android.util.Log.
 */
package com.transsion.core.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "TUDC";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
