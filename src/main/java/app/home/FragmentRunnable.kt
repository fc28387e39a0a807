/*
 * Runs the one follow-up action that kind 0 names: reloading the Home categories.
 */
package app.home

/** Kind 0: shows the Home list again (after an unlock), if the page still has its view. */
class FragmentRunnable(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing. The checks stop a reload after the fragment was removed or
        // lost its view.
        if (kind == 0 && fragment.isAdded && fragment.view != null) fragment.loadCategories()
    }
}
