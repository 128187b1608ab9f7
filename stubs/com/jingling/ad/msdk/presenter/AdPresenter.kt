// Stand-in for the ad SDK's presenter (an ad service, not rebuilt): a reward ad completes at once, and
// the feed ad is a plain placeholder view.
package com.jingling.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import unnamed.AdCallback

class AdPresenter private constructor() {

    /** Plays the reward ad [adId]; it is watched to the end at once. */
    fun load(activity: Activity, adId: Int, callback: AdCallback) {
        callback.onComplete(adId)
    }

    fun loadAd(preload: Boolean, position: String, extra: String) {
    }

    fun showAd(activity: Activity, container: FrameLayout) {
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
            setTextColor(Color.BLACK)
        })
    }

    companion object {
        private val instance = AdPresenter()

        fun getInstance(activity: Activity) = instance
    }
}
