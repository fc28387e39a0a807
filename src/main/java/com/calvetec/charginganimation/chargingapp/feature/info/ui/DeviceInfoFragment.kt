/*
 * Fills the device page each time its view is created: the layout is inflated, and three text
 * views get format strings filled from static Build fields, which do not change while the app
 * runs, so nothing is refreshed later.
 */
package com.calvetec.charginganimation.chargingapp.feature.info.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calvetec.charginganimation.chargingapp.R

/**
 * Info page 1: the device's maker, model, Android version and hardware, read from Build.
 */
class DeviceInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_device_info, container, false)
        root.findViewById<TextView>(R.id.tv_device_model).text =
            getString(R.string.info_device_model, Build.MANUFACTURER, Build.MODEL)
        root.findViewById<TextView>(R.id.tv_device_android).text =
            getString(R.string.info_device_android, Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
        root.findViewById<TextView>(R.id.tv_device_hardware).text =
            getString(R.string.info_device_hardware, Build.HARDWARE)
        return root
    }
}
