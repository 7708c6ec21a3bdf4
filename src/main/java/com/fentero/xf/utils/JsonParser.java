package com.fentero.xf.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON text that JavaScript callbacks receive, and reads recognizer results.
 */
public class JsonParser {

    /**
     * Gives {"code":code} alone, with neither "data" nor "isLast".
     */
    public static String toJson(int code) {
        return toJson(code, null, null);
    }

    public static String toJson(int code, String data) {
        return toJson(code, data, null);
    }

    public static String toJson(int code, String data, boolean isLast) {
        return toJson(code, data, Boolean.valueOf(isLast));
    }

    /**
     * {"code":code,"data":data,"isLast":isLast}, leaving out what is null.
     */
    private static String toJson(int code, String data, Boolean isLast) {
        try {
            // putOpt leaves out a null value, so toJson(1009, "好", true) holds all three keys
            // while toJson(0) holds only "code".
            return new JSONObject().put("code", code).putOpt("data", data).putOpt("isLast", isLast).toString();
        } catch (JSONException e) {
            // JSONException can't come from an int and strings, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解析听写结果：each "ws" entry's first "cw" word, joined in order.
     */
    public static String parseIatResult(String json) throws JSONException {
        StringBuilder text = new StringBuilder();
        JSONArray words = new JSONObject(json).getJSONArray("ws");
        for (int i = 0; i < words.length(); i++) {
            // Only the first candidate of each word is kept; a missing "ws" or "cw", or an empty
            // "cw", throws JSONException.
            text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
        }
        return text.toString();
    }
}
