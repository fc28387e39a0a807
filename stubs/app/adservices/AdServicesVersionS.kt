// Stand-in for the privacy-sandbox measurement (AdServices) SDK that app/measurement and app/alarm use:
// the AdServices version on Android 12. This host has no AdServices, so it is 0.
package app.adservices

object AdServicesVersionS {
    @JvmStatic
    fun version(): Int = 0
}
