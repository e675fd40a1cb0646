// Stand-in for an ad service that is not served here (see README): AppLovin's SDK init.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk shared;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (shared == null) shared = new AppLovinSdk();
        return shared;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** An empty SDK key is refused: the SDK stays uninitialized. Answers on the main looper. */
    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = !config.getSdkKey().isEmpty();
            listener.onSdkInitialized(new AppLovinSdkConfiguration(config.getMediationProvider()));
        });
    }
}
