/*
 * A LoadCallback bound to a BaseRewardAd and a request; when loaded it hands the request to the
 * target's handleDestroy and unregisters itself from AdLoadRegistry.
 */
package ads.loader;

import io.pubstar.mobile.ads.base.AdRequest;

import ads.callback.LoadCallback;

import ads.registry.AdLoadRegistry;

public final class NativeLoadCallback implements LoadCallback {
    public final BaseRewardAd target;
    public final AdRequest request;

    public NativeLoadCallback(BaseRewardAd target, AdRequest request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public void onLoaded() {
        target.handleDestroy(request);
        // After this the registry no longer holds the callback.
        AdLoadRegistry.unregister(this);
    }
}
