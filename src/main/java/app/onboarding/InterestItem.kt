/*
 * Holds an interest's name and icon resources and a mutable selection flag that InterestViewHolder
 * reads on each tap.
 */
package app.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One interest of the onboarding interest screen. */
class InterestItem(
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int
) {
    var isSelected: Boolean = false

    override fun toString(): String = "InterestItem(nameRes=$nameRes, isSelected=$isSelected)"
}
