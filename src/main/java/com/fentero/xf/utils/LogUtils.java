/*
 * Writes error-level messages to the Android log under one shared tag.
 */
package com.fentero.xf.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Public and not final, so reassigning it retags every later call.
     */
    public static String TAG = "SRModule";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
