/*
 * Relays the callbacks of one Prebid InterstitialAdUnit to the PrebidInterstitialAd that built it.
 * Each callback is tied to the request and context captured when that load started. A load saves
 * the bid response in the owner's tracker and then reports success, and display logs estimated
 * earning in USD before reporting the show. Failure clears the owner's unit, clicks are tracked,
 * and closing reports the close and sends a "Hide" action to PrebidInterstitialAdActivity.
 */
package ads.prebid

import android.app.Activity
import android.content.Context
import android.content.Intent
import ads.event.AdEventType
import ads.event.EventValue
import ads.init.DebugLog
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.utils.PrebidInterstitialAdActivity
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.InterstitialAdUnit
import org.prebid.mobile.api.rendering.listeners.InterstitialAdUnitListener

class InterstitialListener(
    val owner: PrebidInterstitialAd,
    val loadWhenShow: Boolean,
    val request: AdRequest,
    val context: Context
) : InterstitialAdUnitListener {

    override fun onAdLoaded(interstitial: InterstitialAdUnit?) {
        DebugLog.logMessage("call onAdLoaded ${System.currentTimeMillis() - owner.lastLoadTime}")
        // Only handled while no delay is set or the timeout task is still pending
        if (owner.timeDelay >= 0 && owner.timeoutTask == null) return
        // The bid response is stored before onLoaded is called, so the partner id logged on the
        // next line already reflects this load.
        owner.tracker.setBidResponse(interstitial?.bidResponse)
        DebugLog.logMessage("getPartnerId() 1 : ${owner.tracker.partnerId}")
        owner.onLoaded(loadWhenShow, request, false)
    }

    override fun onAdDisplayed(interstitial: InterstitialAdUnit?) {
        DebugLog.logMessage("PrebidInterstitial onAdDisplayed")
        owner.trackEvent(AdEventType.Est_Earning, EventValue(owner.tracker.revenue, "USD"))
        owner.notifyAdShowed(request)
        (context as? Activity)?.let { owner.recordImpression(it) }
    }

    override fun onAdFailed(interstitial: InterstitialAdUnit?, error: AdException?) {
        DebugLog.logMessage("PrebidInterstitial onAdFailed : ${error?.message}")
        // Clearing the unit makes owner.canShow false until the next load builds a new one.
        owner.interstitialUnit = null
        owner.notifyLoadFailed(request)
    }

    override fun onAdClicked(interstitial: InterstitialAdUnit?) {
        DebugLog.logMessage("getPartnerId() : ${owner.tracker.partnerId}")
        owner.trackEvent(AdEventType.Click, null)
    }

    override fun onAdClosed(interstitial: InterstitialAdUnit?) {
        DebugLog.logMessage("PrebidInterstitial onAdClosed")
        owner.notifyAdClosed(request)
        val intent = Intent(context, PrebidInterstitialAdActivity::class.java)
        // NEW_TASK lets startActivity work when the captured context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "Hide"
        context.startActivity(intent)
    }
}
