/*
 * Adds the static isAdShowed flag to BaseAdHandler; notifyAdShowed and notifyAdClosed set and
 * clear it for full-screen handlers.
 */
package ads.loader;

import io.pubstar.mobile.ads.base.BaseAdHandler;

/**
 * Base of the full-screen ads. isAdShowed is shared by the family: true while one of them shows.
 */
public abstract class BannerLoadTarget extends BaseAdHandler {
    /**
     * Because the flag is static, one showing ad blocks canShow in every subclass until it closes.
     */
    public static boolean isAdShowed = false;

    public BannerLoadTarget(String id, String adCode, String appKeyId, long adTimeout, long loadDelayMs,
            long maxRetryMs) {
        super(id, adCode, appKeyId, adTimeout, loadDelayMs, maxRetryMs);
    }
}
