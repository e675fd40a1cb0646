/*
 * Checks AdInitializer.initNetwork under Robolectric. Every NetType reports done and records its
 * key. Unity Ads skips init for a known key while its SDK reports initialized. Bad keys give
 * INIT_ERROR and record nothing. The file also checks how AdUnitKey splits keys and that DebugLog
 * writes only while overridden.
 */
package ads

import ads.common.NetType
import ads.init.AdInitializer
import ads.init.AdUnitKey
import ads.init.DebugLog
import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.unity3d.services.core.properties.SdkProperties
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdInitializerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * netTypeKeys is a shared map, so each test starts from empty.
     */
    @Before
    fun reset() = AdInitializer.netTypeKeys.clear()

    /**
     * Heard serves as the InitAdListener, so its events list shows what the init reported.
     */
    private fun init(netType: NetType, key: String): Heard =
        Heard().also { AdInitializer.initNetwork(context, netType, key, it) }

    @Test
    fun eachNetworkInitsByKeyAndRecordsIt() {
        for (netType in NetType.values()) {
            // An MBridge key is split into appId and appKey on one underscore, so it must hold
            // exactly one.
            val key = if (netType == NetType.MBRIDGES_NETWORK) "123_abc" else "key-$netType"
            val heard = init(netType, key)
            // idle runs whatever the init posted to the main looper before the checks.
            idle()
            assertEquals("$netType", listOf("done"), heard.events)
            assertEquals(key, AdInitializer.netTypeKeys[netType])
        }
    }

    @Test
    fun sameKeySkipsTheSdkWhileItIsInitializedAndNewKeyInitsAgain() {
        init(NetType.UNITY_NETWORK, "game-1")
        idle()
        // Answered at once, with no SDK init waiting on the looper.
        assertEquals(listOf("done"), init(NetType.UNITY_NETWORK, "game-1").events)

        // Resetting Unity's own state makes the same key init again, so the answer waits for the
        // looper.
        SdkProperties.setInitializeState(SdkProperties.InitializationState.NOT_INITIALIZED)
        val again = init(NetType.UNITY_NETWORK, "game-1")
        assertEquals(listOf<String>(), again.events)
        idle()
        assertEquals(listOf("done"), again.events)

        // A different key inits even while the SDK is initialized, and replaces the recorded key.
        val newKey = init(NetType.UNITY_NETWORK, "game-2")
        assertEquals(listOf<String>(), newKey.events)
        idle()
        assertEquals(listOf("done"), newKey.events)
        assertEquals("game-2", AdInitializer.netTypeKeys[NetType.UNITY_NETWORK])
    }

    @Test
    fun refusalsAndEmptyKeyGiveInitErrorAndRecordNothing() {
        // An empty AdMob key fails and records nothing.
        val emptyKey = init(NetType.ADMOB_NETWORK, "")
        idle()
        assertEquals(listOf("error INIT_ERROR"), emptyKey.events)
        for (key in listOf("abc", "a_b_c")) {
            val heard = init(NetType.MBRIDGES_NETWORK, key)
            idle()
            assertEquals(listOf("error INIT_ERROR"), heard.events)
        }
        // Only the success callbacks write netTypeKeys, so the map stays empty.
        assertEquals(mapOf<NetType, String>(), AdInitializer.netTypeKeys)
    }

    @Test
    fun adUnitKeySplitsOnOneUnderscore() {
        val key = AdUnitKey("admob_unit42")
        assertEquals("admob" to "unit42", key.getNetworkName() to key.getUnitId())
        // A key with two underscores gives an empty network name and an empty unit id.
        val bad = AdUnitKey("a_b_c")
        assertEquals("" to "", bad.getNetworkName() to bad.getUnitId())
    }

    @Test
    fun debugLogWritesOnlyWhileOverridden() {
        // Only the line written with the override on reaches the log.
        DebugLog.debugOverride = false
        DebugLog.logMessage("hidden")
        DebugLog.debugOverride = true
        DebugLog.logMessage("shown")
        assertEquals(listOf("shown"), logged())
    }
}
