// Stand-in for the popup library's animators (com.lxj.xpopup, not served; package name lost).
package unnamed

import android.view.View
import com.lxj.xpopup.enums.PopupAnimation

abstract class PopupAnimator(val targetView: View, val animationDuration: Int) {
    /**
     * Only a show animation here; the real animators also have initAnimator and animateDismiss.
     */
    abstract fun animateShow()
}

/** Grows and fades the view in about its centre, the one kind that PopupAnimation has. */
class ScaleAlphaAnimator(target: View, duration: Int, val popupAnimation: PopupAnimation) : PopupAnimator(target, duration) {
    override fun animateShow() {
        targetView.scaleX = 0.8f
        targetView.scaleY = 0.8f
        targetView.alpha = 0f
        targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(animationDuration.toLong()).start()
    }
}
