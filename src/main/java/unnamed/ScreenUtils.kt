/*
 * Reads display metrics; dp2px rounds by adding 0.5 before truncating, so 10 dp at density 1.5
 * gives 15.
 */
package unnamed

import android.content.Context

object ScreenUtils {

    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    fun dp2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
