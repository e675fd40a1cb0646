// Stand-in for an ad service that is not served here (see README): a Prebid winning bid, and the bid source that the stand-in's loads ask in place of an
// auction. The caller fills the source.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class BidResponse {
    private static final Map<String, BidResponse> SOURCE = new HashMap<>();

    public final String bidder;
    public final double price;
    private final long latencyMs;

    private BidResponse(String bidder, double price, long latencyMs) {
        this.bidder = bidder;
        this.price = price;
        this.latencyMs = latencyMs;
    }

    /** From now on, a load of configId wins this bid, answered after latencyMs. */
    public static void offer(String configId, String bidder, double price, long latencyMs) {
        SOURCE.put(configId, new BidResponse(bidder, price, latencyMs));
    }

    public static void clearOffers() {
        SOURCE.clear();
    }

    /** Asks the source for configId; answers on the main looper with the bid, or null: no bid. */
    public static void request(String configId, Consumer<BidResponse> answer) {
        BidResponse bid = SOURCE.get(configId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> answer.accept(bid), bid == null ? 0 : bid.latencyMs);
    }
}
