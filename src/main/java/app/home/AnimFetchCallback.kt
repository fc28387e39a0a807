/*
 * Syncs the anim list fetched for one category into the Room anim table, then resumes the
 * coroutine that fetchAnim suspended on. A failure resumes that coroutine with the throwable, so
 * fetchAnim's catch falls back to the cached rows. Any response resumes it normally after the
 * database work, even one with a null body. The isWatchAds flag written here decides what a tap
 * does in HomeClickHandler: 0 shows an interstitial before the preview, and 1 takes the rewarded
 * path.
 */
package app.home

import android.content.Context
import android.util.Log
import com.welvora.library.organic.TechManager
import com.welvora.library.ump.AdsConsentManager
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.model.Anim
import app.util.PreferenceHelper
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback cho Retrofit onResponse/onFailure.
 */
class AnimFetchCallback(
    private val continuation: Continuation<Unit>,
    private val prefHelper: PreferenceHelper,
    private val context: Context,
    private val category: String
) : Callback<List<Anim>> {

    /**
     * The stack trace is printed and the throwable is passed on, and nothing is written to the
     * database.
     */
    override fun onFailure(call: Call<List<Anim>>, t: Throwable) {
        t.printStackTrace()
        Log.d("AnimRemoteXXX", "onFailure: " + Unit + " ")

        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<List<Anim>>, res: Response<List<Anim>>) {
        val body = res.body()
        // A null body skips every database step but still reaches the resume at the end.
        if (body != null) {
            // With unlock_reward set, every fetched item is stored or updated as free (isWatchAds
            // 0).
            val isRemoveAds = prefHelper.getBoolean("unlock_reward")

            if (isRemoveAds) {
                val existing = AppDatabase.provider.getDatabase(
                    context
                ).animDao().getByFolder(category)
                // An empty folder gets one new row per item, built from its link and this
                // category. Existing rows are only updated by link, so no duplicate rows are
                // added.
                if (existing.isEmpty()) {
                    // Insert vào Room nếu folder rỗng
                    body.forEachIndexed { _, anim ->
                        anim.isWatchAds = 0
                        AppDatabase.provider.getDatabase(context).animDao().insertAnim(
                            Anim(
                                0,
                                anim.link,
                                "",
                                0,
                                category,
                                0,
                                anim.isWatchAds
                            )
                        )
                    }
                } else {
                    body.forEachIndexed { _, anim ->
                        AppDatabase.provider.getDatabase(context).animDao().updateWatchAds(0, anim.link)
                    }
                }
            } else {

                // Per-item locking applies when getConsentResult is true or isTech is false.
                // Otherwise the last branch treats every item as free, like the unlock_reward
                // case.
                if (AdsConsentManager.getConsentResult(context) || !TechManager.getInstance().isTech(
                        context
                    )
                ) {
                    val prefs = context.getSharedPreferences("share_preference_app", Context.MODE_PRIVATE)
                    // Unset keys read as -1, which never equals a real day of the year or a year.
                    val lastDay = prefs.getInt("last_day", -1)
                    val lastYear = prefs.getInt("last_year", -1)
                    val curDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    val curYear = Calendar.getInstance().get(Calendar.YEAR)

                    // item đầu tiên isWatchAds=0, item thứ 2 (i=1) isWatchAds=1, ...
                    if (lastDay != curDay && lastYear != curYear) {
                        // This branch runs only when both the stored day and the stored year
                        // differ from today's, which is true while the keys are unset.
                        val existing = AppDatabase.provider.getDatabase(
                            context
                        ).animDao().getByFolder(category)
                        // Existing rows are relocked by link. An item unlocked earlier by a
                        // rewarded ad gets flag 1 again unless it is first in the list; for three
                        // items the flags become 0, 1, 1.
                        if (existing.isNotEmpty()) {
                            body.forEachIndexed { i, anim ->
                                anim.isWatchAds = if (i > 0) 1 else 0
                                AppDatabase.provider.getDatabase(
                                    context
                                ).animDao().updateWatchAds(anim.isWatchAds, anim.link)
                            }
                        } else {
                            body.forEachIndexed { i, anim ->
                                anim.isWatchAds = if (i > 0) 1 else 0
                                // On an empty folder, the fetched object itself is inserted with
                                // its new flag, not a rebuilt copy.
                                AppDatabase.provider.getDatabase(context).animDao().insertAnim(anim)
                            }
                        }
                    } else {
                        // When the stored day or year matches today's, existing rows keep their
                        // flags. Only an empty folder is filled, with the same first-item-free
                        // pattern.
                        val existing = AppDatabase.provider.getDatabase(
                            context
                        ).animDao().getByFolder(category)
                        if (existing.isEmpty()) {
                            body.forEachIndexed { i, anim ->
                                anim.isWatchAds = if (i > 0) 1 else 0
                                AppDatabase.provider.getDatabase(
                                    context
                                ).animDao().insertAnim(Anim(0, anim.link, "", 0, category, 0, 
                                    anim.isWatchAds
                                ))
                            }
                        }
                    }
                } else {
                    // Thiết bị tech và consent chưa grant: giống isRemoveAds
                    val existing = AppDatabase.provider.getDatabase(
                        context
                    ).animDao().getByFolder(category)
                    // Same as the unlock_reward branch: an empty folder gets free rows, and
                    // otherwise each row matching a fetched link has its flag cleared.
                    if (existing.isEmpty()) {
                        body.forEachIndexed { _, anim ->
                            anim.isWatchAds = 0
                            AppDatabase.provider.getDatabase(context).animDao().insertAnim(
                                Anim(0, anim.link, "", 0, category, 0, anim.isWatchAds)
                            )
                        }
                    } else {
                        body.forEachIndexed { _, anim ->
                            AppDatabase.provider.getDatabase(context).animDao().updateWatchAds(
                                0,
                                anim.link
                            )
                        }
                    }
                }
            }
        }
        // This is the single resume for a response. Resuming a continuation twice throws, so no
        // branch above may resume early.
        continuation.resume(Unit)
    }
}
