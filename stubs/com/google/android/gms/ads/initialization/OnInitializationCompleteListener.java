// Stand-in for an ad service that is not served here (see README): Google Mobile Ads' init listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
