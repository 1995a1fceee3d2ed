/*
 * Writes info-level lines to logcat under the one shared tag WebBase, which the tests read back.
 */
package com.web.base;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "WebBase";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
