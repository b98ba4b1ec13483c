/*
 * Stand-in for the maker's core library (com.transsion.core), which no public registry serves.
 * It keeps the application context that the SDK and the other stand-ins read.
 */
package com.transsion.core;

import android.content.Context;

public class CoreUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
