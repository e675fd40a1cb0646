// Stand-in for an ad service that is not served here (see README): Prebid's interstitial listener.
package org.prebid.mobile.api.rendering.listeners;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.InterstitialAdUnit;

public interface InterstitialAdUnitListener {
    void onAdLoaded(InterstitialAdUnit interstitial);

    void onAdDisplayed(InterstitialAdUnit interstitial);

    void onAdFailed(InterstitialAdUnit interstitial, AdException error);

    void onAdClicked(InterstitialAdUnit interstitial);

    void onAdClosed(InterstitialAdUnit interstitial);
}
