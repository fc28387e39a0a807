/*
 * Describes one animation by its remote link, local file path and folder, plus integer type,
 * download and ad-watch fields.
 */
package com.calvetec.charginganimation.chargingapp.model

import androidx.annotation.Keep

@Keep
data class Anim(
    val id: Int = 0,
    val link: String,
    val localPath: String,
    var type: Int = 2,
    var folder: String = "default",
    var isDownloaded: Int = 0,
    var isWatchAds : Int = 0
)
