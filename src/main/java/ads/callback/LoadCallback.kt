/*
 * Lets one ad wait for another ad's load; AdLoadRegistry calls onLoaded on each waiting callback.
 */
package ads.callback

/** Told once the next ad has loaded. */
interface LoadCallback {
    fun onLoaded()
}
