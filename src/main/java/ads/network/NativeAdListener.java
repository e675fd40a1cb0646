/*
 * Connects Appodeal native ad callbacks to a BaseAdHandler, keeping only the handler. A click is
 * tracked as a Click event and a load failure writes a debug line naming the handler class; load,
 * show, show failure and expiry do nothing.
 */
package ads.network;

import io.pubstar.mobile.ads.base.BaseAdHandler;

import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;

import ads.init.DebugLog;

import ads.event.AdEventType;

/**
 * Appodeal native callbacks for a handler. Only clicks and load failures act; every other
 * event is ignored.
 */
public final class NativeAdListener implements NativeCallbacks {
    public final BaseAdHandler controller;

    public NativeAdListener(BaseAdHandler controller) {
        this.controller = controller;
    }

    @Override public void onNativeClicked(NativeAd nativeAd) {
        // The clicked NativeAd is not used; the event carries null as its second argument.
        controller.trackEvent(AdEventType.Click, null);

    }
    @Override public void onNativeExpired() {}
    @Override public void onNativeFailedToLoad() {
        // Only logs; the handler is not told the load failed.
        DebugLog.log(controller.getClass().getSimpleName() + " : error when load");
    }
    /**
     * Load success, show, show failure and expiry are ignored.
     */
    @Override public void onNativeLoaded() {}
    @Override public void onNativeShowFailed(NativeAd nativeAd) {}
    @Override public void onNativeShown(NativeAd nativeAd) {}
}
