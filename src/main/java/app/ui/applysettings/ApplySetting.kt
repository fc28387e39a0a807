/*
 * Holds one selectable row: its index, its shown name and whether it is highlighted.
 */
package app.ui.applysettings

data class ApplySetting(
    val index : Int,
    val name : String,
    var isSelect : Boolean
)
