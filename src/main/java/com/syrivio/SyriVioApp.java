package com.syrivio;

import android.app.Application;

import com.syrivio.xmgg.XMggADMan;

/**
 * Hands the application to the ad manager when the app starts.
 */
public class SyriVioApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XMggADMan.getInstance().appInit(this);
    }
}
