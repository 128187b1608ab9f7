/*
 * A process-wide Context that forwards to the application once attached, plus two shared flags
 * read by popups and ad code.
 */
package com.jingling.common.app

import android.content.Context
import android.content.ContextWrapper

/** The application Context, attached once at start. */
object AppContext : ContextWrapper(null) {

    class PopupState {
        var isShowing = false
    }

    /** Whether a full-screen popup is showing. */
    val popupState = PopupState()

    /** Set where ads must not show. */
    var adHidden = false

    fun attach(application: Context) {
        // attachBaseContext throws once a base is set, so only the first call attaches and later
        // calls are skipped.
        if (baseContext == null) attachBaseContext(application)
    }

    fun isAdHidden() = adHidden
}
