package app.home

import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.calvetec.charginganimation.chargingapp.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Loads the items of every category in parallel and labels each list with its localized title
class CategoriesBuilder(
    private val categories: MutableList<Category>,
    private val categoryNames: List<String>,
    private val fragment: HomeFragment
) {
    /**
     * Returns the same list object passed in as `categories`, refilled in place.
     */
    suspend fun build(): List<Category> {
        val deferreds = mutableListOf<Deferred<List<ItemData>>>()
        // coroutineScope returns only after every child coroutine started inside it has finished.
        coroutineScope {
            populateDeferreds(categoryNames, deferreds, fragment)
        }
        // With no deferreds this yields an empty list, and the first index below then throws
        // IndexOutOfBoundsException.
        val lists = deferreds.takeIf { it.isNotEmpty() }?.awaitAll() ?: emptyList()
        // Cleared so a repeated build does not append a second set of categories.
        categories.clear()

        // Titles are matched to lists only by position, so there must be exactly nine lists in
        // this order.
        categories.add(Category(fragment.getString(R.string.christmas), lists[0]))
        categories.add(Category(fragment.getString(R.string.valentine), lists[1]))
        categories.add(Category(fragment.getString(R.string.cute), lists[2]))
        categories.add(Category(fragment.getString(R.string.heart), lists[3]))
        categories.add(Category(fragment.getString(R.string.lofi), lists[4]))
        categories.add(Category(fragment.getString(R.string.art), lists[5]))
        categories.add(Category(fragment.getString(R.string.power), lists[6]))
        categories.add(Category(fragment.getString(R.string.neon), lists[7]))
        categories.add(Category(fragment.getString(R.string.all), lists[8]))

        return categories
    }
}

/** The items of one category list. */
typealias ItemData = Anim

/** Starts one database query per category name, in order, each a deferred list of its items. */
fun CoroutineScope.populateDeferreds(
    names: List<String>,
    deferreds: MutableList<Deferred<List<ItemData>>>,
    fragment: HomeFragment
) {
    names.mapTo(deferreds) { name -> async { queryAnims(fragment, name) } }
}
