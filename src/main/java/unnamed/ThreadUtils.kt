/*
 * Runs work on the main thread, inline when the caller is already there, so the block then
 * finishes before the call returns.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    /** Runs [block] now on the main thread, else posts it there. */
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
