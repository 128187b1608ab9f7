// Stand-in for the MVVM library's getVmClazz (me.hgj.jetpackmvvm, not served).
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

/** The view model class that [obj]'s class gives its generic superclass as first type argument. */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> =
    (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
