/*
 * A LoadCallback for one handler and request: on load it runs the handler's destroy handling for
 * the request and removes itself from AdLoadRegistry.
 */
package ads.network;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

import ads.callback.LoadCallback;

import ads.registry.AdLoadRegistry;

/**
 * Load callback tied to one request and one handler.
 */
public final class RewardedLoadCallback implements LoadCallback {
    public final BaseAdHandler target;
    public final AdRequest request;

    public RewardedLoadCallback(BaseAdHandler target, AdRequest request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public void onLoaded() {
        // Destroy handling for the request runs first, then the callback unregisters, so the
        // registry does not keep it after its single load.
        target.handleDestroy(request);
        AdLoadRegistry.unregister(this);
    }
}
