/*
 * Logs through android.util.Log under a single tag shared by all callers; unlike LogUtils it
 * writes whether or not debug mode is on, and String.valueOf turns a null message into "null".
 */
package com.transsion.tudc.core.request.utils;

import android.util.Log;

/**
 * The request layer's log, under a tag that each request sets through getBuilder().
 */
public class LogUtil {
    public static final LogUtil log = new LogUtil();

    private final Builder builder = new Builder();

    public Builder getBuilder() {
        return builder;
    }

    public void i(String msg) {
        Log.i(builder.globalTag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(builder.globalTag, String.valueOf(msg));
    }

    public static class Builder {
        /**
         * Volatile because any request's constructor may change the tag on its own thread while
         * another thread logs.
         */
        private volatile String globalTag = "TUDC";

        public Builder setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }
    }
}
