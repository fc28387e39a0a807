/*
 * prepare returns a new RequestOptions with Glide's defaults on every call.
 */
package options

import com.bumptech.glide.request.RequestOptions

/** Glide request options for a picture loaded whole (see PreviewActivity.setAsWallpaper). */
class ImageOptions {
    fun prepare(): RequestOptions = RequestOptions()
}
