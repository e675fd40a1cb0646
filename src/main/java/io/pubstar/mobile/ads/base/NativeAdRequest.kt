/*
 * Marks a request as native; the Type enum is declared here, but the request holds no Type.
 */
package io.pubstar.mobile.ads.base

import android.content.Context
import android.view.ViewGroup
import io.pubstar.mobile.ads.interfaces.AdShowedListener

class NativeAdRequest(
    context: Context,
    view: ViewGroup?,
    showListener: AdShowedListener?
) : AdRequest(context, view, showListener) {

    enum class Type { Medium, Big, Full, Custom }
}
