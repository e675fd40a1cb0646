// Stand-in for an ad service that is not served here (see README): the adapters' states after init.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public final class InitializationStatus {
    private final Map<String, String> adapterStatusMap;

    public InitializationStatus(Map<String, String> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    /**
     * Values here are plain strings, while Google Mobile Ads maps adapter names to AdapterStatus
     * objects.
     */
    public Map<String, String> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
