// Stand-in for the privacy-sandbox measurement (AdServices) SDK that app/measurement and app/alarm use:
// the measurement service and the request types that MeasurementManagerImpl names.
package app.adservices

import android.net.Uri
import android.view.InputEvent

interface MeasurementService {
    suspend fun getStatus(): Int
    suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)
    suspend fun registerTrigger(trigger: Uri)
}

class DebugReportRequest
class DeletionRequest
class WebSourceRegistrationRequest
class WebTriggerRegistrationRequest

/** Base of the holders that look up a platform measurement service. */
abstract class ServiceHolder
