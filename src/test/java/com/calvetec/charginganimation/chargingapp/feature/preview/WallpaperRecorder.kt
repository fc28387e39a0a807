/*
 * Catches WallpaperManager.setBitmap under Robolectric and keeps the last bitmap in a companion
 * field. PreviewTest clears that field and then reads it.
 */
package com.calvetec.charginganimation.chargingapp.feature.preview

import android.app.WallpaperManager
import android.graphics.Bitmap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Records the picture set as wallpaper. Stands in for Robolectric's own WallpaperManager shadow,
 * which cannot load on the android-all 35 jar (it names the API 36 class WallpaperDescription).
 */
@Implements(WallpaperManager::class)
class WallpaperRecorder {
    @Implementation
    fun setBitmap(bitmap: Bitmap?) {
        // A null bitmap is stored as null, the same as "nothing set".
        picture = bitmap
    }

    companion object {
        /**
         * This field lives on the class, so it outlasts a test unless it is reset.
         */
        var picture: Bitmap? = null
    }
}
