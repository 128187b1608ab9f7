/*
 * Sets how status bar icons look through WindowCompat, so the call works across API levels without
 * version checks.
 */
package unnamed

import android.app.Activity
import androidx.core.view.WindowCompat

object StatusBarUtils {

    /** Dark status bar icons, for a light status bar. */
    fun setLightMode(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
