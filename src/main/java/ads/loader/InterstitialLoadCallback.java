/*
 * A one-shot LoadCallback for a single handler and request: on load it runs the handler's destroy
 * handling for the request, then drops itself from AdLoadRegistry.
 */
package ads.loader;

import io.pubstar.mobile.ads.base.AdRequest;
import io.pubstar.mobile.ads.base.BaseAdHandler;

import ads.callback.LoadCallback;

import ads.registry.AdLoadRegistry;

/**
 * Load callback bound to one request and one handler.
 */
public final class InterstitialLoadCallback implements LoadCallback {
    public final BaseAdHandler target;
    public final AdRequest request;

    public InterstitialLoadCallback(BaseAdHandler target, AdRequest request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public void onLoaded() {
        // Destroy handling runs before unregistering, so it happens even if unregistering fails.
        target.handleDestroy(request);
        AdLoadRegistry.unregister(this);
    }
}
