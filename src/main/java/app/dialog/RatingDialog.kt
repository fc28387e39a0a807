/*
 * Builds the rating dialog from dialog_rating and wires the star bar, the two faces and the two
 * buttons in its init block. Which way a button goes depends on the state when the click comes. If
 * callback is non-null, RatingClickListener handles the click, with 0 for submit and 1 for "not
 * now". Otherwise submit passes the current star value to onRatingListener. Both properties can be
 * set after construction, because they are read at click time.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.RatingBar
import com.calvetec.charginganimation.chargingapp.R

/**
 * The rating prompt (Settings and the tutorial): stars, a like/dislike face and the submit and
 * "not now" buttons. A host that sets [callback] (a RatingDismissCallback) gets RatingClickListener's
 * handling; without it, submit hands the rating to [onRatingListener] and "not now" only closes.
 */
class RatingDialog(context: Context) : Dialog(context) {

    fun interface RatingCallback {
        fun onRating(rating: Float)
    }

    /**
     * Only whether this is null is checked here. Its type is left as Any?.
     */
    var callback: Any? = null
    var onRatingListener: RatingCallback? = null

    val ratingBar: RatingBar
    val likeIcon: View
    val dislikeIcon: View

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rating)
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ratingBar = findViewById(R.id.rating_bar)
        likeIcon = findViewById(R.id.iv_like)
        dislikeIcon = findViewById(R.id.iv_dislike)
        // The face follows the stars: like above 3, dislike otherwise.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            likeIcon.visibility = if (rating > 3f) View.VISIBLE else View.GONE
            // Exactly three stars counts as dislike: 3.0 shows the dislike face and 3.5 the like
            // face. One face is visible at a time.
            dislikeIcon.visibility = if (rating > 3f) View.GONE else View.VISIBLE
        }
        // In the listener branch the dialog stays open. Closing it is left to onRatingListener.
        findViewById<View>(R.id.tv_submit).setOnClickListener { v ->
            if (callback != null) RatingClickListener(this, 0).onClick(v)
            else onRatingListener?.onRating(ratingBar.rating)
        }
        // Without a callback, "not now" only dismisses, and no rating is reported.
        findViewById<View>(R.id.tv_not_now).setOnClickListener { v ->
            if (callback != null) RatingClickListener(this, 1).onClick(v) else dismiss()
        }
    }
}
