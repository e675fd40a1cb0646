/*
 * Drives each network relay class by hand against a loaded PrebidInterstitialAd and checks what
 * reaches Heard and the debug log. Lifecycle relays report the show and the close and clear the
 * loaded state. The banner bridge and the full-screen callback differ in when fullScreenAd is
 * cleared. The callback-style listeners report failures and clicks. Load callbacks tear down their
 * ads on the next fresh load. Both native type maps give the cases 1 to 4.
 */
package ads

import ads.adapter.AdTypeOrdinalMap
import ads.adapter.AdTypeOrdinalMapAlt
import ads.adapter.InterstitialStateCallback
import ads.adapter.RewardedStateCallback
import ads.init.AdLifecycleListener
import ads.init.DebugLog
import ads.listener.AdListenerBridge
import ads.listener.BannerStateCallback
import ads.listener.FullScreenAdCallback
import ads.listener.NativeAdStateCallback
import ads.loader.BannerLoadCallback
import ads.loader.InterstitialLoadCallback
import ads.loader.NativeLoadCallback
import ads.network.AdSlotStateCallback
import ads.network.BannerAdListener
import ads.network.InterstitialAdListener
import ads.network.MrecAdListener
import ads.network.MrecAdViewListener
import ads.network.NativeAdListener
import ads.network.NativeAdSourceStateCallback
import ads.network.NativeAdViewListener
import ads.network.RewardedLoadCallback
import ads.prebid.PrebidInterstitialAd
import ads.prebid.PrebidRewardAd
import ads.registry.AdLoadRegistry
import android.app.Activity
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.base.BaseAdHandler
import io.pubstar.mobile.ads.base.NativeAdRequest
import io.pubstar.mobile.ads.interfaces.AdShowedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackRelayTest {
    /**
     * A set-up Activity serves as the context of every relay and of the request.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = Heard()
    /**
     * heard is the request's show listener and, through handler(), the handler's listeners too, so
     * every report lands in one list.
     */
    private val request = AdRequest(activity, null, heard)

    @Before
    fun reset() {
        // Logging is on, so adLines() can read the debug lines.
        DebugLog.debugOverride = true
    }

    /** A loaded interstitial whose listeners are [heard]. */
    private fun handler() = PrebidInterstitialAd("id", "unit", "app", 0, 0, 0, null).also {
        it.adShowedListener = heard
        it.loadListener = heard
        it.isLoaded = true
    }

    /**
     * The filter keeps both the "PrebidInterstitial : Click" lines and the "PrebidInterstitialAd"
     * error lines, since they share the prefix.
     */
    private fun adLines() = logged().filter { it.startsWith("PrebidInterstitial") }

    @Test
    fun lifecycleRelaysReachTheHandler() {
        // Each factory wraps a fresh handler, so state from one relay cannot leak into the next.
        val relays: List<(BaseAdHandler) -> AdLifecycleListener> = listOf(
            { InterstitialStateCallback(it, request, activity) },
            { RewardedStateCallback(it, request, activity) },
            { BannerStateCallback(it, request, activity) },
            { NativeAdStateCallback(it, request, activity) },
            { AdSlotStateCallback(it, request, activity) },
            { NativeAdSourceStateCallback(it, request, activity) }
        )
        for (relay in relays) {
            heard.events.clear()
            val ad = handler()
            val listener = relay(ad)
            listener.onAdShowed()
            // The show counted one impression, so the limit of one is reached.
            assertFalse(ad.checkLimit(1))
            listener.onDismissed()
            listener.onDestroy()
            // The dismiss gives the only closed event; destroy adds no event but clears isLoaded.
            assertEquals(listOf("shown", "closed"), heard.events)
            assertFalse(ad.isLoaded)
        }
    }

    @Test
    fun googleRelays() {
        val ad = handler()
        val networkAd = Any()
        ad.fullScreenAd = networkAd
        // Delegating to heard but overriding onAdClosed records whether fullScreenAd was still set
        // at close time.
        ad.adShowedListener = object : AdShowedListener by heard {
            override fun onAdClosed() { heard.events += "closed, ad ${ad.fullScreenAd}" }
        }
        // The bridge reports its close with fullScreenAd still set, and its click only writes a
        // log line.
        AdListenerBridge(ad).apply { onAdClicked(); onAdClosed() }
        assertEquals(listOf("closed, ad $networkAd"), heard.events)
        FullScreenAdCallback(ad, request, activity).apply {
            onAdShowedFullScreenContent()
            onAdClicked()
            onAdDismissedFullScreenContent()
        }
        // FullScreenAdCallback clears fullScreenAd before it reports the close, hence "ad null".
        assertEquals(listOf("closed, ad $networkAd", "shown", "closed, ad null"), heard.events)
        assertFalse(ad.checkLimit(1))
        assertEquals(listOf("PrebidInterstitial : Click", "PrebidInterstitial : Click"), adLines())
    }

    @Test
    fun appodealRelays() {
        val ad = handler()
        // A failed load gives LOAD_ERROR and a failed show gives SHOW_ERROR; the click adds no
        // event, only a log line.
        InterstitialAdListener(ad, request, activity).apply {
            onInterstitialFailedToLoad()
            onInterstitialShown()
            onInterstitialShowFailed()
            onInterstitialClicked()
            onInterstitialClosed()
        }
        assertEquals(listOf("load LOAD_ERROR", "shown", "error SHOW_ERROR", "closed"), heard.events)
        assertFalse(ad.checkLimit(1))
        // Each of these five listeners is expected to log a click line and then a failure line on
        // the same handler.
        BannerAdListener(ad).apply { onBannerClicked(); onBannerShowFailed() }
        MrecAdListener(ad).apply { onMrecClicked(); onMrecFailedToLoad() }
        MrecAdViewListener(ad).apply { onMrecClicked(); onMrecFailedToLoad() }
        NativeAdListener(ad).apply { onNativeClicked(null); onNativeFailedToLoad() }
        NativeAdViewListener(ad).apply { onNativeClicked(null); onNativeFailedToLoad() }
        val click = "PrebidInterstitial : Click"
        val failure = "PrebidInterstitialAd : error when load"
        // The interstitial listener writes one failure line and then one click line; the five
        // pairs follow in call order.
        assertEquals(listOf(failure, click) + List(5) { listOf(click, failure) }.flatten(), adLines())
    }

    @Test
    fun loadCallbacksDestroyTheirAdWhenTheNextOneLoadsThenLeave() {
        val interstitial = handler()
        // The rewarded handler is loaded but has no Heard listeners.
        val rewarded = PrebidRewardAd("id", "unit", "app", 0, 0, 0, null).also { it.isLoaded = true }
        val callbacks = listOf(
            BannerLoadCallback(interstitial, request),
            InterstitialLoadCallback(interstitial, request),
            NativeLoadCallback(rewarded, request),
            RewardedLoadCallback(rewarded, request)
        )
        // The registry is process-wide; each callback leaves it once its own callback fires.
        callbacks.forEach(AdLoadRegistry::register)
        val next = PrebidInterstitialAd("id", "next", "app", 0, 0, 0, null)
        // A fresh load (alreadyLoaded false) runs AdLoadRegistry.notifyLoaded, and each callback
        // destroys its ad.
        next.onLoaded(false, request, false)
        assertFalse(interstitial.isLoaded || rewarded.isLoaded)

        interstitial.isLoaded = true
        rewarded.isLoaded = true
        // The callbacks have already unregistered, so the second load leaves both ads loaded.
        next.onLoaded(false, request, false)
        assertTrue(interstitial.isLoaded && rewarded.isLoaded)
    }

    @Test
    fun nativeTypesMapToTheirCases() {
        val expected = listOf(1, 2, 3, 4)
        // Both maps are indexed by ordinal: Medium, Big, Full and Custom give 1, 2, 3 and 4.
        for (map in listOf(AdTypeOrdinalMap.`$EnumSwitchMapping$0`, AdTypeOrdinalMapAlt.`$EnumSwitchMapping$0`)) {
            assertEquals(expected, NativeAdRequest.Type.values().map { map[it.ordinal] })
        }
    }
}
