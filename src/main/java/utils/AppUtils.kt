package utils

import android.os.Build

object AppUtils {
    /**
     * API 26 and above: services start as foreground services and the compat helpers of
     * com.google.android.gms.common.a_2 apply (the name is the first commit's; it checks no Play services).
     */
    @JvmStatic
    fun isGmsAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
