package com.gartetec.projectcommon.webservice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson的JSON转换，以及服务端返回的字符串值的读取
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * type可以是类，如 Header.class；解析失败时返回null
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 构造 rawType&lt;typeArguments&gt; 类型，如 Response&lt;ResBody&gt;
     */
    public static ParameterizedType buildType(Class<?> rawType, Type... typeArguments) {
        return (ParameterizedType) TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    /**
     * 对象转成JSONObject，无法转换时返回空的JSONObject
     */
    public static JSONObject toJsonObject(Object object) {
        try {
            return new JSONObject(toJson(object));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * "1"或"true"为真
     */
    public static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * "0"或"false"为假；null和其它值都不算
     */
    public static boolean isFalse(String value) {
        return "0".equals(value) || "false".equalsIgnoreCase(value);
    }

    /**
     * 无法解析时返回0
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 无法解析时返回0
     */
    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
