/*
 * Exercises PrebidBannerAd and PrebidBannerFullScreenAd against BidResponse offers set up per
 * test. A loaded banner shows in its container. The tag picks the ad size and the container size.
 * Show and frequency errors reach Heard, and reload and destroy replace the view. The full-screen
 * ad shows in a dialog, blocks other full-screen shows, drops late bids after a timeout and reuses
 * a loaded view.
 */
package ads

import ads.init.DebugLog
import ads.loader.BannerLoadTarget
import ads.prebid.PrebidBannerAd
import ads.prebid.PrebidBannerFullScreenAd
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.base.BannerAdRequest
import io.pubstar.mobile.ads.base.BannerAdRequest.AdTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.BidResponse
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrebidBannerAdTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = Heard()
    private val container = LinearLayout(activity)

    @Before
    fun reset() {
        // Logging is turned on, and the offers and the shared full-screen flag are reset, because
        // all three are static and would carry over between tests.
        DebugLog.debugOverride = true
        BidResponse.clearOffers()
        BannerLoadTarget.isAdShowed = false
    }

    /**
     * A zero timeout arms no timer; loadDelayMs sets the frequency gap that both loads and shows
     * must respect after an impression.
     */
    private fun banner(loadDelayMs: Long = 0) =
        PrebidBannerAd("id", "banner-unit", "app", 0, loadDelayMs, 0, null).also { it.loadListener = heard }

    /**
     * Defaults to a Normal tag in the shared container; pass a null view to test a show with
     * nowhere to attach.
     */
    private fun request(tag: AdTag = AdTag.Normal, view: LinearLayout? = container) =
        BannerAdRequest(activity, view, heard, tag)

    @Test
    fun loadedBannerShowsCentredInItsContainer() {
        // An offer for this unit lets the load succeed, and its bidder and price become the
        // partner id and the logged earnings.
        BidResponse.offer("banner-unit", "bidder-a", 0.25, 0)
        val ad = banner()
        ad.loadAd(request(), false)
        idle()
        ad.showAd(request())

        assertEquals(listOf("load true", "shown", "load false"), heard.events)
        assertEquals(View.VISIBLE, container.visibility)
        // The banner sits in a LinearLayout wrapper that is 5 dp taller than the 50 dp banner, so
        // 55 px at density 1.0.
        val wrapper = container.getChildAt(0) as LinearLayout
        assertSame(ad.bannerView, wrapper.getChildAt(0))
        assertEquals((55 * activity.resources.displayMetrics.density).toInt(), wrapper.layoutParams.height)
        assertEquals("bidder-a", ad.getPartnerId())
        // The click is logged after the Est_Earning line written on show, which carries the 0.25
        // price in USD.
        ad.bannerView!!.performClick()
        assertEquals(
            listOf("PrebidBanner : Est_Earning EventValue(value=0.25, currency=USD)", "PrebidBanner : Click"),
            logged().filter { it.startsWith("PrebidBanner :") }
        )
    }

    @Test
    fun tagPicksTheSizeAndTheContainerHeightAndFullFailsAtOnce() {
        BidResponse.offer("banner-unit", "bidder-a", 0.25, 0)
        // Tablet is 728 by 90, MediumR 300 by 250 and Normal 320 by 50.
        for ((tag, size) in listOf(AdTag.Tablet to (728 to 90), AdTag.MediumR to (300 to 250), AdTag.Normal to (320 to 50))) {
            val ad = banner()
            ad.loadAd(request(tag), false)
            val adSize = ad.bannerView!!.a.size
            assertEquals(size, adSize.width to adSize.height)
            // The container's minimum height is already set during loadAd, before the looper runs.
            assertEquals((size.second * activity.resources.displayMetrics.density).toInt(), container.minimumHeight)
            idle()
            ad.showAd(request(tag))
            val wrapperHeight = container.getChildAt(0).layoutParams.height
            // The wrapper adds 5 dp and is rounded: MediumR at density 1.5 gives 255 × 1.5 =
            // 382.5, so 383 px.
            assertEquals(Math.round((size.second + 5) * activity.resources.displayMetrics.density), wrapperHeight)
        }
        // Full gets no banner view and fails the load at once, with no idle.
        val full = banner()
        full.loadAd(request(AdTag.Full), false)
        assertNull(full.bannerView)
        assertEquals("load LOAD_ERROR", heard.events.last())
    }

    @Test
    fun showErrors() {
        // With no offer yet, the first load fails; the 30,000 ms gap matters later.
        val ad = banner(loadDelayMs = 30_000)
        ad.loadAd(request(), false)
        idle()
        assertEquals(listOf("load LOAD_ERROR"), heard.events)
        // When the show fails, the stray child is cleared and the container hidden.
        container.addView(View(activity))
        ad.showAd(request())
        assertEquals("error SHOW_ERROR", heard.events.last())
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)

        BidResponse.offer("banner-unit", "bidder-a", 0.25, 0)
        ad.loadAd(request(), false)
        idle()
        // With no container the show fails with NO_VIEW_TO_ATTACH, which is the next-to-last
        // event.
        ad.showAd(request(view = null))
        assertEquals("error NO_VIEW_TO_ATTACH", heard.events[heard.events.size - 2])
        // This show succeeds and records an impression, which starts the 30,000 ms gap.
        ad.showAd(request())
        heard.events.clear()
        // Within the gap the load is refused with REJECT_BY_FREQUENCY to both listeners, and the
        // show is refused as well.
        ad.loadAd(request(), false)
        ad.showAd(request())
        assertEquals(
            listOf("load REJECT_BY_FREQUENCY", "error REJECT_BY_FREQUENCY", "error REJECT_BY_FREQUENCY"),
            heard.events
        )
    }

    @Test
    fun reloadAndDestroyTearTheBannerDown() {
        BidResponse.offer("banner-unit", "bidder-a", 0.25, 0)
        val ad = banner()
        ad.loadAd(request(), false)
        idle()
        // Keeps the first view so it can be checked after a second load replaces it.
        val replaced = ad.bannerView!!
        ad.loadAd(request(), false)
        assertNull(replaced.m)
        idle()
        val view = ad.bannerView!!
        // destroy clears bannerView, so a later show fails with SHOW_ERROR.
        ad.destroy()
        assertNull(view.m)
        assertNull(ad.bannerView)
        ad.showAd(request())
        assertEquals("error SHOW_ERROR", heard.events.last())
    }

    /**
     * A 5,000 ms timeout, so each load arms a timer.
     */
    private fun fullScreen(adTimeout: Long = 5_000) =
        PrebidBannerFullScreenAd("id", "full-unit", "app", adTimeout, 0, 0, null).also { it.loadListener = heard }

    @Test
    fun fullScreenBannerShowsThenClosesAndDestroys() {
        BidResponse.offer("full-unit", "bidder-b", 1.0, 0)
        val ad = fullScreen()
        // A plain AdRequest with no container, since the view shows in a dialog.
        ad.loadAd(AdRequest(activity, null, heard), false)
        idle()
        ad.showAd(AdRequest(activity, null, heard))
        idle()
        assertEquals(listOf("load true", "load false", "shown"), heard.events)
        // The shared flag is set while the ad shows, and the shown ad is no longer ready.
        assertTrue(BannerLoadTarget.isAdShowed)
        assertFalse(ad.isReady())

        val other = fullScreen()
        other.loadAd(AdRequest(activity, null, heard), false)
        idle()
        // A second full-screen ad loads but cannot show while the flag is set, so the show fails
        // with SHOW_ERROR.
        other.showAd(AdRequest(activity, null, heard))
        assertEquals("error SHOW_ERROR", heard.events.last())

        ad.bannerView!!.performClick()
        assertEquals("PrebidBannerFullScreen : Click", logged().last())
        heard.events.clear()
        // Dismissing the dialog runs onDismissed and then onDestroy: closed is heard, the flag
        // clears and bannerView goes to null.
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(listOf("closed"), heard.events)
        assertFalse(BannerLoadTarget.isAdShowed)
        assertNull(ad.bannerView)
    }

    @Test
    fun fullScreenTimeoutIgnoresALateBidAndLoadedAdIsReused() {
        // The offer answers at 8,000 ms, after the 5,000 ms timeout has already failed the load,
        // so the late answer is dropped.
        BidResponse.offer("full-unit", "bidder-b", 1.0, 8_000)
        val late = fullScreen()
        late.loadAd(AdRequest(activity, null, heard), false)
        idle(10_000)
        assertEquals(listOf("load LOAD_ERROR"), heard.events)
        assertFalse(late.isLoaded)

        heard.events.clear()
        // A 10,000 ms timeout lets the same 8,000 ms offer land in time.
        val ad = fullScreen(adTimeout = 10_000)
        ad.loadAd(AdRequest(activity, null, heard), false)
        idle(8_000)
        val view = ad.bannerView
        // Loading again while loaded reuses the view and reports load true again.
        ad.loadAd(AdRequest(activity, null, heard), false)
        assertSame(view, ad.bannerView)
        assertEquals(listOf("load true", "load true"), heard.events)

        val timedOut = late.bannerView!!
        // The timed-out ad still holds the late view; a new load replaces it, and the test checks
        // the old view through its m field.
        late.loadAd(AdRequest(activity, null, heard), false)
        assertNull(timedOut.m)
    }
}
