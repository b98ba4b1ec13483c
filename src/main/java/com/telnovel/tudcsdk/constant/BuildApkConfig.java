/*
 * Holds mutable build and runtime flags as static fields. Each is read and written through its own
 * getter and setter with no checks and no locking, so the last write from any thread wins.
 */
package com.telnovel.tudcsdk.constant;

public class BuildApkConfig {
    /**
     * Debug mode stays on until setDebugMode(false) is called.
     */
    private static boolean isDebug = true;
    private static boolean isReleaseSignature = true;
    /**
     * Starts at 2, the same code as Tudcsdk.RUN_ENVIRONMENT_PROD.
     */
    private static int mCurRuntimeEnviromment = 2;
    private static boolean newServer = true;
    public static final String SDK_VERSION = "1.0.9_cusv_20171110_10_56";

    public static boolean isDebugModel() {
        return isDebug;
    }

    public static void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    public static boolean isReleaseSignature() {
        return isReleaseSignature;
    }

    public static void setIsReleaseSignature(boolean release) {
        isReleaseSignature = release;
    }

    public static int getServerType() {
        return mCurRuntimeEnviromment;
    }

    public static void setRuntimeEnvironment(int env) {
        mCurRuntimeEnviromment = env;
    }

    public static void setNewServer(boolean newServer) {
        BuildApkConfig.newServer = newServer;
    }

    public static boolean isNewServer() {
        return newServer;
    }
}
