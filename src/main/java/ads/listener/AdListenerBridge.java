/*
 * Adapts Google Mobile Ads AdListener events to a BaseAdHandler: clicks are tracked as events and
 * closes are passed on.
 */
package ads.listener;

import io.pubstar.mobile.ads.base.BaseAdHandler;

import com.google.android.gms.ads.AdListener;

import ads.event.AdEventType;

public final class AdListenerBridge extends AdListener {
    public final BaseAdHandler controller;
    public AdListenerBridge(BaseAdHandler controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // The click is tracked with null as its second argument.
        controller.trackEvent(AdEventType.Click, null);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The close is reported without a request, unlike the per-request listeners.
        controller.handleAdClosed();
    }
}
