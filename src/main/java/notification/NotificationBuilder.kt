/*
 * Collects an alert notification's title, text, priority, sound and flags in mutable fields, and
 * build turns them into a Notification through NotificationCompat.Builder. Callers may set the
 * fields in any order but call build last. From the inner notification object, only the small icon
 * and the FLAG_AUTO_CANCEL bit are carried over.
 */
package notification

import android.app.Notification
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat

/**
 * The alert notification BatteryInfoReceiver fills in field by field; [build] hands it to
 * NotificationCompat.Builder. [notification] holds the small icon and the flags until then.
 */
class NotificationBuilder(private val context: Context, var channelId: String) {
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
    val notification = Notification()
    private var sound: Uri? = null

    fun setSound(uri: Uri?) {
        sound = uri
    }

    fun setFlag(flag: Int, on: Boolean) {
        // Sets or clears only the given bits, so the others are kept: flags 0b101 with
        // setFlag(0b100, false) gives 0b001, and setFlag(0b010, true) then gives 0b011.
        notification.flags = if (on) notification.flags or flag else notification.flags and flag.inv()
    }

    /**
     * The icon is read from notification.icon, which stays 0 unless a caller sets it.
     */
    fun build(): Notification = NotificationCompat.Builder(context, channelId)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setPriority(priority)
        .setSmallIcon(notification.icon)
        .setSound(sound)
        .setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        .build()

    companion object {
        // The limit counts chars, not bytes, so a 6000-char text keeps its first 5120 chars.
        private const val MAX_LENGTH = 5 * 1024

        /** Cuts a text to the length a notification keeps (5 KiB), as NotificationCompat does. */
        @JvmStatic
        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
    }
}
