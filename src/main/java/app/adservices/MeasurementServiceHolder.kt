/*
 * Resolves the platform service manager from the given Context by its class and passes it to
 * ServiceCompat.cast; only mode 1 is accepted.
 */
package app.adservices

import android.content.Context
import app.compat.ServiceCompat
import app.platform.PlatformServiceManager

class MeasurementServiceHolder(context : Context, mode : Int) : ServiceHolder() {
    init {
        // Any mode other than 1 is rejected before the system service is looked up.
        if (mode != 1) {
            throw RuntimeException("Stub!")
        }
        // getSystemService(Class) looks the service up by type, so no service-name string is
        // needed.
        val systemService: PlatformServiceManager = context.getSystemService(PlatformServiceManager::class.java)
        ServiceCompat.cast(systemService)
        throw NullPointerException()
    }
}
