/*
 * Converts between objects, JSON strings and maps with a new Gson instance per call. The map
 * helpers convert by serializing to JSON and parsing the JSON back.
 */
package cn.syviro.eightplates.library.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class GSONUtils {

    private GSONUtils() {
        // Throwing blocks instantiation even when the constructor is reached by reflection.
        throw new AssertionError();
    }

    public static String getString(Object object) {
        return new Gson().toJson(object);
    }

    public static  <T> T getObjectByString(String result,Class<T> tClass) {
        return new Gson().fromJson(result,tClass);
    }
    public static  <T> T getObjectByString(String result,Type type) {
        return new Gson().fromJson(result,type);
    }

    /**
     * The map becomes JSON and is then read as tClass, so keys must match the class's field names.
     */
    public static <T> T getObjectByMap(Map params, Class<T> tClass) {
        return getObjectByString(getString(params),tClass);
    }

    public static Map getMapByObj(Object object) {
        // Parsed into a raw Map, so Gson gives nested objects as maps and all numbers as Double,
        // for example 5 becomes 5.0.
        return getObjectByString(getString(object),Map.class);
    }
}
