/*
 * A Dialog with no title whose cancelability is fixed at construction; the window feature must be
 * requested before any content is set, which is why it happens in init.
 */
package com.jingling.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window

/** A plain dialog showing the view handed to setView. */
class CommonDialog(context: Context?, cancelable: Boolean) : Dialog(context!!) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(cancelable)
    }

    fun setView(view: View) {
        setContentView(view)
    }
}
