// Stand-in for code19 AndroidCommon (not served by Maven Central): JSON through Gson.
package com.code19.library;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
