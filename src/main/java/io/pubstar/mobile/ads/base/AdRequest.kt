/*
 * Carries what a load or show needs; handlers read the show listener through getAdShowedListener,
 * as rejectLoad does.
 */
package io.pubstar.mobile.ads.base

import android.content.Context
import android.view.ViewGroup
import io.pubstar.mobile.ads.interfaces.AdShowedListener

/** One load or show: its context, the container to show in (or null), and its show listener. */
open class AdRequest(
    val context: Context,
    val view: ViewGroup?,
    private val showListener: AdShowedListener?
) {
    fun getAdShowedListener(): AdShowedListener? = showListener
}
