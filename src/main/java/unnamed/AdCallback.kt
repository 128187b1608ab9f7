/*
 * Passes a finished ad on as a ContinueEvent on the default EventBus, so subscribers need no
 * reference to the callback.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

/** Hears how the ad of [request] ends. */
open class AdCallback(val request: AdRequest) {

    /** The ad at [position] was watched to the end: whoever waits on it goes on. */
    open fun onComplete(position: Int) {
        EventBus.getDefault().post(ContinueEvent(position))
    }
}
