/*
 * Brings up one ad network SDK at a time under a given key and reports the result to an optional
 * InitAdListener. initNetwork picks a branch by NetType. If netTypeKeys already holds the same
 * key, and for all but AdMob, Appodeal and Yandex the SDK also reports itself initialized, it
 * answers onDone at once. Otherwise most branches first try to force the SDK's internal state back
 * through reflection, then start the SDK's own asynchronous init. Each completion path writes the
 * key into netTypeKeys only on success before onDone, or calls onError(INIT_ERROR); the callback
 * classes in this package write the same map.
 */
package ads.init

import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.appodeal.ads.Appodeal
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.AudienceNetworkAds.InitResult
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.common.MobileAds as YandexMobileAds
import io.pubstar.mobile.ads.interfaces.InitAdListener
import io.pubstar.mobile.ads.model.ErrorCode
import java.lang.reflect.Modifier
import java.util.concurrent.atomic.AtomicBoolean
import ads.common.NetType
import ads.common.NetType.*

object AdInitializer {

    // Maps each network to the last key whose init reported success. A failed init leaves the
    // previous entry in place, and nothing here removes an entry; initNetwork reads a matching
    // entry as meaning no new init is needed.
    val netTypeKeys: MutableMap<NetType, String> = mutableMapOf()

    // Success is judged only by the adapter status map being non-empty, not by the state of any
    // adapter inside it.
    private fun onAdmobInit(key: String, netType: NetType, listener: InitAdListener?, status: InitializationStatus) {
        if (status.adapterStatusMap.isNotEmpty()) {
            DebugLog.logMessage("Admob initialize success with $key")
            netTypeKeys[netType] = key
            listener?.onDone()
        } else {
            DebugLog.logMessage("Admob initialize error with $key")
            listener?.onError(ErrorCode.INIT_ERROR)
        }
    }

    // Ignores the configuration it receives and asks the SDK instance directly whether it is
    // initialized.
    private fun onAppLovinInit(
        context: Context,
        key: String,
        netType: NetType,
        listener: InitAdListener?,
        configuration: AppLovinSdkConfiguration
    ) {
        if (AppLovinSdk.getInstance(context).isInitialized) {
            DebugLog.logMessage("AppLovin initialize success with $key")
            netTypeKeys[netType] = key
            listener?.onDone()
        } else {
            DebugLog.logMessage("AppLovins initialize error with $key")
            listener?.onError(ErrorCode.INIT_ERROR)
        }
    }

    private fun onMetaInit(key: String, netType: NetType, listener: InitAdListener?, initResult: InitResult) {
        if (initResult.isSuccess) {
            DebugLog.logMessage("Meta initialize success with $key")
            netTypeKeys[netType] = key
            listener?.onDone()
        } else {
            DebugLog.logMessage("Meta initialize error with $key")
            listener?.onError(ErrorCode.INIT_ERROR)
        }
    }

    // A null or empty error list counts as success; any entry in the list reports INIT_ERROR.
    private fun onAppodealInit(
        key: String,
        netType: NetType,
        listener: InitAdListener?,
        errors: List<*>?
    ) {
        if (errors.isNullOrEmpty()) {
            DebugLog.logMessage("Appodeal initialize success with $key")
            netTypeKeys[netType] = key
            listener?.onDone()
        } else {
            DebugLog.logMessage("Appodeal initialize error with $key")
            listener?.onError(ErrorCode.INIT_ERROR)
        }
    }

    // Has no failure path: reaching the Yandex completion callback is always treated as success.
    private fun onYandexInit(
        key: String,
        netType: NetType,
        listener: InitAdListener?
    ) {
        DebugLog.logMessage("Yandex initialize success with $key")
        netTypeKeys[netType] = key
        listener?.onDone()
    }

