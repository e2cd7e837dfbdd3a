package com.syrivio.xmgg;

import android.content.Context;

/**
 * Ad settings read from string resources by name, as XMggADMan.appInit reads the ad ids: GGType is
 * the ad pacing type (1, 2 or 3), and a GDOpen of 1 makes debugLog show toasts. Both stay 0 until
 * init runs.
 */
public class XMTValueDeal {
    private static XMTValueDeal instance;
    int ggType;
    int gdOpen;

    public static XMTValueDeal getInstance() {
        if (instance == null) {
            instance = new XMTValueDeal();
        }
        return instance;
    }

    public void init(Context context) {
        ggType = Integer.valueOf(context.getString(XMggADMan.getInstance().getResId("GGType", "string")));
        gdOpen = Integer.valueOf(context.getString(XMggADMan.getInstance().getResId("GDOpen", "string")));
    }

    public int getGGType() {
        return ggType;
    }

    public int getGDOpen() {
        return gdOpen;
    }
}
