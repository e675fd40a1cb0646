// Stand-in for an ad service that is not served here (see README): a Prebid interstitial. A load asks the stand-in's bid source;
// show() reports displayed; click() and close() are the user's, played by the caller.
package org.prebid.mobile.api.rendering;

import android.content.Context;

import org.prebid.mobile.BidResponse;
import org.prebid.mobile.api.data.AdUnitFormat;
import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.listeners.InterstitialAdUnitListener;

import java.util.EnumSet;

public class InterstitialAdUnit {
    private final String configId;
    private final EnumSet<AdUnitFormat> formats;
    private InterstitialAdUnitListener listener;
    private BidResponse bidResponse;

    /**
     * The context goes unused in this stub, whereas Prebid's interstitial uses it to show the ad.
     */
    public InterstitialAdUnit(Context context, String configId, EnumSet<AdUnitFormat> formats) {
        this.configId = configId;
        this.formats = formats;
    }

    public void setInterstitialAdUnitListener(InterstitialAdUnitListener listener) {
        this.listener = listener;
    }

    public EnumSet<AdUnitFormat> getAdUnitFormats() {
        return formats;
    }

    public BidResponse getBidResponse() {
        return bidResponse;
    }

    public void loadAd() {
        BidResponse.request(configId, bid -> {
            if (listener == null) return;
            bidResponse = bid;
            if (bid == null) {
                listener.onAdFailed(this, new AdException("No bids"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * Here showing only reports the ad as displayed once a bid has loaded; nothing appears on
     * screen.
     */
    public void show() {
        if (listener != null && bidResponse != null) listener.onAdDisplayed(this);
    }

    public void click() {
        if (listener != null) listener.onAdClicked(this);
    }

    public void close() {
        if (listener != null) listener.onAdClosed(this);
    }

    public void destroy() {
        listener = null;
    }
}
