/*
 * Loads a Prebid rewarded ad and shows it through PrebidInterstitialAdActivity. loadAd destroys
 * any earlier RewardedAdUnit, builds a new one with a PrebidRewardListener, starts the timeout
 * when timeDelay is positive and loads. showAd publishes the unit to the activity's adReference
 * and starts it with the action "Show". Readiness and show rules come from BaseRewardAd, and
 * canShow adds only that a unit exists.
 */
package ads.prebid

import android.app.Activity
import android.content.Intent
import ads.config.AdConfig
import ads.init.AdStateTracker
import ads.init.AdUtils
import ads.init.DebugLog
import ads.loader.BaseRewardAd
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.model.ErrorCode
import io.pubstar.mobile.ads.utils.PrebidInterstitialAdActivity
import java.lang.ref.WeakReference
import org.prebid.mobile.api.rendering.RewardedAdUnit

/**
 * Prebid reward ad based on [BaseRewardAd].
 * Uses [PrebidInterstitialAdActivity] for full-screen hosting.
 */
class PrebidRewardAd(
    id: String,
    adCode: String,
    appKeyId: String,
    adTimeout: Long,
    loadDelayMs: Long,
    maxRetryMs: Long,
    adConfig: AdConfig?
) : BaseRewardAd(id, adCode, appKeyId, adTimeout, loadDelayMs, maxRetryMs) {

    val tracker = AdStateTracker(id, adConfig)
    var rewardedAd: RewardedAdUnit? = null

    override fun loadAd(adRequest: AdRequest, loadWhenShow: Boolean) {
        if (!checkIndexShow()) {
            DebugLog.logMessage("checkIndexShow reject")
            rejectLoad(adRequest, true)
            return
        }
        // An ad that is already ready is reported with true as the third argument and keeps its
        // unit, with no new request made.
        if (isReady()) {
            onLoaded(loadWhenShow, adRequest, true)
            return
        }
        val context = adRequest.context
        // The show listener is captured at load time as well as in showAd.
        adShowedListener = adRequest.getAdShowedListener()
        // Prefer the activity currently hosting Prebid ads, else the request's context
        val srcContext = PrebidInterstitialAdActivity.activityReference?.get() ?: context
        // A new unit is built on every load, and the one it replaces is destroyed. The listener
        // keeps the request's own context, which can differ from srcContext.
        rewardedAd?.destroy()
        rewardedAd = RewardedAdUnit(srcContext, adUnitId).also { unit ->
            unit.setRewardedAdUnitListener(PrebidRewardListener(this, loadWhenShow, adRequest, context))
        }
        if (timeDelay > 0L) {
            startTimeout(timeDelay, adRequest)
        }
        rewardedAd?.loadAd()
    }

    override fun showAd(adRequest: AdRequest) {
        val context = adRequest.context
        adShowedListener = adRequest.getAdShowedListener()
        // Unlike the interstitial, showAd does not call isReady here. A non-Activity context gets
        // the same code choice as a failed canShow: SHOW_ERROR when checkIndexShow passes, else
        // REJECT_BY_FREQUENCY.
        if (!canShow() || context !is Activity) {
            notifyShowError(
                adShowedListener,
                if (checkIndexShow()) ErrorCode.SHOW_ERROR else ErrorCode.REJECT_BY_FREQUENCY
            )
            return
        }
        val unit = rewardedAd ?: return
        // Only a weak reference is handed to the activity, and rewardedAd holds the unit until the
        // next load or destroy replaces or clears it.
        PrebidInterstitialAdActivity.adReference = WeakReference<Any>(unit)
        val intent = Intent(context, PrebidInterstitialAdActivity::class.java)
        DebugLog.logMessage("startFullAd")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "Show"
        context.startActivity(intent)
    }

    override fun canShow(): Boolean = rewardedAd != null && super.canShow()
    override fun getPartnerId(): String = tracker.partnerId
    override fun isFullScreen(): Boolean = true
    override fun getAdTypeName(): String = AdUtils.adTypeName("PrebidReward")

    override fun destroy() {
        super.destroy()
        rewardedAd?.destroy()
        rewardedAd = null
        tracker.release()
    }
}
