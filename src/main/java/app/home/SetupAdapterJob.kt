package app.home

import android.view.View

/**
 * Hiển thị adapter RecyclerView sau khi load xong.
 */
suspend fun setupAdapter(fragment: HomeFragment) {
    // Item clicks go through HomeClickHandler kind 3, which takes its Anim branch; the progress
    // bar hides once the adapter is set.
    fragment.imageLoader = AnimAdapter(
        fragment.requireActivity(),
        fragment.categories
    ) { p1 -> HomeClickHandler(fragment, 3).invoke(p1) }
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.recyclerView.adapter = fragment.imageLoader
}
