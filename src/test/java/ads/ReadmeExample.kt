/*
 * Runs the host app's side of one interstitial from start to finish: it initializes the AdMob
 * network through AdInitializer, offers a bid, then loads, shows, starts the host activity and
 * closes. It prints what the listeners heard and the winning bidder instead of asserting. It fails
 * only if a call throws, for example if interstitialUnit is null at close.
 */
package ads

import ads.common.NetType
import ads.init.AdInitializer
import ads.prebid.PrebidInterstitialAd
import android.app.Activity
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.utils.PrebidInterstitialAdActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.BidResponse
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's example: the host app's part, under Robolectric, through the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {
    @Test
    fun initLoadShowAndCloseAnInterstitial() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val init = Heard()
        // The init answer is posted to the main looper, so idle() comes before the events are
        // printed.
        AdInitializer.initNetwork(activity, NetType.ADMOB_NETWORK, "example-app-key", init)
        idle()
        println("AdMob init heard: ${init.events}")

        // The stand-in's bid source: a load of this ad unit wins this bid.
        BidResponse.offer("example-unit", "example-bidder", 1.5, 0)
        // The ad's unit id must match the offered configId, or the load gets no bid. Nothing here
        // clears the offer, so it stays in BidResponse's static map after this test.
        val heard = Heard()
        val ad = PrebidInterstitialAd("1", "example-unit", "example-app-key", 5_000, 0, 0, null)
        ad.loadListener = heard
        val request = AdRequest(activity, null, heard)
        ad.loadAd(request, false)
        idle()
        ad.showAd(request)
        // Android starts the host activity that showAd asked for.
        Robolectric.buildActivity(PrebidInterstitialAdActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        ad.interstitialUnit!!.close()
        // getPartnerId gives the offer's bidder, example-bidder.
        println("Interstitial heard: ${heard.events}; winning bidder: ${ad.getPartnerId()}")
    }
}
