/*
 * Lets the user change the app language from a fixed list of seven, then saves the choice and
 * opens MainActivity. initView picks the starting selection from the system locale and the saved
 * language, marks the saved entry checked, and builds the adapter with this activity as its
 * LanguageSelectionListener. Taps arrive in onLanguageSelected, which updates both the adapter and
 * selectedLanguage, and ivDone later reads selectedLanguage. The back arrow reaches the default
 * back handling through ScreenCallback and the companion, and a banner ad is requested on every
 * resume.
 */
package com.calvetec.charginganimation.chargingapp.feature.language

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import android.view.View
import app.adapter.LanguageAnimAdapter
import app.adapter.LanguageModel
import app.adapter.LanguageSelectionListener
import androidx.viewbinding.ViewBinding
import app.binding.RelativeFrameRecyclerBinding
import listener.DebouncedClickListener
import app.screens.BaseActivity
import app.screens.ScreenCallback
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import app.util.locale.LanguageHelper

class LanguageActivity : BaseActivity<ViewBinding>(), LanguageSelectionListener {
    var adapter: LanguageAnimAdapter? = null
    var preferences: SharedPreferences? = null
    /**
     * Placeholder with empty codes. initView replaces it only when the system language is not in
     * the list or an entry matches LanguageHelper.getLanguage; otherwise ivDone passes this placeholder's code on.
     */
    var selectedLanguage = LanguageModel("", "", 0)
    /**
     * Keeps the adapter's highlight and the value that ivDone saves in step. The adapter stays
     * null until initView builds it.
     */
    override fun onLanguageSelected(data: LanguageModel) {
        adapter?.selectLanguage(data)
        selectedLanguage = data
    }

    /**
     * Runs LanguageHelper.saveLanguage with the chosen code, then LanguageHelper.applyLanguage, then opens MainActivity. finish() keeps this
     * screen off the back stack.
     */
    fun ivDone(v: View) {
        LanguageHelper.saveLanguage(this, selectedLanguage.isoLanguage)
        LanguageHelper.applyLanguage(this)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun createBinding(): ViewBinding {
        return RelativeFrameRecyclerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        preferences = getSharedPreferences("MY_PRE", MODE_PRIVATE)


        val spLanguageList = ArrayList(
            listOf(
                LanguageModel(
                    "English",
                    "en",
                    R.drawable.ic_english_flag
                ),
                LanguageModel("Hindi", "hi", R.drawable.ic_hindi_flag),
                LanguageModel("Spanish", "es", R.drawable.ic_span_flag),
                LanguageModel(
                    "French",
                    "fr",
                    R.drawable.ic_french_flag
                ),
                LanguageModel(
                    "German",
                    "de",
                    R.drawable.ic_german_flag
                ),
                LanguageModel(
                    "Indonesian",
                    "in",
                    R.drawable.ic_indo_flag
                ),
                LanguageModel(
                    "Portuguese",
                    "pt",
                    R.drawable.ic_portuguese_flag
                )
            )
        )
        val defLang = LanguageHelper.getLanguage(this)
        val languageToLoad: String
        languageToLoad = Resources.getSystem().configuration.locales[0].language
        // Falls back to English only when the system language has no entry in the list. For
        // example, system "ja" selects English, while system "fr" leaves the selection as it was.
        if (spLanguageList.count { it.isoLanguage == languageToLoad } == 0) {
            selectedLanguage =
                LanguageModel(
                    "English",
                    "en",
                    R.drawable.ic_english_flag
                )
            adapter?.selectLanguage(selectedLanguage)
        }
        // A match with the saved language overrides the fallback, so with system "ja" and saved
        // "de" the selection ends as German. If several entries matched, the last one would win.
        for (i in spLanguageList) {
            if (i.isoLanguage == LanguageHelper.getLanguage(this)) {
                selectedLanguage = i
            }
        }
        Log.e("", "setLanguageDefault: $defLang")
        // With "nativeLanguage" set, the saved entry is only marked checked and the order stays.
        // Otherwise it is also moved to the front. The break comes right after the remove and add,
        // so the shifted indices are never read again. Saved "fr" at index 3 gives French,
        // English, Hindi, Spanish, German, Indonesian, Portuguese.
        for (i in spLanguageList.indices) {
            if (preferences!!.getBoolean("nativeLanguage", false)) {
                if (defLang == spLanguageList[i].isoLanguage) {
                    spLanguageList[i].isChecked = true
                }
            } else {
                if (defLang == spLanguageList[i].isoLanguage) {
                    spLanguageList[i].isChecked = true

                    val item = spLanguageList[i]
                    spLanguageList.remove(spLanguageList[i])
                    spLanguageList.add(0, item)
                    break
                }
            }
        }
        // Built after the list is reordered, so the adapter receives the final order and checked
        // flags.
        adapter = LanguageAnimAdapter(this, spLanguageList, this)
        (binding as RelativeFrameRecyclerBinding).recyclerView.adapter = adapter
        (binding as RelativeFrameRecyclerBinding).imageView.setOnClickListener(DebouncedClickListener(ScreenCallback(this, 1)))


    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the banner is requested again each time this screen returns to
        // the front.
        loadBanner(this, this, (binding as RelativeFrameRecyclerBinding).frameLayout)

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    // Lets the companion reach the default back handling, skipping this class's override
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    // ScreenCallback kind 1 (the back arrow) calls this on the instance
    fun callBackPressed() = callBackPressed(this)

    companion object {
        fun callBackPressed(activity: LanguageActivity) {
            activity.superOnBackPressed()
        }
    }
}
