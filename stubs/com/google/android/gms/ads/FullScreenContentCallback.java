// Stand-in for an ad service that is not served here (see README): Google Mobile Ads' full-screen callback, which the project extends.
package com.google.android.gms.ads;

/**
 * Google's callback also has failed-to-show and impression methods, which this stub lacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
