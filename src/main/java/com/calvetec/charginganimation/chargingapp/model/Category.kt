/*
 * Groups Anim entries under a name and an integer type. The list may be null.
 */
package com.calvetec.charginganimation.chargingapp.model

import androidx.annotation.Keep

@Keep
data class Category(
    val name: String,
    val list: List<Anim>?,
    val type: Int = 0
)
