package com.syrivio.xmutil;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syrivio.xmgg.XMggADMan;

public class AppUtils {
    /**
     * The app's icon, as the Drawable the splash shows.
     */
    public static Drawable getBitmap(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static String getAppName(Context context) {
        return XMggADMan.getAppName(context);
    }
}
