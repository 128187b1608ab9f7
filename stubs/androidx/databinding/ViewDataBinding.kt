// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding, not served): the base of
// the generated binding classes, holding the bound layout's root view.
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class ViewDataBinding(val root: View) {
    /**
     * Only stored here; the real binding also starts observing LiveData with this owner.
     */
    var lifecycleOwner: LifecycleOwner? = null
}
