/*
 * Full-screen popup base that keeps AppContext.popupState.isShowing in step: ӈ clears the flag
 * before delegating, and Ⴜ sets it after.
 */
package com.common.withdraw.dialog

import com.jingling.common.app.AppContext
import com.lxj.xpopup.impl.FullScreenPopupView

open class BaseFullPopupView protected constructor() : FullScreenPopupView(null) {

    override fun ӈ() {
        AppContext.popupState.isShowing = false
        super.ӈ()
    }

    override fun Ⴜ() {
        super.Ⴜ()
        AppContext.popupState.isShowing = true
    }
}
