package l2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import g.o_2

/** A ViewPager2 fragment adapter whose pages come from [c] (FragmentStateAdapter.createFragment). */
abstract class e_2(host: o_2) : FragmentStateAdapter(host) {
    abstract fun c(position: Int): Fragment

    final override fun createFragment(position: Int): Fragment = c(position)
}
