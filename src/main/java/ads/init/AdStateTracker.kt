/*
 * Keeps the bidder and price of an ad's last bid, so the handler can report its partner and log
 * earnings. A null response, or release, resets both to the empty string and 0.0.
 */
package ads.init

import ads.config.AdConfig
import org.prebid.mobile.BidResponse

/** The winning bid of one ad's last load: partnerId is its bidder, revenue its price. */
class AdStateTracker(val id: String, val adConfig: AdConfig?) {
    var partnerId: String = ""
        private set
    var revenue: Double = 0.0
        private set

    fun setBidResponse(response: BidResponse?) {
        partnerId = response?.bidder ?: ""
        revenue = response?.price ?: 0.0
    }

    fun release() = setBidResponse(null)
}
