/*
 * Test helpers. Heard implements all three listener interfaces and appends one string per callback
 * to events, so tests can compare whole call sequences. idle advances the main looper by the given
 * time. logged reads DebugLog's lines back from ShadowLog.
 */
package ads

import android.os.Looper
import io.pubstar.mobile.ads.interfaces.AdLoadListener
import io.pubstar.mobile.ads.interfaces.AdShowedListener
import io.pubstar.mobile.ads.interfaces.InitAdListener
import io.pubstar.mobile.ads.model.ErrorCode
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Records, in order, what the show, load and init listeners heard. */
class Heard : AdShowedListener, AdLoadListener, InitAdListener {
    val events = mutableListOf<String>()
    override fun onAdShowed() { events += "shown" }
    override fun onAdClosed() { events += "closed" }
    override fun onError(code: ErrorCode) { events += "error $code" }
    override fun onUserEarnedReward() { events += "reward" }
    /**
     * A load records its error code when one is present, else the flag: "load true", "load false"
     * or "load LOAD_ERROR".
     */
    override fun onResult(errorCode: ErrorCode?, isLoaded: Boolean) { events += "load ${errorCode ?: isLoaded}" }
    override fun onDone() { events += "done" }
}

/** Runs what the main looper has due within the next ms. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The lines that DebugLog wrote. */
fun logged(): List<String> = ShadowLog.getLogsForTag("TQC-2").map { it.msg }
