// Stand-in for the ad SDK (not rebuilt here): what every ad loader shares. A load answers on the main
// thread; one whose position id is empty fails with an MMAdError.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public abstract class MMAdWorker {
    public static final int ERROR_NO_POSITION_ID = 1001;

    protected final Context context;
    protected final String posId;

    protected MMAdWorker(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void onCreate() {
    }

    protected void answer(Runnable loaded, Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                failed.accept(new MMAdError(ERROR_NO_POSITION_ID, "empty position id"));
            } else {
                loaded.run();
            }
        });
    }

    /** Shows an ad in its container as a plain text view of its position id. */
    public static void showIn(ViewGroup container, String posId) {
        TextView view = new TextView(container.getContext());
        view.setText(posId);
        container.addView(view);
    }
}
