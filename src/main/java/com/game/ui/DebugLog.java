/*
 * Writes str to the Android log at info level under a fixed tag. context is ignored.
 */
package com.game.ui;

import android.content.Context;
import android.util.Log;

public class DebugLog {
    public static void log(Context context ,String str){
        Log.i("oppoprint" ,str);
    }
}
