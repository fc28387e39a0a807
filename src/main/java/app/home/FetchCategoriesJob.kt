package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Fetch anim cho từng category song song.
 */
suspend fun fetchCategories(
    scope: CoroutineScope,
    fragment: HomeFragment,
    keywords: List<String>
) {
    // One concurrent coroutine per keyword in the given scope; returns once all finish, at once
    // for an empty list.
    keywords.map { keyword ->
        scope.launch { fetchAnim(fragment, keyword) }
    }.joinAll()
}

/** What HomeFragment calls: fetches every category in the caller's scope and returns when all are done. */
suspend fun CoroutineScope.loadCategoryItems(fragment: HomeFragment, keywords: List<String>) =
    fetchCategories(this, fragment, keywords)
