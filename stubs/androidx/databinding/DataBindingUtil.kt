// Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding, not served). A bound
// layout's root view carries the binding class's name as its android:tag; bind makes that class on it.
package androidx.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {

    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        bind(inflater.inflate(layoutId, parent, attachToParent))!!

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> bind(root: View): T? {
        // A root with no String tag gives null in this stub, while the real runtime resolves the
        // layout through its generated mapper.
        val name = root.tag as? String ?: return null
        return Class.forName(name).getConstructor(View::class.java).newInstance(root) as T
    }

    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        return bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }
}
