package ads.network;

import io.pubstar.mobile.ads.base.BaseAdHandler;

import com.appodeal.ads.BannerCallbacks;

import ads.init.DebugLog;

import ads.event.AdEventType;

/**
 * Appodeal banner callbacks for a handler. Clicks are tracked and show failures are logged;
 * all other events are ignored.
 */
public final class BannerAdListener implements BannerCallbacks {
    public final BaseAdHandler controller;

    public BannerAdListener(BaseAdHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onBannerLoaded(int height, boolean isPrecache) {

    }

    @Override
    public void onBannerFailedToLoad() {
    }

    @Override
    public void onBannerShown() {

    }

    @Override
    public void onBannerShowFailed() {
        // The host's class name prefixes the log line. Nothing is forwarded to the host.
        DebugLog.log(controller.getClass().getSimpleName() + " : error when load");
    }

    @Override
    public void onBannerClicked() {
        controller.trackEvent(AdEventType.Click, null);
    }

    @Override
    public void onBannerExpired() {

    }
}
