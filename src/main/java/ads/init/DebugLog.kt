/*
 * Holds logging switches and writes debug messages to Logcat only when debugLogEnabled or
 * debugOverride is true.
 */
package ads.init

import android.util.Log

object DebugLog {
    /**
     * "null" is not a strict boolean, so this starts false; it also drives the Unity and Pangle
     * SDK debug flags.
     */
    @JvmField
    var debugEnabled: Boolean = "null".toBooleanStrictOrNull() ?: false
    val releaseLog: Boolean = "false".toBooleanStrictOrNull() ?: false
    val debugLogEnabled: Boolean = "false".toBooleanStrictOrNull() ?: false
    var debugOverride: Boolean = false

    var unusedFlag: Boolean = false

    // Java callers reach this as DebugLog.log(..).
    @JvmStatic
    @JvmName("log")
    fun logMessage(message: String) {
        // debugLogEnabled parses to false, so nothing is logged until debugOverride is set.
        if (debugLogEnabled || debugOverride) {
            Log.d("TQC-2", message)
        }
    }

    fun logMessageAlt(message: String) {
        if (debugLogEnabled || debugOverride) {
            Log.d("TQC-3", message)
        }
    }
}
