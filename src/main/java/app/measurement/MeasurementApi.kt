/*
 * Defines an asynchronous measurement API whose calls return Guava ListenableFutures, plus a
 * factory that picks a backing service from the SDK level and the ad services module version.
 * obtain logs the detected version. On API 31 or 32 with a module version of at least 9, it builds
 * a MeasurementService through ContextMapper and wraps it in MeasurementManagerImpl. When no
 * service is obtained it returns null, so callers must handle a missing manager.
 */
package app.measurement

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import app.adservices.AdServicesVersion
import app.adservices.AdServicesVersionS
import app.adservices.MeasurementServiceHolder
import app.adservices.ContextMapper
import app.adservices.MeasurementService
import com.google.common.util.concurrent.ListenableFuture

abstract class MeasurementApi() {
    /**
     * Completes with the service's integer status.
     */
    abstract fun getStatus(): ListenableFuture<Int>

    abstract fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): ListenableFuture<Unit>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    companion object {
        /** Obtain an instance of MeasurementManager.  */
        @JvmStatic
        fun obtain(context: Context): MeasurementManagerImpl? {
            // AdServicesVersion is only queried on API 33 and above; older devices log 0.
            Log.d(
                "MeasurementManager",
                "AdServicesInfo.version=" + if (Build.VERSION.SDK_INT >= 33) AdServicesVersion.version() else 0
            )
            if (Build.VERSION.SDK_INT >= 33 && AdServicesVersion.version() >= 5) {
                MeasurementServiceHolder(context, 1)
                throw NullPointerException()
            }

            // On Android 12 (API 31 and 32) use the module code on device when its version is >= 9.
            var service: MeasurementService? = null
            // Example: SDK 32 with versionS 9 attempts the lookup, while SDK 30 skips it, so
            // service stays null and obtain returns null.
            if ((Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32)
                && AdServicesVersionS.version() >= 9
            ) {
                // Catching NoClassDefFoundError turns missing adservices classes into a null
                // result instead of a crash.
                service = try {
                    ContextMapper(context, 0).invoke(context)
                } catch (e: NoClassDefFoundError) {
                    // The adservices classes may be missing at runtime
                    Log.d(
                        "MeasurementManager",
                        "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                            if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) AdServicesVersionS.version() else 0
                    )
                    null
                } as MeasurementService?
            }
            return if (service != null) {
                MeasurementManagerImpl(service)
            } else {
                null
            }
        }
    }
}
