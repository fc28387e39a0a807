/*
 * Holds one intro page; IntroAdapter uses type's ordinal to choose its layout.
 */
package app.intro

import androidx.annotation.DrawableRes

data class IntroModel(
    @DrawableRes val img: Int,
    val title: String,
    val content: String,
    val type: IntroType,
    val position: Int
)
