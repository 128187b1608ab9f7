/*
 * Carries the activity, the timeout and the ad position; only setAdInfo can change the position,
 * which starts at 0.
 */
package unnamed

import android.app.Activity

/** A reward ad to load for [activity]; [adId] is its ad position. */
class AdRequest(val activity: Activity, val timeout: Int) {
    var adId = 0
        private set

    fun setAdInfo(adId: Int, scene: String, extra: String) {
        this.adId = adId
    }
}
