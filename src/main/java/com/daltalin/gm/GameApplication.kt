/*
 * Attaches the application to AppContext first, so the resource and permission helpers can work.
 */
package com.daltalin.gm

import android.app.Application
import com.jingling.common.app.AppContext

class GameApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.attach(this)
    }
}
