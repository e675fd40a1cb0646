package ads.network;

import io.pubstar.mobile.ads.base.BaseAdHandler;

import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;

import ads.init.DebugLog;

import ads.event.AdEventType;

/**
 * Appodeal native callbacks for a handler. Clicks record a Click event and load failures
 * are logged; other events do nothing.
 */
public final class NativeAdViewListener implements NativeCallbacks {
    public final BaseAdHandler handler;

    public NativeAdViewListener(BaseAdHandler handler) {
        this.handler = handler;
    }

    @Override public void onNativeLoaded() {}
    @Override public void onNativeFailedToLoad() {
        // The log line carries the host's class name, and the host is not notified.
        DebugLog.log(handler.getClass().getSimpleName() + " : error when load");
    }
    @Override public void onNativeShown(NativeAd nativeAd) {}
    @Override public void onNativeShowFailed(NativeAd nativeAd) {}
    @Override public void onNativeClicked(NativeAd nativeAd) {
        handler.trackEvent(AdEventType.Click, null);
    }
    @Override public void onNativeExpired() {}
}
