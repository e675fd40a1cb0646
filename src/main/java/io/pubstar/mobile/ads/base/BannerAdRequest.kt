/*
 * Extends AdRequest with banner settings, each with a default; AdUtils reads them back and
 * prepareContainer applies them.
 */
package io.pubstar.mobile.ads.base

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import io.pubstar.mobile.ads.interfaces.AdShowedListener

/** A banner request: its tag picks the size; style is the container's colour, position its gravity. */
class BannerAdRequest(
    context: Context,
    view: ViewGroup?,
    showListener: AdShowedListener?,
    val tag: AdTag = AdTag.Normal,
    val style: Int = Color.TRANSPARENT,
    val position: Int = Gravity.CENTER
) : AdRequest(context, view, showListener) {

    /**
     * prepareContainer sizes Tablet at 90 dp and MediumR at 250 dp; Normal and Full both get 50
     * dp.
     */
    enum class AdTag { Normal, Tablet, MediumR, Full }
}
