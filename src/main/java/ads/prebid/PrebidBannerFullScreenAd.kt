/*
 * Loads a Prebid banner and shows it full screen, always at 300x250 whatever the request asks.
 * loadAd replaces bannerView with a new view, attaches a FullScreenBannerListener, starts the
 * timeout when timeDelay is positive and asks the view's bid loader to fetch. showAd wraps the
 * loaded view in a centring FrameLayout and passes it to FullScreenLauncher with an
 * InterstitialStateCallback. Showing needs isLoaded from a finished load, and is refused while the
 * BannerLoadTarget.isAdShowed flag, read through the class, is set. destroy releases the view and
 * the tracker.
 */
package ads.prebid

import ads.adapter.InterstitialStateCallback
import ads.config.AdConfig
import ads.config.AdFormat
import ads.init.AdStateTracker
import ads.init.AdUtils
import ads.init.FullScreenLauncher
import ads.loader.BannerLoadTarget
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.model.ErrorCode
import org.prebid.mobile.AdSize
import org.prebid.mobile.LogUtil
import org.prebid.mobile.api.data.VideoPlacementType
import org.prebid.mobile.api.rendering.BannerViewCustomMute
import org.prebid.mobile.api.rendering.pluginrenderer.PrebidMobilePluginRegister

/**
 * Prebid 300x250 banner shown full screen.
 * Based on [BannerLoadTarget]; launched through [FullScreenLauncher].
 */
class PrebidBannerFullScreenAd(
    id: String,
    adCode: String,
    appKeyId: String,
    adTimeout: Long,
    loadDelayMs: Long,
    maxRetryMs: Long,
    val adConfig: AdConfig?
) : BannerLoadTarget(id, adCode, appKeyId, adTimeout, loadDelayMs, maxRetryMs) {

    val tracker = AdStateTracker(id, adConfig)
    /**
     * Null before the first load and after destroy, and canShow is false while it is null.
     */
    var bannerView: BannerViewCustomMute? = null

    override fun showAd(adRequest: AdRequest) {
        adShowedListener = adRequest.getAdShowedListener()
        // The error code tells the causes apart: if checkIndexShow passes the failure is
        // SHOW_ERROR, otherwise it is REJECT_BY_FREQUENCY.
        if (!canShow() || !isReady()) {
            notifyShowError(
                adShowedListener,
                if (checkIndexShow()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY
            )
            return
        }
        val context = adRequest.context
        bannerView?.let {
            // The outer frame spans the full width and wraps the banner's height, and the inner
            // params centre the banner inside it.
            val wrapper = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val inner = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
                addView(it, inner)
            }
            FullScreenLauncher.launch(context, wrapper, InterstitialStateCallback(this, adRequest, context))
        }
        loadListener?.onResult(null, false)
    }

    override fun loadAd(adRequest: AdRequest, loadWhenShow: Boolean) {
        if (!checkIndexShow()) {
            rejectLoad(adRequest, false)
            return
        }
        // An ad already loaded and within its limit is reported again with true as the third
        // argument, keeping the current bannerView and requesting no new bids.
        if (isReady()) {
            onLoaded(loadWhenShow, adRequest, true)
            return
        }
        val context = adRequest.context
        // The size is always 300x250, whatever the request's tag. A replaced view is torn down
        // unless it is still on screen.
        bannerView?.takeUnless { it.isAttachedToWindow }?.tearDown()
        val view = BannerViewCustomMute(context, adUnitId, AdSize(300, 250))
        bannerView = view
        if (adConfig?.format == AdFormat.Video) {
            view.setVideoPlacementType(VideoPlacementType.IN_BANNER)
        }
        bannerView?.setBannerListener(FullScreenBannerListener(this, loadWhenShow, adRequest))
        // A zero or negative timeDelay starts no timeout; a positive one is started before the bid
        // loader runs, so it covers the whole request.
        if (timeDelay > 0L) startTimeout(timeDelay, adRequest)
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

    override fun isReady(): Boolean = isLoaded && checkLimit(1L)
    /**
     * showAd needs both this and isReady, so an ad that is loaded is still refused while
     * BannerLoadTarget.isAdShowed is true.
     */
    override fun canShow(): Boolean =
        checkIndexShow() && !BannerLoadTarget.isAdShowed && checkLimit(1L) && bannerView != null

    override fun getPartnerId(): String = tracker.partnerId
    override fun isFullScreen(): Boolean = true
    override fun getAdTypeName(): String = AdUtils.adTypeName("PrebidBannerFullScreen")

    override fun destroy() {
        // Unlike a reload, which keeps a view that is still attached, destroy tears the view down
        // whether or not it is on screen.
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
        bannerView = null
        tracker.release()
    }
}
