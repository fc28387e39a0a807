/*
 * Shows one category's animations in a three-column grid, on the page that opens from a category
 * title. The category comes from the "title" argument. It is looked up in the categories of the
 * HomeFragment found in the activity's fragment manager. Items use AnimItemAdapter, and clicks go
 * through HomeClickHandler kind 3, as on Home.
 */
package app.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.charginganimation.chargingapp.R

/**
 * The page a category title opens (nav destination categoryDetailFragment, argument "title"):
 * that category's animations from the Home list, with the same item views and clicks.
 */
class CategoryDetailFragment : Fragment(R.layout.fragment_category_detail) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty title. That matches no category unless one is named
        // "".
        val title = arguments?.getString("title").orEmpty()
        view.findViewById<TextView>(R.id.tv_detail_title).text = title
        // Only the fragments directly in the activity's manager are searched. If no HomeFragment
        // is there, home is null.
        val home = requireActivity().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        // The first type-0 category whose name equals the title wins. With no Home page or no
        // match, the grid is empty.
        val anims = home?.categories?.firstOrNull { it.type == TypeView.TYPE_IMAGE && it.name == title }?.list.orEmpty()
        view.findViewById<RecyclerView>(R.id.rcv_detail).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            // Without a Home page a click does nothing, because the handler needs the fragment.
            adapter = AnimItemAdapter(anims) { anim -> home?.let { HomeClickHandler(it, 3).invoke(anim) } }
        }
    }
}
