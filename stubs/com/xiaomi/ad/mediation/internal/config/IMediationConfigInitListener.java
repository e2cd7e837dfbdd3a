// Stand-in for the ad SDK (not rebuilt here): the answer to SDK init.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errCode);
}
