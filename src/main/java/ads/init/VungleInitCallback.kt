/*
 * Relays the Vungle init result: success stores the key in AdInitializer.netTypeKeys, so later
 * calls with that key can skip init, then calls onDone.
 */
package ads.init

import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import io.pubstar.mobile.ads.interfaces.InitAdListener
import io.pubstar.mobile.ads.model.ErrorCode
import ads.common.NetType

class VungleInitCallback(
    val key: String,
    val netType: NetType,
    val listener: InitAdListener?
) : InitializationListener {

    override fun onSuccess() {
        DebugLog.logMessage("VungleAds initialize success with $key")
        AdInitializer.netTypeKeys[netType] = key
        listener?.onDone()
    }

    /**
     * The VungleError details are not forwarded; the listener gets only INIT_ERROR, and
     * netTypeKeys is left as it was.
     */
    override fun onError(vungleError: VungleError) {
        DebugLog.logMessage("VungleAds initialize error with $key")
        listener?.onError(ErrorCode.INIT_ERROR)
    }
}
