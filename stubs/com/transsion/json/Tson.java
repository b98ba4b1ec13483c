/*
 * Stand-in for the maker's JSON helper, which no public registry serves: hands on to Gson.
 */
package com.transsion.json;

import com.google.gson.Gson;

public class Tson {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
