/*
 * Runs the home screen: a top pager, a list of animation categories with native ad slots between
 * them, a row for picking a custom animation, and a watch-ads row that counts rewarded ads toward
 * an unlock. createBinding resolves every required view before use. initView preloads ads and
 * wires the rows. onResume drops the current adapter and calls loadCategories, which fetches on
 * IO, builds the nine titled categories through CategoriesBuilder, adds ad slots and passes the
 * shared categories list to setupAdapterJob. Reward progress is kept in prefHelper under
 * TOTAL_REWARD_AD_WATCHED, "ads_watch", "unlock_reward" and KEY_RECEIVER, which decide whether the
 * custom row opens the picker or a rewarded ad first.
 */
package app.home

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.inter_ads.InterManager
import com.welvora.library.ads.reward_ads.RewardManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.custom.GradientTextView
import com.calvetec.charginganimation.chargingapp.model.Category
import com.google.firebase.analytics.FirebaseAnalytics

import app.binding.HomeBinding
import app.binding.WatchAdsBinding
import app.dialog.ActivatePermissionDialog
import app.screens.BaseActivity
import app.screens.BaseFragment
import listener.DebouncedClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment: BaseFragment<HomeBinding>() {
    private var selectedImageUri: Uri? = null
    var activatePermissionDialog: ActivatePermissionDialog? = null
    /**
     * Set by setupAdapterJob once the adapter is attached, and reset to null by onResume before
     * each reload.
     */
    var animAdapter: AnimAdapter? = null
    /**
     * Shared list that loadCategories clears and refills, ad placeholders included; the same list
     * is given to the adapter in setupAdapterJob.
     */
    val categories = ArrayList<Category>()
    /**
     * Handle of the latest load, kept so the next loadCategories call can cancel it.
     */
    private var loadJob: Job? = null


    companion object {
        const val REQUEST_CODE_PICK = 0
    }

    /**
     * Inflates with no parent and checks each required view. A missing one throws with its
     * resource name, so a layout change fails at creation rather than on first use.
     */
    override fun createBinding(): HomeBinding {
        val inflate = layoutInflater.inflate(R.layout.fragment_home, null, false)
        // Every view the layout requires must be present; report the first missing one by name
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        val layoutCustomAnim = inflate.findViewById<LinearLayout>(R.id.layout_custom_anim)
            ?: missingView(inflate, R.id.layout_custom_anim)
        val layoutWatchAds = inflate.findViewById<View>(R.id.layout_watch_ads)
            ?: missingView(inflate, R.id.layout_watch_ads)
        // These views are only checked for presence and are not kept in the binding.
        layoutWatchAds.findViewById<ImageView>(R.id.ic_next) ?: missingView(layoutWatchAds, R.id.ic_next)
        layoutWatchAds.findViewById<ImageView>(R.id.img_reward) ?: missingView(layoutWatchAds, R.id.img_reward)
        layoutWatchAds.findViewById<RelativeLayout>(R.id.layout_watch) ?: missingView(layoutWatchAds, R.id.layout_watch)
        val pbAds = layoutWatchAds.findViewById<ProgressBar>(R.id.pb_ads)
            ?: missingView(layoutWatchAds, R.id.pb_ads)
        val tvAdsWatched = layoutWatchAds.findViewById<GradientTextView>(R.id.tv_ads_watched)
            ?: missingView(layoutWatchAds, R.id.tv_ads_watched)
        layoutWatchAds.findViewById<TextView>(R.id.tv_total_ads) ?: missingView(layoutWatchAds, R.id.tv_total_ads)
        layoutWatchAds.findViewById<TextView>(R.id.tv_unlock) ?: missingView(layoutWatchAds, R.id.tv_unlock)
        layoutWatchAds.findViewById<TextView>(R.id.tv_watch_video) ?: missingView(layoutWatchAds, R.id.tv_watch_video)
        val llWatchAds = inflate.findViewById<LinearLayout>(R.id.ll_watch_ads)
            ?: missingView(inflate, R.id.ll_watch_ads)
        val progressBar = inflate.findViewById<ProgressBar>(R.id.progress_bar)
            ?: missingView(inflate, R.id.progress_bar)
        val rcvCategory = inflate.findViewById<RecyclerView>(R.id.rcv_category)
            ?: missingView(inflate, R.id.rcv_category)
        val vpTop = inflate.findViewById<ViewPager2>(R.id.vp_top)
            ?: missingView(inflate, R.id.vp_top)
        // The root and the watch-ads root are cast to ConstraintLayout; a layout with another root
        // type fails here with a ClassCastException.
        return HomeBinding(
            rootView = inflate as ConstraintLayout,
            layoutCustomAnim = layoutCustomAnim,
            layoutWatchAds = WatchAdsBinding(
                root = layoutWatchAds as ConstraintLayout,
                progressBar = pbAds,
                tvAdsWatched = tvAdsWatched,
            ),
            llWatchAds = llWatchAds,
            progressBar = progressBar,
            rcvCategory = rcvCategory,
            vpTop = vpTop,
        )

    }

    override fun initView() {

        // Two interstitial loads share the first key "inter_custom" and differ in the second,
        // "inter_custom" and "inter_preview".
        InterManager.loadInterAds(
            activity as BaseActivity<*>, "inter_custom", "inter_custom"
        )
        InterManager.loadInterAds(
            activity as BaseActivity<*>, "inter_custom", "inter_preview"
        )
        RewardManager.loadRewardAds(
           requireActivity(),
            "rewarded_category",
            "rewarded_category"
        )


        // Swiping is off by default and is turned on only when the native_hometop condition holds.
        binding.vpTop.setAdapter(TopPagerAdapter(requireActivity() as AppCompatActivity, 1))
        binding.vpTop.isUserInputEnabled = false

        // Only under this condition does initView start a load and the auto-slide. onResume also
        // calls loadCategories, and each call cancels the previous loadJob, so only the newest
        // load fills the list.
        if (Admob.getInstance().checkCondition(requireContext(), "native_hometop")) {
            binding.vpTop.isUserInputEnabled = true
            lifecycleScope.launch {
                loadCategories()
            }
            // Runs in its own coroutine so the slide loop does not hold up the category load, and
            // it ends with the lifecycleScope.
            lifecycleScope.launch { bannerAutoSlide(this@HomeFragment) }
        }
        // The row shows only when both reward conditions hold and the reward is not yet unlocked;
        // in every other case it is hidden.
        if (Admob.getInstance().checkCondition(
                requireContext(), "rewarded_home"
            ) && Admob.getInstance().checkCondition(
                requireContext(), "rewarded_category"
            )
        ) {
            if (prefHelper.getBoolean("unlock_reward")) {
                binding.llWatchAds.visibility = View.GONE
            } else {
                binding.llWatchAds.visibility = View.VISIBLE
            }

        } else binding.llWatchAds.visibility = View.GONE

        // The conditions are checked again at click time, because they can change after initView
        // ran.
        binding.llWatchAds.setOnClickListener(DebouncedClickListener {
            if (!Admob.getInstance().checkCondition(
                    requireContext(), "rewarded_home"
                ) || !Admob.getInstance().checkCondition(
                    requireContext(), "rewarded_category"
                )
            ) dialogViewModel.showToast(getString(R.string.please_check_your_internet_connection))
            else HomeClickHandler(this, 0).invoke(it)

        })
        binding.layoutCustomAnim.setOnClickListener(DebouncedClickListener {
            // Opens the picker when KEY_RECEIVER is set or the reward is unlocked;
            // otherwise a rewarded ad is shown first.
            if (prefHelper.getBoolean(PrefHelper.KEY_RECEIVER) || prefHelper.getBoolean("unlock_reward")) HomeClickHandler(this, 1).invoke(it)
            else watchAds()
        })


    }

    /**
     * App-open resume is disabled for the host activity class before the chooser is launched, so
     * the disable is in place while the external picker is open.
     */
    fun launchImagePicker() {
        AppOpenManager.getInstance().disableAppResumeWithActivity(
            requireActivity().javaClass
        )

        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        val chooser = Intent.createChooser(
            intent, getString(R.string.pick_image)
        )
        pickImageLauncher.launch(chooser)
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is built,
     * before it is started, as registerForActivityResult requires. Results go to PickImageCallback
     * with 5.
     */
    private  val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            PickImageCallback(this, 5))

    fun loadCategories(){
        binding.progressBar.visibility = View.VISIBLE
        // CategoriesBuilder clears this list, fills it and returns the same list.
        val builtCategories = ArrayList<Category>()
        // The shared list is emptied here and refilled on the main thread once the background fetch is done.
        categories.clear()

        // Only the newest load fills the list: an earlier one still running is cancelled.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // The order must match CategoriesBuilder, which reads lists[0] through lists[8] and
            // pairs each with a fixed title, so "getAll" must stay ninth and there must be at
            // least nine names.
            val categoryNames = listOf(
                "Christmas", "Valentine", "Cute", "Heart", "Lofi", "Art", "Power", "Neon", "getAll"
            )

            // withContext suspends until loadCategoryItems finishes on IO, so it completes before
            // the builder's queries start.
            withContext(Dispatchers.IO) {
                loadCategoryItems(this@HomeFragment, categoryNames)
            }
            // build runs one async query per name inside coroutineScope, so the nine queries run
            // at once and build resumes only when all have returned.
            val jobs = async(Dispatchers.IO) {
                    CategoriesBuilder(builtCategories, categoryNames, this@HomeFragment).build()
            }
            // This loop runs on lifecycleScope's main dispatcher, so categories is only changed on
            // the main thread.
            for (e in jobs.await()) {
                categories.add(e)
                // Insert a native ad slot between the categories
                if (Admob.getInstance().checkCondition(requireContext(), "native_home")) {
                    // Traced with the condition holding: after the 2nd category size is 2, so a
                    // slot is added (size 3); after the 5th, size 6 adds one; after the 8th, size
                    // 10 adds one. Nine categories give twelve entries.
                    if (categories.size % 4 == 2) {
                        categories.add(
                            Category(
                                "",
                                null,
                                1,
                            )
                        )
                    }

                }

            }

            withContext(Dispatchers.Main) {
                setupAdapterJob()
            }

        }
    }

    /**
     * The branch follows unlock_reward: one path grants the custom-row pass, the other counts ads
     * toward the unlock.
     */
    private fun watchAds() {
        if (prefHelper.getBoolean("unlock_reward")) {
            binding.progressBar.visibility = View.VISIBLE
            RewardManager.showReward(requireActivity(), true, object : RewardCallback {
                override fun onUserEarnedReward() {
                    // Storing KEY_RECEIVER before performClick lets the re-entered row listener
                    // take the handler path instead of calling watchAds again.
                    prefHelper.putBoolean(PrefHelper.KEY_RECEIVER, true)
                    binding.progressBar.visibility = View.GONE
                    binding.layoutCustomAnim.performClick()
                }

                override fun onRewardedAdClosed() {
                    binding.progressBar.visibility = View.GONE
                    binding.layoutCustomAnim.performClick()
                    RewardManager.loadRewardAds(
                        requireActivity(), "rewarded_category", "rewarded_category"
                    )
                }

                override fun onRewardedAdFailedToShow(code: Int) {
                    binding.progressBar.visibility = View.GONE
                    RewardManager.loadRewardAds(
                        requireActivity(), "rewarded_category", "rewarded_category"
                    )
                    dialogViewModel.showToast(getString(R.string.reward_ads_failed_try_again))
                }
            })
        } else {
            RewardManager.showReward(requireActivity(), true, object : RewardCallback {
                override fun onUserEarnedReward() {
                    // Each earned reward adds one to the stored int count; for a count of 1 and a
                    // limit of 4, the progress below is 1*100/4 = 25.
                    prefHelper.putInt(prefHelper.getInt(PrefHelper.TOTAL_REWARD_AD_WATCHED) + 1, PrefHelper.TOTAL_REWARD_AD_WATCHED)
                    setupReward()
                    // Shows the saved count against TOTAL_WATCH_UNLOCK, as setupReward does.
                    binding.layoutWatchAds.progressBar.progress =
                        (prefHelper.getInt(PrefHelper.TOTAL_REWARD_AD_WATCHED) * 100 / Constants.TOTAL_WATCH_UNLOCK).toInt()
                    binding.layoutWatchAds.tvAdsWatched.text =
                        prefHelper.getInt(PrefHelper.TOTAL_REWARD_AD_WATCHED).toString()

                }

                override fun onRewardedAdClosed() {
                    // Below the limit, closing the ad shows the failure toast and preloads the
                    // next home reward.
                    val totalWatch = prefHelper.getFloat(PrefHelper.TOTAL_REWARD_AD_WATCHED, 0f)
                    if (totalWatch < Constants.TOTAL_WATCH_UNLOCK) {
                        dialogViewModel.showToast(getString(R.string.reward_ads_failed_try_again))
                        RewardManager.loadRewardAds(
                            requireActivity(), "rewarded_home", "rewarded_home"
                        )
                    }
                }

                override fun onRewardedAdFailedToShow(code: Int) {
                    dialogViewModel.showToast(getString(R.string.reward_ads_failed_try_again))
                    RewardManager.loadRewardAds(
                        requireActivity(), "rewarded_home", "rewarded_home"
                    )

                }
            })
        }


    }

    /**
     * Reads the count as a float and converts the ratio to a whole percent. The text shows the
     * separate "ads_watch" count.
     */
    private fun setupReward() {
          val totalWatch = prefHelper.getFloat(PrefHelper.TOTAL_REWARD_AD_WATCHED, 0f)
        binding.layoutWatchAds.progressBar.progress =
            ((totalWatch * 100) / Constants.TOTAL_WATCH_UNLOCK).toInt()
        binding.layoutWatchAds.tvAdsWatched.text = prefHelper.getInt("ads_watch").toString()
        dialogViewModel.showToast(getString(R.string.reward_ads_successful))
        RewardManager.loadRewardAds(
            requireActivity(), "rewarded_home", "rewarded_home"
        )
        // Reaching the limit stores unlock_reward, which initView and the custom row check; the
        // watch-ads row is hidden at once.
        if (totalWatch >= Constants.TOTAL_WATCH_UNLOCK) {
            prefHelper.putBoolean("unlock_reward", true)
            binding.llWatchAds.visibility = View.GONE
        } else {
            dialogViewModel.showToast(getString(R.string.you_need_to_watch_integer_more_videos_to_activate_this_feature)
            )
        }
    }

    /**
     * Waits 1000 ms, then builds the adapter only if the fragment is still added and has a view.
     * The coroutine belongs to lifecycleScope, so destruction during the wait cancels it.
     */
    private fun setupAdapterJob() {
        lifecycleScope.launch {
            delay(1000)
            if (!isDetached && isAdded && view != null) {
                // The SupervisorJob keeps one failed child of the adapter's IO scope from
                // cancelling the others.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                val adapter = AnimAdapter(this@HomeFragment, scope)
                adapter.submitList(categories)
                animAdapter = adapter

                adapter.setOnTextClickListener { position, text ->
                    lifecycleScope.launch {
                        // Reads the adapter attached when the click happens, so a click after
                        // onResume cleared it does nothing.
                        val adapter = binding.rcvCategory.adapter as? AnimAdapter ?: return@launch
                        val id =
                            adapter.getList().find { (it.type == TypeView.TYPE_IMAGE) && (it.categoryName == text) }?.id
                        // Navigation happens only when an image item with that category name
                        // exists and has a non-null id; the title goes in the bundle.
                        id?.let {
                            val bundle = Bundle().apply { putString("title", text) }
                            findNavController().navigate(
                                R.id.categoryDetailFragment, bundle, animationNavOptions()
                            )
                        }
                    }
                }

                // The adapter is attached on the main thread before setupRecyclerViewConfig runs.
                withContext(Dispatchers.Main) {
                    binding.rcvCategory.adapter = adapter
                    setupRecyclerViewConfig()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("ooooo4", categories.toString())

    }

    override fun onResume() {
        super.onResume()

        // Logs "home_view" with an empty bundle on every resume.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this@HomeFragment.requireContext())
        val bundle = Bundle()
        firebaseAnalytics.logEvent("home_view", bundle)
        val title = arguments?.getString("title")
        val tvTitle = requireActivity().findViewById<TextView>(R.id.title)
        // The title comes from the "title" argument; with none, the text is set to null, which
        // leaves the view empty.
        tvTitle.text = title
        Log.i("bbb", "on")
        binding.layoutWatchAds.tvAdsWatched.text = prefHelper.getInt("ads_watch").toString()
        // Half of "ads_watch" as a percent: a stored 1 shows 50.
        binding.layoutWatchAds.progressBar.progress =
            ((prefHelper.getFloat("ads_watch") / 2f) * 100).toInt()
        // Detaching the adapter before loadCategories makes each resume rebuild the list from
        // scratch.
        binding.rcvCategory.adapter = null
         animAdapter = null
        loadCategories()

    }

    /** The custom row's storage request (code 1111): once granted, the picker opens. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A request that returns an empty results array, or any denied permission, leaves the
        // picker closed.
        if (requestCode == 1111 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            launchImagePicker()
        }
    }
}
