/*
 * Robolectric tests that drive a Prebid interstitial and a rewarded ad through load, show, click
 * or reward, and close. Bids come from the offers in the BidResponse stub. Every test shares one
 * Activity, one AdRequest and one Heard. Heard records load and show callbacks as strings such as
 * "load true" or "error SHOW_ERROR", so a test can compare the whole sequence at once. Bids are
 * answered through a post to the main looper, so each load is followed by idle() before results
 * are read. Showing asks the Activity to start PrebidInterstitialAdActivity, and startHost plays
 * that start so the ad can then be clicked and closed.
 */
package ads

import ads.config.AdConfig
import ads.config.AdFormat
import ads.init.DebugLog
import ads.loader.BannerLoadTarget
import ads.prebid.PrebidInterstitialAd
import ads.prebid.PrebidRewardAd
import android.app.Activity
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.utils.PrebidInterstitialAdActivity
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.BidResponse
import org.prebid.mobile.api.data.AdUnitFormat
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrebidInterstitialAdTest {
    /**
     * Built and set up by Robolectric, so the intents it starts are recorded and can be read back,
     * one per call, through shadowOf(activity).nextStartedActivity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = Heard()
    /**
     * The request carries the Activity to show from and Heard as the listener for show events. Ads
     * also get this Heard as loadListener, so load and show events land in one list in call order.
     */
    private val request = AdRequest(activity, null, heard)

    /**
     * Runs before each test. BidResponse keeps its offers in a static map, so they are cleared
     * first and then one 2.5 bid from bidder-c is offered for "unit" with no delay.
     * BannerLoadTarget.isAdShowed is static too and is reset for the same reason.
     */
    @Before
    fun reset() {
        DebugLog.debugOverride = true
        BidResponse.clearOffers()
        BidResponse.offer("unit", "bidder-c", 2.5, 0)
        BannerLoadTarget.isAdShowed = false
    }

    /**
     * The unit id "unit" matches the offer made in reset, so a load wins that bid unless a test
     * clears the offers. loadDelayMs is the fifth argument, and showErrors sets it to 30_000.
     */
    private fun interstitial(config: AdConfig? = null, loadDelayMs: Long = 0) =
        PrebidInterstitialAd("id", "unit", "app", 5_000, loadDelayMs, 0, config).also { it.loadListener = heard }

    /** Starts the host activity as Android would for the intent that the ad sent. */
    private fun startHost() = Robolectric.buildActivity(
        PrebidInterstitialAdActivity::class.java, shadowOf(activity).nextStartedActivity
    ).setup()

    @Test
    fun interstitialShowsInTheHostActivityAndCloses() {
        val ad = interstitial()
        ad.loadAd(request, false)
        idle()
        // The partner id is the winning offer's bidder.
        assertEquals("bidder-c", ad.getPartnerId())
        ad.showAd(request)
        val host = startHost()
        // Once shown, the ad no longer reports ready.
        assertFalse(ad.isReady())
        ad.interstitialUnit!!.click()
        ad.interstitialUnit!!.close()
        // The click raises no listener event. It appears only in the log checked next, after the
        // estimated earning of 2.5 USD, which equals the offered price.
        assertEquals(listOf("load true", "shown", "closed"), heard.events)
        assertEquals(
            listOf("PrebidInterstitial : Est_Earning EventValue(value=2.5, currency=USD)", "PrebidInterstitial : Click"),
            logged().filter { it.startsWith("PrebidInterstitial :") }
        )
        // startHost already took the show intent, so the next recorded intent is the one sent on
        // close, with action Hide.
        val hide = shadowOf(activity).nextStartedActivity
        assertEquals("Hide", hide.action)
        // Delivering Hide to the running host makes it finish.
        host.newIntent(hide)
        assertTrue(host.get().isFinishing)
    }

    @Test
    fun rewardedShowsAndTellsTheReward() {
        // Built with the same arguments that interstitial() uses when given no config, so it wins
        // the same offer for "unit".
        val ad = PrebidRewardAd("id", "unit", "app", 5_000, 0, 0, null).also { it.loadListener = heard }
        ad.loadAd(request, false)
        idle()
        ad.showAd(request)
        startHost()
        ad.rewardedAd!!.earnReward()
        ad.rewardedAd!!.close()
        // The reward event comes between shown and closed, and closing sends the same Hide intent
        // as the interstitial does.
        assertEquals(listOf("load true", "shown", "reward", "closed"), heard.events)
        assertEquals("Hide", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun formatsFollowTheConfig() {
        // The AdConfig format picks the unit's formats: Video gives VIDEO only, Mrec gives BANNER
        // only, and no config gives both.
        val expected = mapOf(
            AdFormat.Video to EnumSet.of(AdUnitFormat.VIDEO),
            AdFormat.Mrec to EnumSet.of(AdUnitFormat.BANNER),
            null to EnumSet.of(AdUnitFormat.VIDEO, AdUnitFormat.BANNER)
        )
        for ((format, formats) in expected) {
            val ad = interstitial(format?.let { AdConfig(it) })
            ad.loadAd(request, false)
            // No idle() is needed here, because the unit and its formats exist right after loadAd,
            // before any bid answer arrives.
            assertEquals(formats, ad.interstitialUnit!!.adUnitFormats)
        }
    }

    @Test
    fun noBidFailsTheLoadAndDropsTheUnit() {
        // With no offers the source answers null, which fails the load with LOAD_ERROR and leaves
        // interstitialUnit null.
        BidResponse.clearOffers()
        val ad = interstitial()
        ad.loadAd(request, false)
        idle()
        assertEquals(listOf("load LOAD_ERROR"), heard.events)
        assertNull(ad.interstitialUnit)
    }

    @Test
    fun showErrors() {
        // Traced: a show before any load fails. After the load, a show from the Application
        // context, which is not an Activity, fails, and a show from the Activity shows and closes.
        // Right after that close, with loadDelayMs at 30_000, both show and load answer
        // REJECT_BY_FREQUENCY.
        val ad = interstitial(loadDelayMs = 30_000)
        ad.showAd(request)
        ad.loadAd(request, false)
        idle()
        ad.showAd(AdRequest(RuntimeEnvironment.getApplication(), null, heard))
        ad.showAd(request)
        startHost()
        ad.interstitialUnit!!.close()
        assertEquals(listOf("error SHOW_ERROR", "load true", "error SHOW_ERROR", "shown", "closed"), heard.events)
        heard.events.clear()
        ad.showAd(request)
        ad.loadAd(request, false)
        assertEquals(listOf("error REJECT_BY_FREQUENCY", "load REJECT_BY_FREQUENCY"), heard.events)

        // After idle(30_000), equal to loadDelayMs, show fails with SHOW_ERROR rather than
        // REJECT_BY_FREQUENCY, since nothing has loaded since the rejected load.
        idle(30_000)
        heard.events.clear()
        ad.showAd(request)
        assertEquals(listOf("error SHOW_ERROR"), heard.events)
        // After destroy, canShow is false.
        ad.destroy()
        assertFalse(ad.canShow())
    }
}
