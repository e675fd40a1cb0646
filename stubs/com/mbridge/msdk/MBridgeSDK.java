// Stand-in for an ad service that is not served here (see README): MBridge's SDK init.
package com.mbridge.msdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDK {
    public enum PLUGIN_LOAD_STATUS { INITIAL, COMPLETED }

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(String message);
    }

    private PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /** An empty app id or app key is refused. Answers on the main looper. */
    public void initAsync(Map<String, String> configuration, Application application, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean ok = !configuration.get("appId").isEmpty() && !configuration.get("appKey").isEmpty();
            status = ok ? PLUGIN_LOAD_STATUS.COMPLETED : PLUGIN_LOAD_STATUS.INITIAL;
            if (ok) {
                listener.onInitSuccess();
            } else {
                listener.onInitFail("app id or app key is empty");
            }
        });
    }
}
