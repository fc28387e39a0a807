/*
 * Lists seven languages with a large native ad and logs how many times the screen has been opened.
 * initView reads the saved language from LanguageHelper and builds the list. Only when
 * "is_chosen_lang" is present in prefHelper does it move the saved language to the top, check it
 * and enable the continue image. Taps are handled by StartLanguageSelectionListener and the
 * continue click by ScreenCallback kind 2, both given this activity.
 */
package com.calvetec.charginganimation.chargingapp.feature.language_start

import android.os.Bundle
import app.adapter.LanguageAnimAdapter
import app.adapter.LanguageModel
import app.binding.ActivityLanguageStartBinding
import androidx.viewbinding.ViewBinding
import listener.DebouncedClickListener
import app.listener.StartLanguageSelectionListener
import app.screens.BaseActivity
import app.screens.ScreenCallback
import com.calvetec.charginganimation.chargingapp.R
import app.util.locale.LanguageHelper
import app.util.counter.LaunchCounter
import com.google.firebase.analytics.FirebaseAnalytics

class LanguageStartActivity : BaseActivity<ViewBinding>() {

    var adapter: LanguageAnimAdapter? = null

    var preferredLanguage: String = ""
    var isFirstRun: Boolean = true

    override fun createBinding(): ViewBinding {
        return ActivityLanguageStartBinding.inflate(layoutInflater)
    }


    override fun initView() {
        loadNativeAd(
            (binding as ActivityLanguageStartBinding).frameLayout,
            "native_language",
            "native_language",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top
        )


        FirebaseAnalytics.getInstance(this).logEvent(Bundle(), "language_fo_open")
        // The counter defaults to 1 when the key is missing. Only values 1 to 10 log a numbered
        // event, so 3 logs "language_fo_open_3", while 11 and above log only the plain open event.
        val entranceValue: Int = LaunchCounter.preferences.getInt("language_fo_open", 1)
        if (entranceValue > 0 && entranceValue < 11) {
            val fragname = "language_fo_open_"
            val eventName = "$fragname$entranceValue"
            FirebaseAnalytics.getInstance(this).logEvent(Bundle(), eventName)
        }

        preferredLanguage = LanguageHelper.getLanguage(this)

        val spLanguageList = ArrayList<LanguageModel>()
        spLanguageList.add(LanguageModel("Hindi", "hi", R.drawable.ic_hindi_flag))
        spLanguageList.add(LanguageModel("Spanish", "es", R.drawable.ic_span_flag))
        spLanguageList.add(
            LanguageModel(
                "French",
                "fr",
                R.drawable.ic_french_flag
            )
        )
        spLanguageList.add(
            LanguageModel(
                "German",
                "de",
                R.drawable.ic_german_flag
            )
        )
        spLanguageList.add(
            LanguageModel(
                "Indonesian",
                "in",
                R.drawable.ic_indo_flag
            )
        )
        spLanguageList.add(
            LanguageModel(
                "Portuguese",
                "pt",
                R.drawable.ic_portuguese_flag
            )
        )
        // English is added last, so it stays at the bottom unless it is the saved language and
        // gets moved to the front below.
        spLanguageList.add(LanguageModel("English", "en", R.drawable.ic_english_flag))

        // Without "is_chosen_lang", the continue image stays disabled at 40% alpha and nothing is
        // pre-checked here.
        if (prefHelper.contains("is_chosen_lang")) {
            (binding as ActivityLanguageStartBinding).imageView.isEnabled = true
            (binding as ActivityLanguageStartBinding).imageView.alpha = 1f
            // find takes the first entry with the saved code, and if none matches, the list keeps
            // its built order with nothing checked. With saved "de" the order becomes German,
            // Hindi, Spanish, French, Indonesian, Portuguese, English.
            spLanguageList.find { it.isoLanguage == preferredLanguage }?.let {
                spLanguageList.remove(it)
                spLanguageList.add(0, it)
                it.isChecked = true
                adapter?.selectLanguage(it)
            }
        } else {


            (binding as ActivityLanguageStartBinding).imageView.isEnabled = false
            (binding as ActivityLanguageStartBinding).imageView.alpha = 0.4f
        }

        adapter = LanguageAnimAdapter(
            this, spLanguageList,
            StartLanguageSelectionListener(this)
        )

        (binding as ActivityLanguageStartBinding).recyclerView.adapter = adapter
        (binding as ActivityLanguageStartBinding).imageView.setOnClickListener(DebouncedClickListener(ScreenCallback(this, 2)))
    }

    companion object {
        const val ZERO_CONSTANT = 0
    }
}
