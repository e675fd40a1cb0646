/*
 * Keeps a process-wide list of LoadCallbacks, which BaseAdHandler.onLoaded wakes whenever any ad
 * finishes a new load.
 */
package ads.registry

import ads.callback.LoadCallback

/** The load callbacks waiting for the next ad to load. */
object AdLoadRegistry {
    private val callbacks = mutableListOf<LoadCallback>()

    @JvmStatic
    fun register(callback: LoadCallback) {
        // Duplicates are kept, so a callback registered twice is called twice; unregister removes
        // one match at a time.
        callbacks.add(callback)
    }

    @JvmStatic
    fun unregister(callback: LoadCallback) {
        callbacks.remove(callback)
    }

    /** Tells each waiting callback, over a copy, since each one unregisters itself. */
    fun notifyLoaded() {
        callbacks.toList().forEach { it.onLoaded() }
    }
}
