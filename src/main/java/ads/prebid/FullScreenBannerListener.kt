/*
 * Forwards a full-screen Prebid banner's load, failure and click callbacks to its
 * PrebidBannerFullScreenAd, and drops a load that arrives when no timer is pending.
 */
package ads.prebid

import ads.event.AdEventType
import ads.init.DebugLog
import io.pubstar.mobile.ads.base.AdRequest
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.BannerViewCustomMute
import org.prebid.mobile.api.rendering.listeners.BannerViewListener

/** Routes one full-screen banner view's callbacks to its owner. */
class FullScreenBannerListener(
    val owner: PrebidBannerFullScreenAd,
    val loadWhenShow: Boolean,
    val request: AdRequest
) : BannerViewListener {

    override fun onAdLoaded(bannerView: BannerViewCustomMute?) {
        DebugLog.logMessage("PrebidBannerFullScreen onAdLoaded")
        // Only handled while no delay is set or the timeout task is still pending
        if (owner.timeDelay >= 0 && owner.timeoutTask == null) return
        // The bid is stored before onLoaded, so partner and revenue are ready for the load
        // listener and for any show that loadWhenShow starts.
        owner.tracker.setBidResponse(bannerView?.bidResponse)
        // alreadyLoaded false makes this a new load: impressions reset and AdLoadRegistry's
        // waiting callbacks run.
        owner.onLoaded(loadWhenShow, request, false)
    }

    override fun onAdFailed(bannerView: BannerViewCustomMute?, error: AdException?) {
        DebugLog.logMessage("PrebidBannerFullScreen onAdFailed : ${error?.message}")
        owner.notifyLoadFailed(request)
    }

    override fun onAdClicked(bannerView: BannerViewCustomMute?) {
        owner.trackEvent(AdEventType.Click, null)
    }
}
