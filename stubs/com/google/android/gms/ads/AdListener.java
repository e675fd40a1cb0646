// Stand-in for an ad service that is not served here (see README): Google Mobile Ads' banner listener, which the project extends.
package com.google.android.gms.ads;

/**
 * Has only these two callbacks, while Google's AdListener also has load, open and impression ones.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
