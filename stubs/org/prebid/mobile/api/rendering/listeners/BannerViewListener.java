// Stand-in for an ad service that is not served here (see README): Prebid's banner listener.
package org.prebid.mobile.api.rendering.listeners;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.BannerViewCustomMute;

/**
 * Prebid's listener also declares onAdDisplayed and onAdClosed, which this stub leaves out.
 */
public interface BannerViewListener {
    void onAdLoaded(BannerViewCustomMute bannerView);

    void onAdFailed(BannerViewCustomMute bannerView, AdException error);

    void onAdClicked(BannerViewCustomMute bannerView);
}
