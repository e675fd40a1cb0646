/*
 * Relays a Prebid rewarded unit's callbacks to its PrebidRewardAd. A load passes the same timer
 * check as the full-screen banner. Display logs earnings, reports the show and counts an
 * impression. Close reports the close and then asks PrebidInterstitialAdActivity to finish.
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
import org.prebid.mobile.api.rendering.RewardedAdUnit
import org.prebid.mobile.api.rendering.listeners.RewardedAdUnitListener

/**
 * Routes one rewarded unit's callbacks to its owner. context is the request's context, used for
 * the Activity check and the Hide intent.
 */
class PrebidRewardListener(
    val owner: PrebidRewardAd,
    val loadWhenShow: Boolean,
    val request: AdRequest,
    val context: Context
) : RewardedAdUnitListener {

    override fun onAdLoaded(rewardedAdUnit: RewardedAdUnit?) {
        DebugLog.logMessage("PrebidReward onAdLoaded")
        // Only handled while no delay is set or the timeout task is still pending
        if (owner.timeDelay >= 0 && owner.timeoutTask == null) return
        owner.tracker.setBidResponse(rewardedAdUnit?.bidResponse)
        owner.onLoaded(loadWhenShow, request, false)
    }

    override fun onAdDisplayed(rewardedAdUnit: RewardedAdUnit?) {
        // Revenue comes from the stored bid, so a price of 1.0 logs EventValue(value=1.0,
        // currency=USD).
        owner.trackEvent(AdEventType.Est_Earning, EventValue(owner.tracker.revenue, "USD"))
        // The impression that follows is counted only when context is an Activity, so other
        // contexts leave checkLimit and the frequency rule untouched.
        owner.notifyAdShowed(request)
        (context as? Activity)?.let { owner.recordImpression(it) }
    }

    override fun onAdFailed(rewardedAdUnit: RewardedAdUnit?, error: AdException?) {
        DebugLog.logMessage("PrebidReward onAdFailed : ${error?.message}")
        // The failed unit is dropped before the failure is reported.
        owner.rewardedAd = null
        owner.notifyLoadFailed(request)
    }

    override fun onAdClicked(rewardedAdUnit: RewardedAdUnit?) {
        owner.trackEvent(AdEventType.Click, null)
    }

    override fun onUserEarnedReward(rewardedAdUnit: RewardedAdUnit?) {
        // The reward goes to the handler's listener, not the request's, and is skipped when none
        // is set.
        owner.adShowedListener?.onUserEarnedReward()
    }

    override fun onAdClosed(rewardedAdUnit: RewardedAdUnit?) {
        owner.notifyAdClosed(request)
        // "Hide" asks the host activity to close.
        val intent = Intent(context, PrebidInterstitialAdActivity::class.java)
        // NEW_TASK is needed because context may not be an Activity. The Hide action reaches the
        // host through onCreate or onNewIntent and finishes it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "Hide"
        context.startActivity(intent)
    }
}
