// Stand-in for the ad SDK (not rebuilt here): init succeeds with an app id and fails without one.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdWorker;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onFailed(MMAdWorker.ERROR_NO_POSITION_ID);
        } else {
            listener.onSuccess();
        }
    }
}
