package com.syrivio.xmutil;

import android.content.Context;

/**
 * Flags kept in the app's SharedPreferences file.
 */
public class SPUtil {
    static final String FILE = "syrivio";

    public static void putValue(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
