/*
 * A non-cancellable bottom sheet walks the user through two steps: granting media or storage and
 * notification permissions, then confirming. Step 1 either asks for the permissions or opens app
 * settings. onResume checks the permissions each time the sheet comes back into view, so a grant
 * made in the system prompt or in settings unlocks step 2. Step 2 switches to a final view with a
 * Got it button. That button saves a flag, calls onGotItListener and closes the sheet. The binding
 * is created in onCreateView, and every later callback depends on it.
 */
package app.dialog

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import app.binding.ActivatePermissionBinding
import app.callback.DismissCallback
import app.fonts.FontLoader
import app.screens.BaseActivity
import app.utils.AppUtils
import app.extensions.setSafeClickListener

import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.calvetec.charginganimation.chargingapp.R
import app.util.PreferenceHelper
import app.util.locale.LanguageHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import listener.CustomTypefaceSpan

class ActivatePermissionDialog : BottomSheetDialogFragment() {
    private lateinit var binding: ActivatePermissionBinding
    private lateinit var prefHelper: PreferenceHelper
    /**
     * Stays null unless the host sets it; it is only invoked from the Got it click, just before
     * dismiss.
     */
    var onGotItListener: DismissCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that the language setting is in place before the fragment
        // finishes creating itself.
        LanguageHelper.applyLanguage(requireContext())
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the sheet, so the Got it button is the
        // only path to dismiss().
        isCancelable = false
        prefHelper = PreferenceHelper(requireContext())
        setStyle(STYLE_DEFAULT, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and kept in the lateinit field; touching binding before this
        // point throws.
        ActivatePermissionBinding.inflate(layoutInflater, null, false).also { binding = it }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resume also happens on return from the system permission prompt or from settings, so
        // this check is how the sheet learns of a grant. Nothing changes if any permission is
        // still missing.
        if (AppUtils.hasAllPermissions(requireActivity())) {
            binding.ivCounter1.setImageResource(R.drawable.step_done)
            binding.layoutStep2.setBackgroundResource(R.drawable.bg_activate_per_select)
            binding.ivCounter2.setImageResource(R.drawable.counter_2_selected)
            binding.tvStep2.setTextColor(Color.WHITE)
            binding.ivActivatePer.setImageResource(R.drawable.iv_activate_per_step2)
            binding.tvDesc1.visibility = View.GONE
            binding.layoutStep2.isEnabled = true
            binding.layoutDescStep2.visibility = View.VISIBLE
            binding.layoutDescStep2.visibility = View.VISIBLE
            binding.tvDesc3.visibility = View.GONE
            binding.layoutStep.visibility = View.VISIBLE
            binding.tvGotIt.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assumes the host activity is a BaseActivity; any other host fails this cast.
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity<*>).loadNativeAd(
            binding.frAds,
            "native_bottom",
            "native_bottom",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top
        )

        // Stays disabled until onResume, which runs after this, finds all permissions granted and
        // enables it.
        binding.layoutStep2.isEnabled = false

        val contentStep1 = getString(R.string.content_step1)
        val appName = getString(R.string.app_name)
        val spannableString = SpannableStringBuilder()
        val fontLatoBold = FontLoader.load(R.font.lato_bold, requireContext())
        val fontLato = FontLoader.load(R.font.lato_regular, requireContext())
        val boldColor = Color.parseColor("#FFFFFF")
        val boldSpan = ForegroundColorSpan(boldColor)
        // This builds "<app name> <content>". The name gets the bold font and full white, and the
        // rest gets the regular font and a translucent white. For example, with a name "Ab" and
        // content "x", the text is "Ab x": the first color span covers 0–2 and the second covers
        // 2–4, space included.
        spannableString.append(
            appName,
            CustomTypefaceSpan(fontLatoBold!!),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            boldSpan,
            0,
            appName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val normalColor = Color.parseColor("#99FFFFFF")
        val normalSpan = ForegroundColorSpan(normalColor)

        spannableString.append(
            " $contentStep1",
            CustomTypefaceSpan(fontLato!!),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            normalSpan,
            appName.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc1.text = spannableString

        // Request the permissions while the system still shows the prompt, otherwise send the user to settings.
        binding.layoutStep1.setSafeClickListener {
            if (AppUtils.isTiramisuOrAbove()) {
                // The rationale check returns true only after an earlier denial. So after one
                // refusal, the next tap goes to settings rather than asking again.
                if (!(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
                    && !(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    // Requested through the fragment with code 1111; no result callback is used,
                    // and the sheet reacts on the following onResume instead.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.POST_NOTIFICATIONS
                        ), 1111
                    )
                } else {
                    // Called before leaving for settings, so the return to this activity class is
                    // left out of the app-open resume handling.
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(requireActivity().javaClass)
                    AppUtils.openAppSettings(requireActivity())
                }
            } else {
                if (!(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !(requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1111
                    )
                } else {
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(requireActivity().javaClass)
                    AppUtils.openAppSettings(requireActivity())
                }
            }
        }

        // Can only be clicked after onResume has enabled it. It hides the step list and
        // descriptions and shows tvDesc3 and the Got it button.
        binding.layoutStep2.setSafeClickListener {
            binding.title.text = getString(R.string.let_start)
            binding.ivActivatePer.setImageResource(R.drawable.ic_permission_success)
            binding.tvDesc1.visibility = View.GONE
            binding.layoutDescStep2.visibility = View.GONE
            binding.tvDesc3.visibility = View.VISIBLE
            binding.layoutStep.visibility = View.GONE
            binding.tvGotIt.visibility = View.VISIBLE
        }

        binding.tvGotIt.setSafeClickListener {
            // The flag is saved before the listener runs and before dismiss(), so the listener can
            // already read it.
            prefHelper.putBoolean("got_it_activate", true)
            onGotItListener?.invoke()
            dismiss()
        }

    }

    companion object {
        /**
         * Holds the same value as DialogFragment.STYLE_NORMAL and is passed to setStyle together
         * with the BaseDialog theme.
         */
        const val STYLE_DEFAULT = 0
    }

}
