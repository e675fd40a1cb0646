/*
 * Declares the two outcomes that the init callbacks report: success or INIT_ERROR.
 */
package io.pubstar.mobile.ads.interfaces

import io.pubstar.mobile.ads.model.ErrorCode

/** Hears how one network's SDK init ended. */
interface InitAdListener {
    fun onDone()
    fun onError(code: ErrorCode)
}
