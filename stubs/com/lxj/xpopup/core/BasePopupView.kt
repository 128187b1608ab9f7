// Stand-in for the popup library's base popups (com.lxj.xpopup, not served; member names obfuscated as
// the callers spell them). A popup is no View: it keeps its context, may be made with none (the
// XPopup.Builder hands it the builder's), and makes its views in a Dialog when shown.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.PopupAnimator

abstract class BasePopupView(context: Context?) {

    private var popupContext: Context? = context
    val context: Context get() = popupContext!!

    var dialog: Dialog? = null
        private set

    /** The view inflated from getImplLayoutId() when shown. */
    lateinit var popupContentView: View
        private set

    /**
     * Fixed at 300 ms in this stub, whereas the real library lets XPopup set the animation
     * duration.
     */
    val animationDuration = 300

    private var dismissOnBackPressed = true
    private var dismissOnTouchOutside = true

    open fun getImplLayoutId(): Int = 0

    /** 0 leaves the width to getMaxWidth(), then to the content. */
    open fun getPopupWidth(): Int = 0

    /** 0 leaves the height to the content. */
    open fun getPopupHeight(): Int = 0

    open fun getMaxWidth(): Int = 0

    open fun getPopupAnimator(): PopupAnimator? = null

    open fun onCreate() {}

    open fun onDismiss() {}

    open fun onDestroy() {}

    /** Runs once the popup shows. */
    open fun Ⴜ() {}

    /** Runs once the popup is dismissed. */
    open fun ӈ() {}

    fun attach(context: Context, dismissOnBackPressed: Boolean, dismissOnTouchOutside: Boolean) {
        if (popupContext == null) popupContext = context
        this.dismissOnBackPressed = dismissOnBackPressed
        this.dismissOnTouchOutside = dismissOnTouchOutside
    }

    fun show(): BasePopupView {
        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar)
        popupContentView = LayoutInflater.from(context).inflate(getImplLayoutId(), FrameLayout(context), false)
        dialog.setContentView(popupContentView, popupContentView.layoutParams)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(dismissOnBackPressed)
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
        dialog.setOnDismissListener {
            onDismiss()
            ӈ()
            onDestroy()
        }
        this.dialog = dialog
        onCreate()
        dialog.show()
        val width = getPopupWidth().takeIf { it != 0 } ?: getMaxWidth().takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, getPopupHeight().takeIf { it != 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null animator shows the popup with no animation here, whereas the real library picks a
        // default animator for the popup's kind.
        getPopupAnimator()?.animateShow()
        Ⴜ()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}

/** A popup in the middle of the screen; ݖ is its content view. */
open class CenterPopupView(context: Context?) : BasePopupView(context) {
    val ݖ: View get() = popupContentView
}
