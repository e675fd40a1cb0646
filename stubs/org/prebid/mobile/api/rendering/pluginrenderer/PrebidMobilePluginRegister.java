// Stand-in for an ad service that is not served here (see README): Prebid's register of the banners' event listeners.
package org.prebid.mobile.api.rendering.pluginrenderer;

import java.util.HashMap;
import java.util.Map;

public final class PrebidMobilePluginRegister {
    private static final PrebidMobilePluginRegister INSTANCE = new PrebidMobilePluginRegister();
    private final Map<String, Object> eventListeners = new HashMap<>();

    public static PrebidMobilePluginRegister getInstance() {
        return INSTANCE;
    }

    /**
     * Any object is accepted here, whereas Prebid's method takes a PluginEventListener.
     */
    public void registerEventListener(Object listener, String fingerprint) {
        eventListeners.put(fingerprint, listener);
    }

    public void unregisterEventListener(String fingerprint) {
        eventListeners.remove(fingerprint);
    }
}
