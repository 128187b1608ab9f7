// Stand-in for the popup library's full-screen popup (com.lxj.xpopup, not served; member names
// obfuscated as the callers spell them).
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.core.BasePopupView

/** A popup over the whole screen; ۇ is its content view. */
open class FullScreenPopupView(context: Context?) : BasePopupView(context) {
    val ۇ: View get() = popupContentView

    override fun getPopupWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getPopupHeight() = ViewGroup.LayoutParams.MATCH_PARENT
}
