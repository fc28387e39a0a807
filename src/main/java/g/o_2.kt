package g

import androidx.fragment.app.FragmentActivity

/** The activity that hosts a pager adapter (MainPagerAdapter's host): AndroidX's FragmentActivity. */
typealias o_2 = FragmentActivity
