// Stand-in for the privacy-sandbox measurement (AdServices) SDK that app/measurement and app/alarm use:
// checks that a looked-up system service is there.
package app.compat

object ServiceCompat {
    @JvmStatic
    fun cast(service: Any?): Any = requireNotNull(service) { "No measurement service on this device" }
}
