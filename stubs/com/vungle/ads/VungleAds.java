// Stand-in for an ad service that is not served here (see README): Vungle's SDK init.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VungleAds {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /** An empty app id is refused. Answers on the main looper. */
    public static void init(Context context, String appId, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = !appId.isEmpty();
            if (initialized) {
                listener.onSuccess();
            } else {
                listener.onError(new VungleError("app id is empty"));
            }
        });
    }
}
