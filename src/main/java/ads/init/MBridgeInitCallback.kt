/*
 * Turns MBridge's init result into InitAdListener calls, and records the key under its NetType in
 * AdInitializer.netTypeKeys only on success.
 */
package ads.init

import com.mbridge.msdk.MBridgeSDK
import io.pubstar.mobile.ads.interfaces.InitAdListener
import io.pubstar.mobile.ads.model.ErrorCode
import ads.common.NetType

/** Reports an MBridge init result, for the key's (appId, appKey), to the listener, which may be null. */
class MBridgeInitCallback(
    val appIdKey: Pair<String, String>,
    val listener: InitAdListener?,
    val netType: NetType,
    val key: String
) : MBridgeSDK.InitListener {

    override fun onInitSuccess() {
        DebugLog.logMessage("MBridge initialize success with $key")
        AdInitializer.netTypeKeys[netType] = key
        listener?.onDone()
    }

    override fun onInitFail(message: String) {
        DebugLog.logMessage("MBridge initialize error with $key - $message")
        // A failure leaves netTypeKeys untouched, so a key recorded earlier stays; with a null
        // listener the result shows only in the debug log.
        listener?.onError(ErrorCode.INIT_ERROR)
    }
}
