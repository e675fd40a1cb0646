// Stand-in for an ad service that is not served here (see README): Appodeal's init.
package com.appodeal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public final class Appodeal {
    public interface InitializationCallback {
        void onInitializationFinished(List<String> errors);
    }

    /** Answers on the main looper: no errors, or one for an empty app key. */
    public static void initialize(Context context, String appKey, int adTypes, InitializationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitializationFinished(
                appKey.isEmpty() ? Collections.singletonList("app key is empty") : Collections.emptyList()));
    }
}
