/*
 * Loads a Prebid interstitial and shows it through PrebidInterstitialAdActivity. loadAd builds a
 * new InterstitialAdUnit whose formats follow the configured AdFormat, attaches an
 * InterstitialListener, starts the timeout when timeDelay is positive, stamps lastLoadTime and
 * loads. showAd hands the unit to the activity through its static adReference and starts it with
 * the action "Show". The listener writes back into this object: it clears interstitialUnit on
 * failure and reads lastLoadTime, timeDelay and timeoutTask when a load arrives.
 */
package ads.prebid

import android.app.Activity
import android.content.Intent
import ads.config.AdConfig
import ads.config.AdFormat
import ads.init.AdStateTracker
import ads.init.AdUtils
import ads.init.DebugLog
import ads.loader.BannerLoadTarget
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.model.ErrorCode
import io.pubstar.mobile.ads.utils.PrebidInterstitialAdActivity
import java.lang.ref.WeakReference
import java.util.EnumSet
import org.prebid.mobile.api.data.AdUnitFormat
import org.prebid.mobile.api.rendering.InterstitialAdUnit

/**
 * Prebid interstitial ad based on [BannerLoadTarget].
 * Uses [PrebidInterstitialAdActivity] for full-screen hosting.
 */
class PrebidInterstitialAd(
    id: String,
    adCode: String,
    appKeyId: String,
    adTimeout: Long,
    loadDelayMs: Long,
    maxRetryMs: Long,
    val adConfig: AdConfig?
) : BannerLoadTarget(id, adCode, appKeyId, adTimeout, loadDelayMs, maxRetryMs) {

    val tracker = AdStateTracker(id, adConfig)
    var interstitialUnit: InterstitialAdUnit? = null
    /**
     * Reset right before each loadAd call, so the elapsed time the listener logs measures that
     * load.
     */
    var lastLoadTime: Long = System.currentTimeMillis()

    override fun loadAd(adRequest: AdRequest, loadWhenShow: Boolean) {
        if (!checkIndexShow()) {
            rejectLoad(adRequest, false)
            return
        }
        if (isReady()) {
            onLoaded(loadWhenShow, adRequest, true)
            return
        }
        val context = adRequest.context
        adShowedListener = adRequest.getAdShowedListener()
        // Prefer the activity currently hosting Prebid ads, else the request's context
        val srcContext = PrebidInterstitialAdActivity.activityReference?.get() ?: context
        interstitialUnit = InterstitialAdUnit(
            srcContext,
            adUnitId,
            when (adConfig?.format) {
                AdFormat.Video -> EnumSet.of(AdUnitFormat.VIDEO)
                AdFormat.Banner, AdFormat.Smart, AdFormat.Mrec -> EnumSet.of(AdUnitFormat.BANNER)
                else -> EnumSet.of(AdUnitFormat.VIDEO, AdUnitFormat.BANNER)
            }
        ).also { unit ->
            unit.setInterstitialAdUnitListener(InterstitialListener(this, loadWhenShow, adRequest, context))
        }
        if (timeDelay > 0L) startTimeout(timeDelay, adRequest)
        lastLoadTime = System.currentTimeMillis()
        interstitialUnit?.loadAd()
    }

    override fun showAd(adRequest: AdRequest) {
        adShowedListener = adRequest.getAdShowedListener()
        val context = adRequest.context
        DebugLog.logMessage(
            "call show ads interstitial : ${canShow()} isReady : ${isReady()}"
        )
        DebugLog.logMessage(
            "timeDelay : $timeDelay isLoaded : $isLoaded isAdShowed : ${BannerLoadTarget.isAdShowed}"
        )
        if (!canShow() || !isReady()) {
            notifyShowError(
                adShowedListener,
                if (checkIndexShow()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY
            )
            return
        }
        // Launching needs an Activity context, and any other context fails with SHOW_ERROR even
        // though the frequency check has passed.
        if (context !is Activity) {
            notifyShowError(adShowedListener, ErrorCode.SHOW_ERROR)
            return
        }
        val unit = interstitialUnit ?: return
        // Only a weak reference is published, so interstitialUnit keeps the unit alive until a
        // failure or destroy clears it.
        PrebidInterstitialAdActivity.adReference = WeakReference<Any>(unit)
        val intent = Intent(context, PrebidInterstitialAdActivity::class.java)
        DebugLog.logMessage("startFullAd")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // InterstitialListener sends "Hide" to the same activity when the ad closes.
        intent.action = "Show"
        context.startActivity(intent)
    }

    override fun isReady(): Boolean = isLoaded && checkLimit(1L)
    /**
     * To pass, the unit must exist, the frequency check must pass, the shared isAdShowed flag must
     * be clear and checkLimit(1L) must hold; isReady adds isLoaded, and showAd needs both.
     */
    override fun canShow(): Boolean =
        interstitialUnit != null && checkIndexShow() && !BannerLoadTarget.isAdShowed && checkLimit(1L)

    override fun getPartnerId(): String = tracker.partnerId
    override fun isFullScreen(): Boolean = true
    override fun getAdTypeName(): String = AdUtils.adTypeName("PrebidInterstitial")

    override fun destroy() {
        super.destroy()
        interstitialUnit?.destroy()
        interstitialUnit = null
        tracker.release()
    }
}
