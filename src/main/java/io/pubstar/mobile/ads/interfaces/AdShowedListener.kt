/*
 * Declares what a caller hears about a shown ad: the show, the close, show errors and an earned
 * reward.
 */
package io.pubstar.mobile.ads.interfaces

import io.pubstar.mobile.ads.model.ErrorCode

/** The caller's listener for one shown ad, handed in through AdRequest. */
interface AdShowedListener {
    fun onAdShowed()
    fun onAdClosed()
    fun onError(code: ErrorCode)
    fun onUserEarnedReward()
}
