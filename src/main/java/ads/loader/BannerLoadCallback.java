/*
 * A LoadCallback that, once loaded, passes its request to the BannerLoadTarget's handleDestroy and
 * then removes itself from AdLoadRegistry.
 */
package ads.loader;

import io.pubstar.mobile.ads.base.AdRequest;

import ads.callback.LoadCallback;

import ads.registry.AdLoadRegistry;

public final class BannerLoadCallback implements LoadCallback {
    public final BannerLoadTarget target;
    public final AdRequest request;

    public BannerLoadCallback(BannerLoadTarget target, AdRequest request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public void onLoaded() {
        target.handleDestroy(request);
        // Unregistering here means the registry stops holding this callback after its load event.
        AdLoadRegistry.unregister(this);
    }
}
