/*
 * Declares the callbacks that FullScreenLauncher drives for a shown view, in the order shown,
 * dismissed, destroy.
 */
package ads.init

/** One full-screen show's lifecycle. */
interface AdLifecycleListener {
    fun onDismissed()
    fun onAdShowed()
    fun onDestroy()
}
