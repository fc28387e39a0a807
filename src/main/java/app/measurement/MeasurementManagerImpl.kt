/*
 * Adapts MeasurementService to the future-based MeasurementApi. Each implemented call starts an
 * async coroutine on Dispatchers.Default and converts the resulting Deferred with
 * asListenableFuture. Any exception thrown by the service is delivered through the future rather
 * than thrown to the caller.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import app.adservices.DebugReportRequest
import app.adservices.DeletionRequest
import app.adservices.MeasurementService
import app.adservices.WebSourceRegistrationRequest
import app.adservices.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The service is built by MeasurementApi.obtain and reused for every call.
 */
class MeasurementManagerImpl(@JvmField val mMeasurementService: MeasurementService) :
    MeasurementApi() {

    override fun getStatus(): ListenableFuture<Int> {
        // A fresh CoroutineScope is made per call with no shared parent job, so calls run
        // independently and nothing here cancels them together.
        return CoroutineScope(Dispatchers.Default).async {
            mMeasurementService.getStatus()
        }.asListenableFuture()
    }

    override fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): ListenableFuture<Unit> {

        // inputEvent may be null and is forwarded unchanged.
        return CoroutineScope(Dispatchers.Default).async {
            mMeasurementService.registerSource(attributionSource, inputEvent)
        }.asListenableFuture()
    }

    fun registerWebSourceRequest(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {

        return CoroutineScope(Dispatchers.Default).async {
            mMeasurementService.registerTrigger(trigger)
        }.asListenableFuture()
    }

    fun registerWebTriggerRequest(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun sendDebugReport(request: DebugReportRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
