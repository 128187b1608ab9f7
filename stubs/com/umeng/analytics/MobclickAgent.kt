// Stand-in for the analytics SDK (not served): it only remembers which page is being timed.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    /** The class name of the page between onResume and onPause, else null. */
    var resumedPage: String? = null
        private set

    fun onResume(context: Context) {
        resumedPage = context.javaClass.name
    }

    fun onPause(context: Context) {
        resumedPage = null
    }
}
