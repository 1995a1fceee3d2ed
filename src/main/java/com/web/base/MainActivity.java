/*
 * Keeps string and int settings in one private SharedPreferences file through static helpers that
 * any Context can call, so settings can be written and read without an instance of this screen. A
 * key that was never saved reads back as an empty string or as 0.
 */
package com.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The base screen's settings: each app stores them here before the screen is set up.
 */
public class MainActivity extends Activity {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("web_base", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after a save already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }
}
