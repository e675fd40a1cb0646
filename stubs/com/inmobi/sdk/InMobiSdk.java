// Stand-in for an ad service that is not served here (see README): InMobi's SDK init.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    private static boolean initialized;

    public interface InitListener {
        /** A null error is success. */
        void onInitializationComplete(Error error);
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    /** An empty account id is refused. Answers on the main looper. */
    public static void init(Context context, String accountId, JSONObject consent, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = !accountId.isEmpty();
            listener.onInitializationComplete(initialized ? null : new Error("account id is empty"));
        });
    }
}
