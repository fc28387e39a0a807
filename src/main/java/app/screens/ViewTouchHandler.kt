/*
 * Routes touch events by the kind number set in the constructor, casting target to the type that
 * kind expects. Kind 0 hides the keyboard for a fragment, kind 1 feeds a gesture detector, kind 2
 * runs a tap with a 300 ms repeat flag, and kind 3 and the default pass the event to another
 * handler. The return value decides whether the view's own touch handling still runs.
 */
package app.screens

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.widget.TapController
import app.widget.TouchInterceptor
import com.calvetec.charginganimation.chargingapp.feature.anim_charging.AnimChargingActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer

class ViewTouchHandler(
    private val target: Any,
    private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as BaseFragment<*>

                // Hide the soft keyboard when touching outside an input field
                val view = fragment.requireActivity().currentFocus

                if (view != null)
                {
                    (fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE)
                            as
                            InputMethodManager)
                        .hideSoftInputFromWindow(view.windowToken, 0)
                }

                // Returning false leaves the event to the view, so buttons and lists still
                // respond.
                return false
            }

            1 -> {
                val activity = target as AnimChargingActivity

                activity.gestureDetector.onTouchEvent(
                    event
                )

                // Every event is consumed after the gesture detector sees it, so the view's own
                // click handling never runs.
                return true
            }

            2 -> {
                val tapController = target as TapController

                // Only finger lift counts as a tap; down and move events are ignored but still
                // passed on by returning false.
                if (event.action == MotionEvent.ACTION_UP) {
                    val currentTime = System.currentTimeMillis()

                    val timeSinceLastEvent = currentTime - tapController.lastTapTime

                    // Only a tap within 300 ms of the previous one keeps the flag set
                    if (timeSinceLastEvent < 0L || timeSinceLastEvent > 300L) {
                        tapController.isDebounced = false
                    }

                    tapController.performTap()

                    // Set after every tap and timed from now, so the next tap is measured against
                    // this one.
                    tapController.isDebounced = true

                    tapController.lastTapTime = System.currentTimeMillis()
                }
                return false
            }

            3 -> {
                return AndroidWebViewContainer.onTouch(
                    target as AndroidWebViewContainer,
                    v,
                    event
                )
            }

            else -> {
                val ev = event

                return TouchInterceptor.handleTouch(target as TouchInterceptor, v, ev)
            }
        }
    }
}
