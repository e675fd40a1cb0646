/*
 * Hosts Prebid full-screen units in an Activity of their own. The ad code leaves the unit in
 * adReference, an intent with action Show displays it, and action Hide finishes the activity.
 */
package io.pubstar.mobile.ads.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference
import org.prebid.mobile.api.rendering.InterstitialAdUnit
import org.prebid.mobile.api.rendering.RewardedAdUnit

/** Hosts the Prebid full-screen ads: action "Show" shows adReference's unit, "Hide" closes. */
class PrebidInterstitialAdActivity : Activity() {

    /**
     * The static references are weak, so handing a unit over keeps neither the activity nor the
     * unit alive.
     */
    companion object {
        /** The activity that shows, while it shows. */
        var activityReference: WeakReference<Activity>? = null
        /** The unit for the next "Show". */
        var adReference: WeakReference<Any>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent delivered to an existing instance arrives here and is handled as it would be
        // at creation.
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        when (intent?.action) {
            "Show" -> {
                activityReference = WeakReference(this)
                // A unit of any other type, or a collected reference, shows nothing.
                when (val unit = adReference?.get()) {
                    is InterstitialAdUnit -> unit.show()
                    is RewardedAdUnit -> unit.show()
                }
            }
            "Hide" -> finish()
        }
    }

    override fun onDestroy() {
        // The reference is cleared only if it still points here, so a newer instance's reference
        // survives this one's destroy.
        if (activityReference?.get() === this) activityReference = null
        super.onDestroy()
    }
}
