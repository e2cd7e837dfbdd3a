package com.game.common;

import com.syrivio.SyriVioApp;

public class MyApplication extends SyriVioApp {

    @Override
    public void onCreate() {
        // Keep this call so SyriVioApp's own onCreate still runs when the application starts.
        super.onCreate();
    }
}