    // An empty key fails at once with INIT_ERROR and never touches an SDK. On the cached path the
    // listener is called synchronously; otherwise it is called later from an SDK callback.
    fun initNetwork(context: Context, netType: NetType, key: String, listener: InitAdListener?) {
        if (key.isEmpty()) {
            listener?.onError(ErrorCode.INIT_ERROR)
            return
        }
        when (netType) {
            ADMOB_NETWORK -> {
                // MobileAds.initialize does not take the key, so the key is only recorded; a
                // different key still triggers a fresh initialize.
                if (netTypeKeys[netType] != key) {
                    MobileAds.initialize(context) {
                        onAdmobInit(key, netType, listener, it)
                    }
                } else {
                    listener?.onDone()
                }
            }

            APPLOVIN_NETWORK -> {
                // Re-inits when the SDK is not initialized or a different key was recorded. For
                // example, stored "A" and requested "B" takes this path even while the SDK is up.
                if (!AppLovinSdk.getInstance(context).isInitialized || netTypeKeys[netType] != key) {
                    // 🔧 Reset trạng thái AppLovin SDK bằng reflection
                    try {
                        val sdkClass = Class.forName("com.applovin.sdk.AppLovinSdk")
                        val instanceField = sdkClass.getDeclaredField("instance").apply {
                            isAccessible = true
                        }
                        instanceField.set(null, null)

                        val sdkInstancesField = sdkClass.getDeclaredField("sdkInstances").apply {
                            isAccessible = true
                        }

                        val sdkInstancesMap = sdkInstancesField.get(null) as? MutableMap<*, *>
                        sdkInstancesMap?.clear()
                        DebugLog.logMessage("✅ AppLovin SDK reset completed, ready to re-init.")

                    } catch (e: Exception) {
                        // A failed reset is only logged; the init below still runs.
                        DebugLog.logMessage("❌ Error while resetting AppLovin SDK: ${e.message}")
                    }

                    try {
                        val builder = AppLovinSdkInitializationConfiguration
                            .builder(key, context)
                        builder.setMediationProvider("max")
                        val initConfig: AppLovinSdkInitializationConfiguration = builder
                            .build()
                        // The instance is fetched again since the reset above dropped the cached one
                        AppLovinSdk.getInstance(context).initialize(initConfig) {
                            onAppLovinInit(context, key, netType, listener, it)
                        }
                    } catch (e: Exception) {
                        // Only exceptions thrown while building or starting init land here;
                        // results of the async init arrive through onAppLovinInit.
                        DebugLog.logMessage("AppLovins initialize error with $key - ${e.message}")
                        listener?.onError(ErrorCode.INIT_ERROR)
                    }
                } else {
                    listener?.onDone()
                }
            }

            META_NETWORK -> {
                // The Meta init call takes no key, so, as with AdMob, the key only decides whether
                // to re-run init and is then recorded.
                if (!AudienceNetworkAds.isInitialized(context) || netTypeKeys[netType] != key) {
                    AudienceNetworkAds.buildInitSettings(context)
                        .withInitListener {
                            onMetaInit(key, netType, listener, it)
                        }
                        .initialize()
                } else {
                    listener?.onDone()
                }
            }

            UNITY_NETWORK -> {
                // Skips only when the SDK is up and the same key is stored; the SDK's init state
                // is forced to NOT_INITIALIZED before initialize is called again.
                if (!(UnityAds.isInitialized() && netTypeKeys[netType] == key)) {
                    SdkProperties.setInitializeState(SdkProperties.InitializationState.NOT_INITIALIZED)
                    // Debug mode follows DebugLog.debugEnabled, and the outcome goes to
                    // RewardedListener, built from the same key, netType and listener.
                    UnityAds.initialize(
                        context, key,
                        DebugLog.debugEnabled, RewardedListener(key, netType, listener)
                    )
                } else {
                    listener?.onDone()
                }
            }

            PANGLE_NETWORK -> {
                if (!(PAGSdk.isInitSuccess() && netTypeKeys[netType] == key)) {
                    // A best-effort reset through the named method; any reflection failure is
                    // logged and PAGSdk.init still runs.
                    try {
                        val clazz = Class.forName("com.bytedance.sdk.openadsdk.core.pDU")
                        val method = clazz.getDeclaredMethod("YFl", Int::class.java)
                        method.isAccessible = true
                        method.invoke(null, 0)
                        DebugLog.logMessage("✅ PAGSdk reset successfully.")
                    } catch (e: Exception) {
                        DebugLog.logMessage("❌ Error while resetting PAGSdk: ${e.message}")
                    }

                    // The key is passed as the Pangle app id; PangleInitCallback records it on
                    // success.
                    PAGSdk.init(context,
                        PAGConfig.Builder()
                            .appId(key)
                            .debugLog(DebugLog.debugEnabled)
                            .supportMultiProcess(true).build(),
                        PangleInitCallback(
                            key, netType, listener
                        )
                    )
                } else {
                    listener?.onDone()
                }
            }

            APPODEAL_NETWORK -> {
                // all twelve ad type flag bits set
                val enableFlags = 0xFFF
                // Only the stored key is compared; the SDK's own state is not queried.
                if (netTypeKeys[netType] != key) {
                    Appodeal.initialize(context, key, enableFlags) { err ->
                        onAppodealInit(key, netType, listener, err)
                    }
                } else {
                    listener?.onDone()
                }
            }

            YANDEX_NETWORK -> {
                // The key is not passed to Yandex; it only decides whether initialize runs again.
                if (netTypeKeys[netType] != key) {
                    YandexMobileAds.initialize(context) {
                        onYandexInit(key, netType, listener)
                    }
                } else {
                    listener?.onDone()
                }
            }

            MBRIDGES_NETWORK -> {
                val bridgeSDK: MBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()

                // Skips only when the plugin status is COMPLETED and the same key is stored.
                if (!(bridgeSDK.status == MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED && netTypeKeys[netType] == key)) {
                    try {
                        // ✅ Ghi đè field `sdkInited`
                        val baseClass = bridgeSDK.javaClass.superclass
                        // The fields are looked up on the superclass because getDeclaredField only
                        // sees fields declared by that exact class.
                        val sdkInitedField = baseClass.getDeclaredField("sdkInited")
                        sdkInitedField.isAccessible = true

                        val atomicBoolean = sdkInitedField.get(bridgeSDK) as? AtomicBoolean
                        // Clears the existing AtomicBoolean in place; if the field holds anything
                        // else, the safe cast yields null and nothing changes.
                        atomicBoolean?.set(false)
                        println("✅ MBridge SDK: sdkInited set to false")

                        val statusField = baseClass.getDeclaredField("STATUS")
                        statusField.isAccessible = true

                        val pluginLoadStatusClass = Class.forName("com.mbridge.msdk.MBridgeSDK\$PLUGIN_LOAD_STATUS")
                        val initialField = pluginLoadStatusClass.getField("INITIAL")
                        val initialEnumValue = initialField.get(null)

                        // Writes the INITIAL constant, read reflectively from the nested
                        // PLUGIN_LOAD_STATUS enum, into STATUS.
                        statusField.set(bridgeSDK, initialEnumValue)
                        DebugLog.logMessage("✅ MBridge SDK reset completed. Ready to re-init.")
                    } catch (e: Exception) {
                        DebugLog.logMessage("❌ Error while resetting MBridge SDK: ${e.message}")
                        e.printStackTrace()
                    }

                    // The key must look like appId_appKey. For example, "123_abc" gives appId
                    // "123" and appKey "abc"; a key with no underscore, or with two or more, gives
                    // two empty strings, which are still passed on.
                    val (appId, appKey) = key.split("_").let { parts ->
                        if (parts.size == 2) parts[0] to parts[1] else "" to ""
                    }

                    val map = bridgeSDK.getMBConfigurationMap(appId, appKey)

                    // The callback receives both the split pair and the unsplit key.
                    bridgeSDK.initAsync(map, context.applicationContext as Application, MBridgeInitCallback(
                        Pair(appId, appKey), listener, netType, key
                    ))
                } else {
                    listener?.onDone()
                }
            }

            INMOBI_NETWORK -> {
                // Skips only when InMobi reports itself initialized and the same key is stored.
                if (!(InMobiSdk.isSDKInitialized() && netTypeKeys[netType] == key)) {

                    try {
                        val haClass = Class.forName("com.inmobi.media.Ha")

                        // Picks the first static field of Ha whose type is Ha itself. If there is
                        // none, the thrown NoSuchFieldException reaches the catch below like any
                        // other reflection failure.
                        val instanceField = haClass.declaredFields.firstOrNull {
                            Modifier.isStatic(it.modifiers) && it.type == haClass
                        } ?: throw NoSuchFieldException("Singleton field not found in Ha class.")

                        instanceField.isAccessible = true
                        val instance = instanceField.get(null)

                        val initFlagMethod = haClass.getDeclaredMethod("s")
                        initFlagMethod.isAccessible = true
                        // Calls the no-argument method s on that instance; a failure is only
                        // logged and init still runs.
                        initFlagMethod.invoke(instance)
                        DebugLog.logMessage("✅ InMobi SDK state reset successfully.")
                    } catch (e: Exception) {
                        DebugLog.logMessage("❌ Error while resetting InMobi SDK: ${e.message}")
                    }

                    // The key is passed as the InMobi account id, and the consent argument is
                    // null.
                    InMobiSdk.init(
                        context, key, null, InMobiInitCallback(
                        key, netType, listener
                    ))
                } else {
                    listener?.onDone()
                }
            }

            VUNGLE_NETWORK -> {
                // Skips only when Vungle reports itself initialized and the same key is stored.
                if (!(VungleAds.isInitialized() && netTypeKeys[netType] == key)) {
                    try {
                        val initializerClass = Class.forName("com.vungle.ads.internal.VungleInitializer")
                        val constructor = initializerClass.getDeclaredConstructor()
                        constructor.isAccessible = true
                        val initializer: Any = constructor.newInstance()
                        val isInitializedField = initializerClass.getDeclaredField("isInitialized")
                        isInitializedField.isAccessible = true
                        isInitializedField.set(initializer, AtomicBoolean(false))

                        DebugLog.logMessage("✅ Vungle SDK reset completed. Ready to re-init.")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        DebugLog.logMessage("❌ Error while resetting Vungle SDK: ${e.message}")
                    }

                    // The key is passed as the Vungle app id; VungleInitCallback records it on
                    // success.
                    VungleAds.init(context, key,
                        VungleInitCallback(
                            key, netType, listener
                        )
                    )
                } else {
                    listener?.onDone()
                }
            }
            else -> {
                // Any NetType without a branch above fails with INIT_ERROR.
                listener?.onError(ErrorCode.INIT_ERROR)
            }
        }
    }
}
