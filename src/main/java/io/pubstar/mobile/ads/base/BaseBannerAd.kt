/*
 * Adds banner container handling to BaseAdHandler. prepareContainer clears and sizes the container
 * before a banner goes in, handleContainer shows the container only when it holds something, and
 * onBannerAttached counts the impression.
 */
package io.pubstar.mobile.ads.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** Base of the banners, which show in the request's container. */
abstract class BaseBannerAd(
    id: String,
    adCode: String,
    appKeyId: String,
    adTimeout: Long,
    loadDelayMs: Long,
    maxRetryMs: Long
) : BaseAdHandler(id, adCode, appKeyId, adTimeout, loadDelayMs, maxRetryMs) {

    /** Shows a container that holds the banner and hides an empty one. */
    fun handleContainer(container: ViewGroup, request: AdRequest) {
        // An empty container is GONE, so it takes no space, as when a failed show leaves it with
        // no children.
        container.visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
    }

    /** The banner stands in its container: one impression. */
    fun onBannerAttached(context: Context, container: ViewGroup) = recordImpression(context)

    companion object {
        /** Empties the container and gives it the request's colour, gravity and the tag's height. */
        fun prepareContainer(
            context: Context,
            container: ViewGroup,
            style: Int,
            position: Int,
            tag: BannerAdRequest.AdTag?
        ) {
            // Removing the old views first means a previous banner never stays beside the new one.
            container.removeAllViews()
            container.setBackgroundColor(style)
            (container as? LinearLayout)?.gravity = position
            // A null tag, Normal and Full all fall to 50 dp.
            val heightDp = when (tag) {
                BannerAdRequest.AdTag.Tablet -> 90
                BannerAdRequest.AdTag.MediumR -> 250
                else -> 50
            }
            // Converts dp to pixels and truncates: at density 2.75, 90 dp gives 247.5 and so 247
            // px.
            container.minimumHeight = (heightDp * context.resources.displayMetrics.density).toInt()
        }
    }
}
