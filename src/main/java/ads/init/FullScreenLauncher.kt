/*
 * Puts an ad view in a full-screen Dialog and maps the dialog's show and dismiss events onto an
 * AdLifecycleListener.
 */
package ads.init

import android.app.Dialog
import android.content.Context
import android.view.View

/** Shows a view full screen in a Dialog: shown, then on close dismissed and destroy. */
object FullScreenLauncher {
    fun launch(context: Context, view: View, listener: AdLifecycleListener) {
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(view)
            setOnShowListener { listener.onAdShowed() }
            setOnDismissListener {
                // onDismissed runs before onDestroy, so listeners hear the close before the
                // teardown.
                listener.onDismissed()
                listener.onDestroy()
            }
            show()
        }
    }
}
