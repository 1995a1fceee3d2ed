/*
 * Turns JSON text into an object of a given class with Gson, giving null instead of an exception
 * when the text is malformed or does not fit the class.
 */
package com.web.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    /**
     * Returns the object parsed from json, or null when the text is not JSON of that shape.
     */
    public static <T> T getObjFromJSON(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
