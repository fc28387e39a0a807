/*
 * Shows the info pager with a battery tab and a device tab, and bolds the label of whichever tab
 * is current. Swiping reaches the page-change callback, which updates the labels. Tapping a tab
 * scrolls the pager and sets the labels directly. Both paths leave one label bold and the other
 * normal. onResume loads a banner into the collapsible container.
 */
package com.calvetec.charginganimation.chargingapp.feature.info.ui

import android.graphics.Typeface

import androidx.viewpager2.widget.ViewPager2

import adapter.InfoVpgAdapter

import app.screens.BaseActivity

import databinding.ActivityInfoBinding

import listener.DebouncedClickListener

class InfoActivity : BaseActivity<ActivityInfoBinding>() {

    override fun createBinding(): ActivityInfoBinding {
        return ActivityInfoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val adapter = InfoVpgAdapter(this, 0)

        binding.vpgInfo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 is the battery tab, and every other position counts as the device tab, so
                // a third page would also show the device label as bold.
                when (position){
                    0 -> {
                        binding.tabBatterySelected.setTypeface(null, Typeface.BOLD)
                        binding.tabDeviceSelected.setTypeface(null, Typeface.NORMAL)
                    }
                    else ->{
                        binding.tabBatterySelected.setTypeface(null, Typeface.NORMAL)
                        binding.tabDeviceSelected.setTypeface(null, Typeface.BOLD)
                    }
                }
            }}
        )

        binding.vpgInfo.adapter = adapter
        binding.icBack.setOnClickListener(DebouncedClickListener { onBackPressed() })
        // The click sets the typefaces at once instead of waiting for the smooth scroll, and
        // onPageSelected then sets the same values again when the page changes.
        binding.layoutBattery.setOnClickListener(DebouncedClickListener {
            binding.vpgInfo.setCurrentItem(0, true);
            binding.tabBatterySelected.setTypeface(null, Typeface.BOLD)
            binding.tabDeviceSelected.setTypeface(null, Typeface.NORMAL)
        })
        binding.layoutDevice.setOnClickListener(DebouncedClickListener {
            binding.vpgInfo.setCurrentItem(1, true);
            binding.tabBatterySelected.setTypeface(null, Typeface.NORMAL)
            binding.tabDeviceSelected.setTypeface(null, Typeface.BOLD)

        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the activity returns to
        // the foreground.
        loadBanner(this, this, binding.collapsibleBannerContainerView)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
