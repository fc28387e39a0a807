/*
 * Keeps MainActivity's bottom navigation in step with its ViewPager2. On every page change it
 * restyles all tabs from 0 to lastTab through MainActivity's static helpers: the current page's
 * tab gets its own selected icon, and every other tab gets the shared unselected icon.
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity

/**
 * Styles MainActivity's nav items for the shown page: the page's own tab gets the selected look,
 * tabs 0 to [lastTab] other than it the unselected one.
 */
class PageChangeCallback(
    private val activity: MainActivity,
    private val lastTab: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val binding = activity.binding
        // Every tab is restyled, not just the old and new ones, so the bar is correct even after a
        // jump across several pages.
        for (tab in 0..lastTab) {
            // Indices above 2 all map to the Setting views, so with lastTab 3 the tabs are 0 Home,
            // 1 Alarm, 2 Gallery and 3 Setting.
            val icon = when (tab) { 0 -> binding.icHome; 1 -> binding.icAlarm; 2 -> binding.icGallery; else -> binding.icSetting }
            val label = when (tab) { 0 -> binding.tvHomeSelected; 1 -> binding.tvAlarmSelected; 2 -> binding.tvGallerySelected; else -> binding.tvSettingSelected }
            val plainLabel = when (tab) { 0 -> binding.tvHome; 1 -> binding.tvAlarm; 2 -> binding.tvGallery; else -> binding.tvSetting }
            if (tab == position) {
                MainActivity.showSelectedTab(activity, icon, label, plainLabel, SELECTED_ICONS[tab])
            } else {
                MainActivity.showUnselectedTab(activity, icon, label, plainLabel, R.drawable.ic_tab_unselected)
            }
        }
    }

    companion object {
        private val SELECTED_ICONS = intArrayOf(
            R.drawable.ic_tab_home_selected,
            R.drawable.ic_tab_alarm_selected,
            R.drawable.ic_tab_gallery_selected,
            R.drawable.ic_tab_setting_selected,
        )
    }
}
