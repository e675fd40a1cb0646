/*
 * Turns InMobi's init result into InitAdListener calls. Only on success does it record the key in
 * AdInitializer.netTypeKeys under its NetType.
 */
package ads.init

import com.inmobi.sdk.InMobiSdk
import io.pubstar.mobile.ads.interfaces.InitAdListener
import io.pubstar.mobile.ads.model.ErrorCode
import ads.common.NetType

/** Reports an InMobiSdk init result to the listener, which may be null: a null error is success. */
class InMobiInitCallback(
    val key: String,
    val netType: NetType,
    val listener: InitAdListener?
) : InMobiSdk.InitListener {

    override fun onInitializationComplete(error: Error?) {
        if (error == null) {
            DebugLog.logMessage("InMobi initialize success with $key")
            // The key is stored before onDone, so the listener already sees it; a failed init
            // leaves any earlier key for this NetType in place.
            AdInitializer.netTypeKeys[netType] = key
            listener?.onDone()
        } else {
            DebugLog.logMessage("InMobi initialize error with $key - ${error.message}")
            listener?.onError(ErrorCode.INIT_ERROR)
        }
    }
}
