package com.telnovel.tudcsdk.utils;

public class ValidateUtil {
    /**
     * Throws NullPointerException naming the argument when it is null.
     */
    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
