package com.demo;

import com.briteza.PlatformXMGM;
import com.syrivio.SyriVioManager;

public class ExternalJavaCode {

    /**
     * Both arguments are ignored; every call shows the same insert through PlatformXMGM.
     */
    public void nativeCping(int direct, int gameNum) {
        //游戏调用
        PlatformXMGM.getInstance().showVivoInsert();
    }

    /**
     * Hiding goes through SyriVioManager, while showing above goes through PlatformXMGM.
     */
    public void hideNativeCping() {
        SyriVioManager.getInstance().hideNativeCpingObg();
    }

    public void hideBanner() {
        SyriVioManager.getInstance().hideHengfObg();
    }
}
