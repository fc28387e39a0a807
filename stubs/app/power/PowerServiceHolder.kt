// Stand-in for the privacy-sandbox measurement (AdServices) SDK that app/measurement and app/alarm use:
// the Android 12 extension's measurement service. This host has none: it answers status 0
// (unavailable) and registers nothing.
package app.power

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.adservices.MeasurementService

class PowerServiceHolder(val context: Context, val mode: Int) : MeasurementService {
    override suspend fun getStatus(): Int = 0
    override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) = Unit
    override suspend fun registerTrigger(trigger: Uri) = Unit
}
