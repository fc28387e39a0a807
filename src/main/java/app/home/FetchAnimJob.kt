package app.home

import android.util.Log
import app.network.ApiClientHolder
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.model.Anim
import app.util.PreferenceHelper
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch anim cho 1 folder. Nếu lỗi -> cache.
 */
suspend fun fetchAnim(fragment: HomeFragment, prefixCallback: String) {
    try {
        val context = fragment.requireContext()
        val prefHelper = PreferenceHelper(context)
        val apiService = ApiClientHolder.instance.value
        val call = apiService.fetchAnims(prefixCallback)
        
        // Suspends until AnimFetchCallback resumes; an onFailure exception is rethrown here and
        // caught below.
        suspendCoroutine<Unit> { continuation ->
            call.enqueue(
                AnimFetchCallback(
                    continuation,
                    prefHelper,
                    context,
                    prefixCallback,
                )
            )
        }
    } catch (e: Exception) {
        // Any exception, including requireContext on a detached fragment, falls back to
        // keywordCacheJob on the main thread.
        withContext(Dispatchers.Main) {
            keywordCacheJob(fragment, prefixCallback)
        }
    }
}

/**
 * The offline fallback: what the database already holds for the keyword, left as it is (the
 * category list is then read from these rows). Empty once the fragment is gone.
 */
fun keywordCacheJob(fragment: HomeFragment, keyword: String): List<Anim> {
    val context = fragment.context ?: return emptyList()
    val cached = AppDatabase.provider.getDatabase(context).animDao().getByFolder(keyword)
    Log.d("AnimRemoteXXX", "offline: " + cached.size + " cached for " + keyword)
    return cached
}
