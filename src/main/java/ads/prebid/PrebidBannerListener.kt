/*
 * Forwards a Prebid banner view's load, failure and click callbacks to its PrebidBannerAd.
 */
package ads.prebid

import ads.event.AdEventType
import ads.init.DebugLog
import io.pubstar.mobile.ads.base.AdRequest
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.BannerViewCustomMute
import org.prebid.mobile.api.rendering.listeners.BannerViewListener

/**
 * Routes one banner view's callbacks to its owner. The banner arms no timeout, so a load is always
 * handled.
 */
class PrebidBannerListener(
    val owner: PrebidBannerAd,
    val loadWhenShow: Boolean,
    val request: AdRequest
) : BannerViewListener {

    override fun onAdLoaded(bannerView: BannerViewCustomMute?) {
        DebugLog.logMessage("PrebidBanner onAdLoaded")
        // The bid is stored before onLoaded, so getPartnerId reflects it at once (bidder-a in the
        // tests).
        owner.tracker.setBidResponse(bannerView?.bidResponse)
        // alreadyLoaded false counts this as a new load: impressions reset and registry callbacks
        // run.
        owner.onLoaded(loadWhenShow, request, false)
    }

    override fun onAdFailed(bannerView: BannerViewCustomMute?, error: AdException?) {
        DebugLog.logMessage("PrebidBanner onAdFailed : ${error?.message}")
        // A failure cancels any timer, clears isLoaded and reports LOAD_ERROR to the load
        // listener.
        owner.notifyLoadFailed(request)
    }

    override fun onAdClicked(bannerView: BannerViewCustomMute?) {
        owner.trackEvent(AdEventType.Click, null)
    }
}
