/*
 * Parses json into a class through one shared Gson instance; any parse exception is printed and
 * turned into null, so callers must check the result.
 */
package com.velvario.wherecollect.util;

import com.google.gson.Gson;

/**
 * Json 转换
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * json 转换成对象; null when the text is not valid json for the class.
     */
    public static <T> T objectFromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
