package ads.prebid

import ads.config.AdConfig
import ads.config.AdFormat
import ads.event.AdEventType
import ads.event.EventValue
import ads.init.AdStateTracker
import ads.init.AdUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.applovin.sdk.AppLovinSdkUtils
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.base.BannerAdRequest
import io.pubstar.mobile.ads.base.BaseBannerAd
import io.pubstar.mobile.ads.model.ErrorCode
import org.prebid.mobile.AdSize
import org.prebid.mobile.LogUtil
import org.prebid.mobile.api.data.VideoPlacementType
import org.prebid.mobile.api.rendering.BannerViewCustomMute
import org.prebid.mobile.api.rendering.pluginrenderer.PrebidMobilePluginRegister

/**
 * Prebid banner ad based on [BaseBannerAd].
 * The banner is shown inside the container view of the request.
 */
class PrebidBannerAd(
    id: String,
    adCode: String,
    appKeyId: String,
    adTimeout: Long,
    loadDelayMs: Long,
    maxRetryMs: Long,
    val adConfig: AdConfig?
) : BaseBannerAd(id, adCode, appKeyId, adTimeout, loadDelayMs, maxRetryMs) {

    val tracker = AdStateTracker(id, adConfig)
    var bannerView: BannerViewCustomMute? = null

    override fun showAd(adRequest: AdRequest) {
        val container = adRequest.view
        val context = adRequest.context
        adShowedListener = adRequest.getAdShowedListener()
        // Only a loaded banner within the frequency cap is shown. On any other path the container
        // is emptied, and the error code separates a frequency rejection from other failures.
        if (isLoaded && bannerView != null && checkIndexShow()) {
            if (container != null) {
                container.removeAllViews()
                // removeAllViews above keeps one ad per container. The banner is centred in a
                // full-width wrapper 5 dp taller than its creative, so a 320x50 one gets 55 dp.
                val wrapper = LinearLayout(context)
                wrapper.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppLovinSdkUtils.dpToPx(context, bannerView!!.a.size.height + 5)
                )
                wrapper.gravity = Gravity.CENTER
                wrapper.addView(bannerView)
                container.addView(wrapper)
                // Estimated earning is logged when the banner is attached, using the tracker's
                // revenue in USD.
                trackEvent(AdEventType.Est_Earning, EventValue(tracker.revenue, "USD"))
                onBannerAttached(adRequest.context, container)
                bannerView?.visibility = View.VISIBLE
                notifyAdShowed(adRequest)
            } else {
                adShowedListener?.onError(ErrorCode.NO_VIEW_TO_ATTACH)
            }
            // This runs for a loaded banner whether or not a container was there to attach it to.
            loadListener?.onResult(null, false)
        } else {
            notifyShowError(
                adShowedListener,
                if (checkIndexShow()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY
            )
            container?.removeAllViews()
        }
        // Container handling runs on both the success and the failure path.
        if (container != null) {
            handleContainer(container, adRequest)
        }
    }

    override fun loadAd(adRequest: AdRequest, loadWhenShow: Boolean) {
        if (!checkIndexShow()) {
            rejectLoad(adRequest, true)
            return
        }
        // The Full tag is not served by this class, so its load fails at once.
        if (AdUtils.adTag(adRequest) == BannerAdRequest.AdTag.Full) {
            notifyLoadFailed(adRequest)
            return
        }
        val context = adRequest.context
        val container = adRequest.view
        // The tag picks the creative size: Tablet 728x90, MediumR 300x250, anything else 320x50.
        val size = when (AdUtils.adTag(adRequest)) {
            BannerAdRequest.AdTag.Tablet -> AdSize(728, 90)
            BannerAdRequest.AdTag.MediumR -> AdSize(300, 250)
            else -> AdSize(320, 50)
        }
        if (container != null) {
            BaseBannerAd.prepareContainer(
                context,
                container,
                AdUtils.bannerStyle(adRequest),
                AdUtils.bannerPosition(adRequest),
                AdUtils.adTag(adRequest)
            )
        }
        // A new view replaces bannerView on every load; the one it replaces is torn down unless it
        // is still on screen. The video placement is set before any bids are requested.
        bannerView?.takeUnless { it.isAttachedToWindow }?.tearDown()
        val view = BannerViewCustomMute(context, adUnitId, size)
        bannerView = view
        if (adConfig?.format == AdFormat.Video) {
            view.setVideoPlacementType(VideoPlacementType.IN_BANNER)
        }
        // This loader arms no timeout, unlike the full-screen and interstitial loaders.
        bannerView?.setBannerListener(PrebidBannerListener(this, loadWhenShow, adRequest))
        // Load bids only if the loader exists and no load is in progress
        bannerView?.let { banner ->
            val bidLoader = banner.e
            if (bidLoader == null) {
                LogUtil.error("BannerViewCustomMute", "loadAd: Failed. BidLoader is not initialized.")
            } else if (banner.i) {
                LogUtil.debug("BannerViewCustomMute", "loadAd: Skipped. Loading is in progress.")
            } else {
                bidLoader.load()
            }
        }
    }

    override fun getPartnerId(): String = tracker.partnerId
    override fun getAdTypeName(): String = AdUtils.adTypeName("PrebidBanner")

    override fun destroy() {
        super.destroy()
        // Tears down the banner view's event handler, bid loader and display view
        bannerView?.let { banner ->
            banner.b?.destroy()
            banner.e?.destroy()
            banner.d?.destroy()
            banner.m = null
            PrebidMobilePluginRegister.getInstance().unregisterEventListener(banner.a.getFingerprint())
            banner.g.unregister()
        }
        // Cleared after teardown, so a later showAd reports a show error instead of reattaching a
        // destroyed view.
        bannerView = null
        tracker.release()
    }
}

/** Tears a replaced banner view down as destroy() does: handler, loader, display view and registrations. */
internal fun BannerViewCustomMute.tearDown() {
    b?.destroy()
    e?.destroy()
    d?.destroy()
    m = null
    PrebidMobilePluginRegister.getInstance().unregisterEventListener(a.getFingerprint())
    g.unregister()
}
