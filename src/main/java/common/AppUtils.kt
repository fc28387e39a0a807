package common

/** The charging screen's name for [util.AppUtils.needsReceiverFlags]. */
object AppUtils {
    @JvmStatic
    fun isReceiverFlagRequired(): Boolean = util.AppUtils.needsReceiverFlags()
}
