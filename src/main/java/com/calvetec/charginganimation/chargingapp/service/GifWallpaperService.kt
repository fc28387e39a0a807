/*
 * Runs a live wallpaper whose engine redraws a decoded GIF on the main looper. Visibility drives
 * the loop: becoming visible reloads the GIF from preferences if its path changed and draws at
 * once. Each drawFrame first removes any queued frame and, while visible, posts the next one, so
 * at most one frame is ever pending. Hiding the wallpaper, losing the surface or destroying the
 * engine removes the queued frame. The frame shown comes from the time elapsed since the first
 * draw, wrapped to the GIF's duration.
 */
package com.calvetec.charginganimation.chargingapp.service

import android.content.Context
import android.graphics.Color
import android.graphics.Movie
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import java.io.File

/**
 * The live wallpaper: plays, in a loop and scaled to fill the screen, the GIF whose path or Uri
 * the preview saved under "wallpaper_path" in the "data" preferences.
 */
@Suppress("DEPRECATION")
class GifWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = GifEngine()

    inner class GifEngine : Engine() {
        private val handler = Handler(Looper.getMainLooper())
        // One Runnable instance, so removeCallbacks cancels exactly the frame that postDelayed
        // queued.
        private val nextFrame = Runnable { drawFrame() }
        private var movie: Movie? = null
        // Path of the loaded GIF; loadMovie skips decoding when the saved path equals it.
        private var moviePath: String? = null
        // Uptime of the first frame drawn after a load; 0 means not started yet, and drawFrame
        // then sets it.
        private var startTime = 0L
        private var visible = false

        // Loading happens only when shown, so a path saved while hidden is picked up the next time
        // the wallpaper becomes visible.
        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            if (visible) {
                loadMovie()
                drawFrame()
            } else {
                handler.removeCallbacks(nextFrame)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            // Redraws at the new size at once; drawFrame removes the pending frame first, so this
            // does not start a second loop.
            drawFrame()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            visible = false
            // Clearing visible as well keeps a later drawFrame call from posting another frame.
            handler.removeCallbacks(nextFrame)
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            handler.removeCallbacks(nextFrame)
            super.onDestroy()
        }

        /** (Re)reads the GIF when the saved path changed since the last load. */
        private fun loadMovie() {
            val path = getSharedPreferences("data", Context.MODE_PRIVATE).getString("wallpaper_path", null)
            // A missing preference or an unchanged path keeps the current movie and its playback
            // position.
            if (path == null || path == moviePath) return
            moviePath = path
            // Restarts playback from the first frame of the new GIF.
            startTime = 0L
            movie = try {
                // Strings starting with content: or file: are opened as Uris through the content
                // resolver; anything else is read as a plain file path.
                val bytes = if (path.startsWith("content:") || path.startsWith("file:")) {
                    contentResolver.openInputStream(Uri.parse(path))?.use { it.readBytes() }
                } else {
                    File(path).readBytes()
                }
                bytes?.let { Movie.decodeByteArray(it, 0, it.size) }
            } catch (e: Exception) {
                Log.w("GifWallpaperService", "cannot read $path", e)
                null
            }
        }

        private fun drawFrame() {
            handler.removeCallbacks(nextFrame)
            val gif = movie
            val holder = surfaceHolder
            // A missing movie or one with zero width or height is not drawn, which also keeps the
            // scale below from dividing by zero.
            if (gif != null && gif.width() > 0 && gif.height() > 0) {
                // lockCanvas may return null or throw when the surface is not ready; both skip
                // this frame but still reach the repost below.
                val canvas = try { holder.lockCanvas() } catch (e: Exception) { null }
                if (canvas != null) {
                    try {
                        val now = SystemClock.uptimeMillis()
                        if (startTime == 0L) startTime = now
                        // A GIF reporting no duration loops over 1000 ms instead, which keeps the
                        // modulo below from dividing by zero.
                        val duration = if (gif.duration() > 0) gif.duration() else 1000
                        // Example: 2500 ms after the start, a 1000 ms GIF is set to time 500.
                        gif.setTime(((now - startTime) % duration).toInt())
                        // The larger ratio covers the whole canvas and crops the overflow: a
                        // 1080x2400 canvas and a 480x480 GIF give max(2.25, 5.0) = 5.0.
                        val scale = maxOf(
                            canvas.width / gif.width().toFloat(),
                            canvas.height / gif.height().toFloat()
                        )
                        canvas.drawColor(Color.BLACK)
                        canvas.save()
                        canvas.scale(scale, scale)
                        // Offsets are in unscaled units: with the numbers above, x = (1080 / 5 -
                        // 480) / 2 = -132 and y = (2400 / 5 - 480) / 2 = 0, which centers the
                        // cropped GIF.
                        gif.draw(
                            canvas,
                            (canvas.width / scale - gif.width()) / 2f,
                            (canvas.height / scale - gif.height()) / 2f
                        )
                        canvas.restore()
                    } finally {
                        // Posting in finally releases the canvas even if drawing throws.
                        holder.unlockCanvasAndPost(canvas)
                    }
                }
            }
            // Only a visible engine queues the next frame, so the loop stops by itself once
            // hidden.
            if (visible) handler.postDelayed(nextFrame, FRAME_DELAY_MS)
        }
    }

    companion object {
        /**
         * 40 ms between frames, about 25 frames per second.
         */
        private const val FRAME_DELAY_MS = 40L
    }
}
