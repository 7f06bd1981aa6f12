/*
 * Wraps Gson to turn objects into JSON strings without throwing. The configurable overload builds
 * a GsonBuilder from its flags and passes it to the overload that serializes. That overload
 * returns an empty string for a null target, and on failure returns "[]" for collection-like
 * values or "" for anything else.
 */
package com.cydero.m95xiu.util;

import android.util.Log;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public class JsonUtil {
    
    private static boolean isBlank(String target) {
        // Only null and the empty string count as blank, so a pattern of spaces goes to Gson
        // unchanged.
        return target == null || "".equals(target);
    }
    
    
    public static String toJson(Object target, Type targetType, boolean isSerializeNulls, Double version, String datePattern, boolean disableInnerClass) {
        String jsonString = "";
        if (target == null) {
            return jsonString;
        }
        
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        if (isSerializeNulls) {
            gsonBuilder.serializeNulls();
        }
        if (version != null) {
        	// With a version set, Gson skips fields whose @Since version is higher.
        	gsonBuilder.setVersion(version.doubleValue());
        }
        gsonBuilder.setDateFormat(isBlank(datePattern) ? "yyyy-MM-dd HH:mm:ss SSS" : datePattern);
        if (disableInnerClass) {
            gsonBuilder.disableInnerClassSerialization();
        }
        jsonString = toJson(target, targetType, gsonBuilder);
        return jsonString;
    }
    
    public static String toJson(Object target) {
        // Nulls are omitted, there is no version filter, the built-in date pattern is used, and
        // inner class serialization is disabled.
        return toJson(target, null, false, null, null, true);
    }
    
    public static String toJson(Object target, Type targetType, com.google.gson.GsonBuilder gsonBuilder) {
        String jsonString = "";
        if (target == null) {
            return jsonString;
        }
        com.google.gson.Gson gson = null;
        if (gsonBuilder == null) {
            gson = new com.google.gson.Gson();
        } else {
            gson = gsonBuilder.create();
        }
        try { 
            if (targetType == null) {
                jsonString = gson.toJson(target);
            } else {
                jsonString = gson.toJson(target, targetType);
            }
        } catch (Exception ex) {
            Log.i("ws", "目标对象 " + target.getClass().getName() + " 转换 JSON 字符串时，发生异常！" + "异常原因：" +  ex.getMessage());
            // Arrays, Collections, Iterators and Enumerations fall back to an empty JSON array, so
            // list-shaped results still parse.
            jsonString = (target instanceof Collection) || (target instanceof Iterator) 
                    || (target instanceof Enumeration<?>) || target.getClass().isArray() 
                    ? "[]" 
                    : "";
        }
        return jsonString;
    }
}
