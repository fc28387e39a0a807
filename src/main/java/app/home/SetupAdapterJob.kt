package app.home

import android.view.View

/**
 * Hiển thị adapter RecyclerView sau khi load xong.
 */
suspend fun setupAdapter(fragment: HomeFragment) {
    // Item clicks go through HomeClickHandler kind 3, which takes its Anim branch; the progress
    // bar hides once the adapter is set.
    fragment.animAdapter = AnimAdapter(
        fragment.requireActivity(),
        fragment.categories
    ) { anim -> HomeClickHandler(fragment, 3).invoke(anim) }
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.recyclerView.adapter = fragment.animAdapter
}
