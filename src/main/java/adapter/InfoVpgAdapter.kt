/*
 * Supplies a ViewPager2 with exactly two fragment pages, creating a new fragment each time the
 * pager asks for a position; FragmentStateAdapter saves and restores those fragments' state
 * itself.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvetec.charginganimation.chargingapp.feature.info.ui.BatteryInfoFragment
import com.calvetec.charginganimation.chargingapp.feature.info.ui.DeviceInfoFragment

/**
 * The Info screen's pages: 0 the battery, 1 the device. [kind] is the caller's page set; the
 * info pages (kind 0, as InfoActivity passes) are the only one.
 */
class InfoVpgAdapter(activity: FragmentActivity, val kind: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 yields the device page; getItemCount keeps positions to 0 and 1.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) BatteryInfoFragment() else DeviceInfoFragment()
}
