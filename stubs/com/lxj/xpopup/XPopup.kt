// Stand-in for the popup library's entry point (com.lxj.xpopup, not served; member names obfuscated as
// the callers spell them).
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {

    class Builder(private val context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true

        /** Whether the back key closes the popup. */
        fun ӈ(enabled: Boolean) = apply { dismissOnBackPressed = enabled }

        /** Whether a touch outside closes the popup. */
        fun Ⴜ(enabled: Boolean) = apply { dismissOnTouchOutside = enabled }

        /** Hands the popup this builder's context when it has none, and the closing rules. */
        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.attach(context, dismissOnBackPressed, dismissOnTouchOutside)
            return popup
        }
    }
}
