package androidx.recyclerview.widget

import battery.BatteryCallback
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity

/**
 * The app's battery callback under an obfuscated name. Kind 3 fills the preview's battery pin
 * with the current percentage.
 */
class m0_2(private val target: Any, private val kind: Int) : BatteryCallback {
    override fun onBatteryChanged(
        percent: Float,
        temperature: Float,
        volt: Int,
        status: Int,
        tech: String,
        health: Int,
        plugged: Int
    ) {
        when (kind) {
            3 -> (target as PreviewActivity).binding.tvPin.text = "${percent.toInt()}%"
        }
    }
}
