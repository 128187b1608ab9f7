/*
 * Checks the permission against the application Context, so AppContext must be attached first, as
 * GameApplication does in onCreate.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import com.jingling.common.app.AppContext

object PermissionUtils {

    /** Whether the phone-state permission that the withdrawal asks for is granted. */
    fun isAllowed() =
        AppContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
}
