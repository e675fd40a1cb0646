package ads.network;

import io.pubstar.mobile.ads.base.BaseAdHandler;

import com.appodeal.ads.MrecCallbacks;

import ads.init.DebugLog;

import ads.event.AdEventType;

/**
 * Appodeal MREC callbacks for a handler. A click records a Click event and a load failure is
 * logged; nothing else happens.
 */
public final class MrecAdViewListener implements MrecCallbacks {
    public final BaseAdHandler controller;

    public MrecAdViewListener(BaseAdHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onMrecLoaded(boolean isPrecache) {
    }

    @Override
    public void onMrecFailedToLoad() {
        // This is only logged, under the host's class name. The host gets no failure notice.
        DebugLog.log(controller.getClass().getSimpleName() + " : error when load");
    }

    @Override
    public void onMrecShown() {

    }

    @Override
    public void onMrecShowFailed() {

    }

    @Override
    public void onMrecClicked() {
        controller.trackEvent(AdEventType.Click, null);

    }

    @Override
    public void onMrecExpired() {

    }
}
