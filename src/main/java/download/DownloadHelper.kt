/*
 * Resolves the DownloadManager once at construction and answers, for a completion intent, whether
 * the reported download ended successfully by querying its row.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent

/** The system DownloadManager with the context it serves. */
class DownloadHelper(val context: Context) {
    val manager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /** Whether the download that [intent] (ACTION_DOWNLOAD_COMPLETE) reports ended successfully. */
    fun succeeded(intent: Intent?): Boolean {
        // A null intent and a missing extra both become -1, which is treated as no download.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
        if (id == -1L) return false
        // A null cursor, an empty result or a missing status column all give false; use closes the
        // cursor on every path, including the return inside.
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            val column = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            return cursor.moveToFirst() && column >= 0 &&
                cursor.getInt(column) == DownloadManager.STATUS_SUCCESSFUL
        }
        return false
    }
}
