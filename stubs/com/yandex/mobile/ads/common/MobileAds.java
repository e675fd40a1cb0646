// Stand-in for an ad service that is not served here (see README): Yandex Mobile Ads' init.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public interface InitializationListener {
        void onInitializationCompleted();
    }

    /** Takes no key: answers on the main looper. */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
