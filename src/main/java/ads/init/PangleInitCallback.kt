/*
 * Relays the Pangle init result: success stores the key in AdInitializer.netTypeKeys before
 * calling onDone, and failure reports INIT_ERROR.
 */
package ads.init

import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import io.pubstar.mobile.ads.interfaces.InitAdListener
import io.pubstar.mobile.ads.model.ErrorCode
import ads.common.NetType

class PangleInitCallback(
    val key: String,
    val netType: NetType,
    val listener: InitAdListener?
) : PAGSdk.PAGInitCallback {

    override fun success() {
        DebugLog.logMessage("PAGSdk initialize success with $key")
        AdInitializer.netTypeKeys[netType] = key
        listener?.onDone()
    }

    /**
     * The Pangle code and message are not forwarded; the listener gets only INIT_ERROR, and
     * netTypeKeys is left as it was.
     */
    override fun fail(code: Int, msg: String) {
        DebugLog.logMessage("PAGSdk initialize error with $key")
        listener?.onError(ErrorCode.INIT_ERROR)
    }
}
