// Stand-in for the customer-service SDK (a service, not rebuilt): opening the service only logs it.
package unnamed

import android.util.Log

class ServiceHelper private constructor() {

    fun openService() {
        Log.i("ServiceHelper", "customer service opened")
    }

    companion object {
        private val instance = ServiceHelper()

        fun getInstance() = instance
    }
}
