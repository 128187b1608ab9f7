/*
 * Resolves string resources through AppContext, so it works only once the application is attached.
 */
package unnamed

import com.jingling.common.app.AppContext

object ResourceUtils {

    fun getString(id: Int): String = AppContext.getString(id)
}
