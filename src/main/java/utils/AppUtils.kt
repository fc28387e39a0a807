/*
 * Tests the running API level: true on API 26 and later.
 */
package utils

import android.os.Build

object AppUtils {
    /**
     * API 26 and above: services start as foreground services and the compat helpers of
     * CompatHelper apply.
     */
    @JvmStatic
    fun isOreoOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
