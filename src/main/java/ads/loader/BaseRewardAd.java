/*
 * Tightens canShow for rewarded ads with the shared full-screen flag and a limit of one
 * impression.
 */
package ads.loader;

/**
 * Base of the rewarded ads.
 */
public abstract class BaseRewardAd extends BannerLoadTarget {
    public BaseRewardAd(String id, String adCode, String appKeyId, long adTimeout, long loadDelayMs,
            long maxRetryMs) {
        super(id, adCode, appKeyId, adTimeout, loadDelayMs, maxRetryMs);
    }

    /** Loaded, past the frequency rule, no other full-screen ad showing, and not yet shown. */
    @Override
    public boolean canShow() {
        // With checkLimit(1L), one recorded impression makes impressions 1, and the ad cannot show
        // again until a fresh onLoaded resets the count to 0.
        return isLoaded && checkIndexShow() && !isAdShowed && checkLimit(1L);
    }
}
