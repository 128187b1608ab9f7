// Stand-in for the MVVM library's network state holder (me.hgj.jetpackmvvm, not served): the last
// network state, handed to observers as they register and on every change.
package me.hgj.jetpackmvvm.network.manager

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class NetState(val isSuccess: Boolean = true)

class NetworkStateManager private constructor() {

    val mNetworkStateCallback = NetStateLiveData()

    class NetStateLiveData : MutableLiveData<NetState>() {
        fun observeInFragment(fragment: Fragment, observer: Observer<NetState>) {
            observe(fragment.viewLifecycleOwner, observer)
        }
    }

    companion object {
        val instance = NetworkStateManager()
    }
}
