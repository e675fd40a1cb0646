/*
 * Bridges Unity Ads' init result to an InitAdListener, and records the key under its NetType in
 * AdInitializer.netTypeKeys only when init completes.
 */
package ads.init

import com.unity3d.ads.IUnityAdsInitializationListener
import io.pubstar.mobile.ads.interfaces.InitAdListener
import io.pubstar.mobile.ads.model.ErrorCode
import ads.common.NetType

/** Reports a UnityAds init result to the listener, which may be null. */
class RewardedListener(
    val key: String,
    val netType: NetType,
    val listener: InitAdListener?
) : IUnityAdsInitializationListener {

    override fun onInitializationComplete() {
        DebugLog.logMessage("UnityAds initialize success with $key")
        // The key is stored before onDone; the failure path below writes nothing, so a key
        // recorded earlier survives a failed init.
        AdInitializer.netTypeKeys[netType] = key
        listener?.onDone()
    }

    override fun onInitializationFailed(message: String) {
        DebugLog.logMessage("UnityAds initialize error with $key - $message")
        listener?.onError(ErrorCode.INIT_ERROR)
    }
}
