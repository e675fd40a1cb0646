// Stand-in for an ad service that is not served here (see README): Unity Ads' init; its state lives in SdkProperties.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.core.properties.SdkProperties;

public final class UnityAds {
    public static boolean isInitialized() {
        return SdkProperties.getCurrentInitializationState()
                == SdkProperties.InitializationState.INITIALIZED_SUCCESSFULLY;
    }

    /** An empty game id is refused. Answers on the main looper. */
    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId.isEmpty()) {
                SdkProperties.setInitializeState(SdkProperties.InitializationState.INITIALIZED_FAILED);
                listener.onInitializationFailed("game id is empty");
            } else {
                SdkProperties.setInitializeState(SdkProperties.InitializationState.INITIALIZED_SUCCESSFULLY);
                listener.onInitializationComplete();
            }
        });
    }
}
