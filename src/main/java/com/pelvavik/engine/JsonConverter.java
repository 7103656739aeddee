/*
 * A static wrapper over one shared Gson instance; the Type overload serves generic targets, such
 * as lists, that a Class cannot describe.
 */
package com.pelvavik.engine;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonConverter {
    private static final Gson gson = new Gson();

    public static String ToString(Object value) {
        return gson.toJson(value);
    }

    public static <T> T FromString(Class<T> tClass, String json) {
        return gson.fromJson(json, tClass);
    }

    public static <T> T FromString(Type type, String json) {
        return gson.fromJson(json, type);
    }
}
