/*
 * Declares the one callback through which BaseAdHandler reports every load outcome,
 * REJECT_BY_FREQUENCY included.
 */
package io.pubstar.mobile.ads.interfaces

import io.pubstar.mobile.ads.model.ErrorCode

/** Hears the end of a load: (null, true) when loaded, an error code when not. */
interface AdLoadListener {
    fun onResult(errorCode: ErrorCode?, isLoaded: Boolean)
}
