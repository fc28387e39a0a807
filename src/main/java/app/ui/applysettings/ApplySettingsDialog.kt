/*
 * Dialog in which the user picks a display duration and a close method before applying an
 * animation. onCreateView inflates the binding, shows the default labels and reads the animation
 * path from the arguments. onViewCreated then builds the two option lists, their adapters and the
 * click listeners, and asks the host activity to load a native ad. Tapping an icon switches which
 * option list is visible, Cancel dismisses, and Next writes a duration in milliseconds to the
 * activity, runs ApplyClickHandler and dismisses. The host must be a BaseActivity, because both
 * the ad load and Next cast to it.
 */
package app.ui.applysettings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import base.BaseActivity
import com.calvetec.charginganimation.chargingapp.R
import app.util.locale.LanguageHelper
import app.util.PreferenceHelper
import app.binding.ApplySettingBinding
import listener.DebouncedClickListener

class ApplySettingsDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ApplySettingBinding
    var timeAdapter: SettingsAdapter? = null
    var closeAdapter: SettingsAdapter? = null
    /**
     * Both option lists are filled only by initialize and then handed to their adapters.
     */
    private val timeOptions = ArrayList<ApplySetting>()
    private val closeOptions = ArrayList<ApplySetting>()
    var timeText = ""
    var closeMethodText = ""
    lateinit var prefHelper: PreferenceHelper
    var closeMethodIndex = 1
    var selectedTimeIndex = 0
    var animPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any string lookup this dialog makes.
        LanguageHelper.applyLanguage(requireContext())
        super.onCreate(savedInstanceState)
        // With no frame, the BaseDialog style and the inflated layout supply the dialog's whole
        // look.
        setStyle(STYLE_NO_FRAME, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ApplySettingBinding.inflate(layoutInflater, null, false)

        // These defaults match the entries that initialize marks as selected: 10 seconds and
        // single tap.
        timeText = "10" + " " + requireContext().getString(R.string.seconds)
        closeMethodText = requireContext().getString(R.string.single_tap_to_hide)

        with(binding) {
            tvTime.text = this@ApplySettingsDialog.timeText
            tvMethod.text = this@ApplySettingsDialog.closeMethodText
        }

        // If the argument is absent, it.toString() on null gives the string "null", so animPath is
        // never null.
        arguments?.getString("anim_path")
            .also { animPath = it.toString() }
            .also { Log.i("dssds",animPath) }
        prefHelper = PreferenceHelper(requireContext())

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The width leaves 16 dp on each side: at 1080 px and density 3, 1080 - 96 = 984 px.
        dialog?.window?.setLayout(
            (this.resources.displayMetrics.widthPixels - this.resources.displayMetrics.density * 32).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Option ids run from NONE upward: 0 to 5 for durations and 0 to 1 for close methods.
     */
    private fun initialize() {

        // Time duration options
        timeOptions.add(
            ApplySetting(
                NONE,
                "5" + " " + getString(R.string.seconds),
                false
            )
        )
        // Only this duration entry starts selected, which matches the 10-second default label.
        timeOptions.add(
            ApplySetting(
                NONE + 1,
                "10" + " " + getString(R.string.seconds),
                true
            )
        )
        timeOptions.add(
            ApplySetting(
                NONE + 2,
                "15" + " " + getString(R.string.seconds),
                false
            )
        )
        timeOptions.add(
            ApplySetting(
                NONE + 3,
                "20" + " " + getString(R.string.seconds),
                false
            )
        )
        timeOptions.add(
            ApplySetting(
                NONE + 4,
                "25" + " " + getString(R.string.seconds),
                false
            )
        )
        timeOptions.add(
            ApplySetting(
                NONE + 5,
                "30" + " " + getString(R.string.seconds),
                false
            )
        )

        // Single tap starts selected, which matches the closeMethodText default.
        closeOptions.add(
            ApplySetting(
                NONE,
                getString(R.string.single_tap_to_hide),
                true
            )
        )
        closeOptions.add(
            ApplySetting(
                NONE + 1,
                getString(R.string.double_tap_to_hide),
                false
            )
        )

        // Each listener gets this dialog plus 0 for the time list or 1 for the close list.
        timeAdapter =
            SettingsAdapter(timeOptions, ChoiceSelectListener(this@ApplySettingsDialog, 0))
        closeAdapter =
            SettingsAdapter(closeOptions, ChoiceSelectListener(this@ApplySettingsDialog,1))

        with(binding) {
            // All four clickable views share handleClick, which dispatches on the view id.
            tvCancel.setOnClickListener(DebouncedClickListener{ handleClick(it) })
            tvNext.setOnClickListener(DebouncedClickListener{ handleClick(it) })

            with(layoutChooseTime) {
                recyclerView.adapter = timeAdapter
            }

            with(layoutClose) {
                recyclerView.adapter = closeAdapter
            }

            icChooseTime.setOnClickListener(DebouncedClickListener{ handleClick(it) })
            icCloseMethod.setOnClickListener(DebouncedClickListener{ handleClick(it) })
        }

        (requireActivity() as BaseActivity<*>).loadNativeAd(
            binding.frAds,
            "native_bottom",
            "native_bottom",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top
        )
    }

    private fun handleClick(view: View?) {

        // A null view has a null id, so it matches no branch and nothing happens.
        when (view?.id) {

            R.id.tv_cancel -> {
                dismiss()
            }

            R.id.tv_next -> {

                val requireActivity = requireActivity() as BaseActivity<*>
                when (closeMethodIndex){
                    0 -> 5000
                    1 -> 10000
                    2 -> 15000
                    3 -> 20000
                    4 -> 25000
                    5 -> 30000
                    else -> 10000
                }.also { requireActivity.selectedDuration = it }
                // selectedDuration is already set on the activity before ApplyClickHandler runs,
                // and the dialog is dismissed only afterwards.
                ApplyClickHandler(this, 1).invoke(binding.tvNext)

                dismiss()
            }

            // Binding ids are not compile-time constants, so these branches are compared at
            // runtime after the R.id cases.
            binding.icChooseTime.id -> {

                binding.layoutChooseTime.root.setVisibility(View.VISIBLE)
                binding.layoutClose.root.setVisibility(View.GONE)
            }

            binding.icCloseMethod.id -> {
                binding.layoutChooseTime.root.setVisibility(View.GONE)
                binding.layoutClose.root.setVisibility(View.VISIBLE)
            }
        }
    }
    companion object{
        /**
         * NONE is the id of the first option in each list; the other ids are offsets from it.
         */
        const val NONE = 0
    }
}
