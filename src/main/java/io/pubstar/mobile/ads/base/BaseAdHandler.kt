/*
 * Holds the state that every ad handler shares and the steps that network callbacks call. onLoaded
 * and notifyLoadFailed end the timer and report to loadListener. notifyAdShowed and notifyAdClosed
 * drive the shared full-screen flag and the show listener. recordImpression feeds checkLimit and
 * checkIndexShow. Subclasses supply loading, showing and naming. A fresh load resets the
 * impression count and wakes the callbacks waiting in AdLoadRegistry.
 */
package io.pubstar.mobile.ads.base

import ads.event.AdEventType
import ads.event.EventValue
import ads.init.DebugLog
import ads.loader.BannerLoadTarget
import ads.loader.LoadTimeoutTimer
import ads.registry.AdLoadRegistry
import android.content.Context
import android.os.SystemClock
import io.pubstar.mobile.ads.interfaces.AdLoadListener
import io.pubstar.mobile.ads.interfaces.AdShowedListener
import io.pubstar.mobile.ads.model.ErrorCode

/**
 * Base of every ad handler: the loaded state and its timeout, the impressions that the frequency
 * rule and the limit count, and the load and show listeners that the network callbacks report to.
 */
abstract class BaseAdHandler(
    val id: String,
    adCode: String,
    val appKeyId: String,
    adTimeout: Long,
    val loadDelayMs: Long,
    val maxRetryMs: Long
) {
    val adUnitId: String = adCode
    /** The load timeout: a positive one is armed; a negative one lets a load answer at any time. */
    val timeDelay: Long = adTimeout
    /**
     * This listener is separate from the request's; notifyAdShowed, notifyAdClosed,
     * notifyShowFailed and the reward relay report here.
     */
    var adShowedListener: AdShowedListener? = null
    @JvmField
    var loadListener: AdLoadListener? = null
    @JvmField
    var isLoaded: Boolean = false
    /** The network's full-screen ad object, cleared on dismiss. */
    @JvmField
    var fullScreenAd: Any? = null
    /**
     * Non-null only while a timed load waits; the Prebid listeners drop a load when it is null and
     * timeDelay is not negative.
     */
    var timeoutTask: LoadTimeoutTimer? = null
    /**
     * Counts impressions since the last fresh load; onLoaded with alreadyLoaded false sets it back
     * to 0.
     */
    private var impressions = 0L
    /**
     * Null until the first impression, which lets checkIndexShow pass; a reload never resets it.
     */
    private var lastImpressionAt: Long? = null

    abstract fun loadAd(adRequest: AdRequest, loadWhenShow: Boolean)
    abstract fun showAd(adRequest: AdRequest)
    abstract fun getPartnerId(): String
    abstract fun getAdTypeName(): String
    /**
     * canShow builds on isReady, so overriding isReady changes both.
     */
    open fun isReady(): Boolean = isLoaded
    open fun canShow(): Boolean = isReady() && checkIndexShow()
    open fun isFullScreen(): Boolean = false

    fun onLoaded(loadWhenShow: Boolean, request: AdRequest, alreadyLoaded: Boolean) {
        // The timer is cancelled and cleared first, so a later load answer finds no pending timer.
        endTimeout()
        isLoaded = true
        // A reused ad is no new load: its impressions stay and the waiting ads are not told.
        if (!alreadyLoaded) {
            impressions = 0
            AdLoadRegistry.notifyLoaded()
        }
        // The listener hears (null, true) for a new or a reused ad alike, so a reuse reports load
        // true again.
        loadListener?.onResult(null, true)
        // loadWhenShow shows straight after the listener is told, with the same request.
        if (loadWhenShow) showAd(request)
    }

    fun notifyLoadFailed(request: AdRequest) {
        endTimeout()
        isLoaded = false
        loadListener?.onResult(ErrorCode.LOAD_ERROR, false)
    }

    /** A load refused by the frequency rule; notifyShow also tells the request's show listener. */
    fun rejectLoad(request: AdRequest, notifyShow: Boolean) {
        // When notifyShow is set, both listeners hear the same code, as the banner test's pair of
        // REJECT_BY_FREQUENCY events shows.
        loadListener?.onResult(ErrorCode.REJECT_BY_FREQUENCY, false)
        if (notifyShow) notifyShowError(request.getAdShowedListener(), ErrorCode.REJECT_BY_FREQUENCY)
    }

    fun startTimeout(ms: Long, request: AdRequest) {
        // Any running timer is cancelled first, so each handler has at most one live timer.
        endTimeout()
        timeoutTask = LoadTimeoutTimer(ms, this, request).also { it.start() }
    }

    private fun endTimeout() {
        timeoutTask?.cancel()
        timeoutTask = null
    }

    fun recordImpression(context: Context) {
        // The count feeds checkLimit, and the timestamp on the elapsed-since-boot clock feeds
        // checkIndexShow. For example, with loadDelayMs 30000, an impression at 100000 ms keeps
        // checkIndexShow false until 130000 ms, and checkLimit(1) turns false at once.
        impressions++
        lastImpressionAt = SystemClock.elapsedRealtime()
    }

    /** True while fewer than [limit] impressions were counted since the last load. */
    fun checkLimit(limit: Long): Boolean = impressions < limit

    /** The frequency rule: false until loadDelayMs has passed since this ad's last impression. */
    fun checkIndexShow(): Boolean =
        lastImpressionAt.let { it == null || SystemClock.elapsedRealtime() - it >= loadDelayMs }

    fun notifyAdShowed(request: AdRequest) {
        // A handler that keeps the default isFullScreen false never touches the shared flag, so it
        // blocks no other ad.
        if (isFullScreen()) BannerLoadTarget.isAdShowed = true
        adShowedListener?.onAdShowed()
    }

    fun notifyAdClosed(request: AdRequest) {
        // Clearing the flag on close lets the next full-screen ad's canShow pass.
        if (isFullScreen()) BannerLoadTarget.isAdShowed = false
        adShowedListener?.onAdClosed()
    }

    fun notifyShowError(listener: AdShowedListener?, code: ErrorCode) {
        // A null listener makes this a no-op.
        listener?.onError(code)
    }

    /**
     * Uses the handler's adShowedListener, unlike rejectLoad, which uses the request's.
     */
    fun notifyShowFailed(request: AdRequest) = notifyShowError(adShowedListener, ErrorCode.SHOW_ERROR)

    /**
     * Writes lines such as "PrebidBanner : Click", or with a value "PrebidBanner : Est_Earning
     * EventValue(value=0.25, currency=USD)".
     */
    fun trackEvent(type: AdEventType, value: EventValue?) =
        DebugLog.logMessage("${getAdTypeName()} : $type${value?.let { " $it" } ?: ""}")

    /** That request's ad is done with. */
    fun handleDestroy(request: AdRequest) = destroy()

    /** The AdMob banner's close. */
    fun handleAdClosed() {
        // Unlike notifyAdClosed, this leaves isAdShowed untouched.
        adShowedListener?.onAdClosed()
    }

    open fun destroy() {
        // An override that skips this call leaves the timer running and isLoaded set.
        endTimeout()
        isLoaded = false
    }
}
