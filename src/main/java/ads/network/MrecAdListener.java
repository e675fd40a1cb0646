/*
 * Bridges Appodeal MREC callbacks to a BaseAdHandler that has no per-request state: the listener
 * holds only the handler. A click becomes a tracked Click event; a load failure writes a debug
 * line naming the handler class.
 */
package ads.network;

import io.pubstar.mobile.ads.base.BaseAdHandler;

import com.appodeal.ads.MrecCallbacks;

import ads.init.DebugLog;

import ads.event.AdEventType;

/**
 * Appodeal MREC callbacks for a handler. Only clicks and load failures do anything; other
 * events are ignored.
 */
public final class MrecAdListener implements MrecCallbacks {
    public final BaseAdHandler controller;
    public MrecAdListener(BaseAdHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onMrecShown() {

    }

    @Override
    public void onMrecShowFailed() {

    }

    @Override
    public void onMrecClicked() {
        // Tracked with null as the second argument, no request attached.
        controller.trackEvent(AdEventType.Click, null);
    }

    @Override
    public void onMrecLoaded(boolean isPrecache) {

    }

    @Override
    public void onMrecFailedToLoad() {
        // The failure is only logged; the handler gets no failure notification, so any load wait
        // must end elsewhere.
        DebugLog.log(controller.getClass().getSimpleName() + " : error when load");
    }

    @Override
    public void onMrecExpired() {

    }
}
