/*
 * Reads banner settings off any AdRequest, so callers need not check its type. A plain AdRequest
 * gets a null tag, a transparent background and centred gravity, and prepareContainer sizes a null
 * tag at 50 dp.
 */
package ads.init

import android.graphics.Color
import android.view.Gravity
import io.pubstar.mobile.ads.base.AdRequest
import io.pubstar.mobile.ads.base.BannerAdRequest

/** A request's banner settings; a request that is no BannerAdRequest has the defaults. */
object AdUtils {
    fun adTag(request: AdRequest): BannerAdRequest.AdTag? = (request as? BannerAdRequest)?.tag

    fun bannerStyle(request: AdRequest): Int = (request as? BannerAdRequest)?.style ?: Color.TRANSPARENT

    fun bannerPosition(request: AdRequest): Int = (request as? BannerAdRequest)?.position ?: Gravity.CENTER

    /** The name that the ad's events are logged under. */
    fun adTypeName(name: String): String = name
}
