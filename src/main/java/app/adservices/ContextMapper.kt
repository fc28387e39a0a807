package app.adservices

import android.content.Context
import app.power.PowerServiceHolder
import kotlin.jvm.internal.Lambda

class ContextMapper(
    private val context : Context,
    private val kind : Int
) : Lambda<Any>(1), (Context) -> Any {
    // The argument is only checked; every holder is built from the stored context
    override fun invoke(it: Context): Any {
        // Kind 1 maps to PowerServiceHolder mode 0; every other kind except 0, negatives included,
        // maps to mode 1.
        return when (kind) {
            0 -> {
                MeasurementServiceHolder(context, 0)
                throw NullPointerException()
            }
            1 -> PowerServiceHolder(context, 0)
            else -> PowerServiceHolder(context, 1)
        }
    }
}
