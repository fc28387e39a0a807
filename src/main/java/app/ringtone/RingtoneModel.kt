/*
 * Holds one ringtone's name, uri, length text and whether it is currently selected.
 */
package app.ringtone

data class RingtoneModel(
    val name: String,
    val uri: String,
    val time: String,
    var isActive: Boolean = false
)
{
    /** RingtoneActivity names the length `duration`. */
    constructor(name: String, uri: String, duration: String) : this(name, uri, duration, false)
}
