/*
 * Lists the user's own animations (database rows of type 1) and, when there are none, offers a
 * button that leads to picking an image from the device. The button's click first passes the
 * permission gate. The remote flag test_permission_inapp chooses between an in-app
 * ActivatePermissionDialog and the system permission request or the settings page. Once the gate
 * is passed, pickImage opens a chooser through pickImageLauncher, and the result goes on to
 * PickImageCallback. onRequestPermissionsResult closes the loop for the system request, and
 * onResume re-reads the database on every resume to switch between the list and the empty page.
 */
package app.gallery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.binding.CustomizedBinding
import app.dialog.ActivatePermissionDialog
import app.extensions.setGone
import app.extensions.setSafeClickListener
import app.extensions.setVisible
import app.home.PickImageCallback
import app.screens.BaseActivity
import app.screens.BaseFragment
import app.ui.applysettings.SettingsAdapter
import app.utils.AppUtils
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim

class CustomizedFragment : BaseFragment<CustomizedBinding>() {

    /**
     * Set from each picker result; it stays null when the result carries no intent or no data Uri.
     */
    private var imageUri: Uri? = null
    private var downloadedList = arrayListOf<Anim>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        imageUri = result.data?.data
        // Every result, a cancelled one included, is handed on to PickImageCallback together with
        // this fragment and the value 5.
        PickImageCallback(this, 5).onActivityResult(result)
    }

    override fun createBinding(): CustomizedBinding {
        return CustomizedBinding.inflate(layoutInflater)
    }

    override fun initView() {

        (activity as BaseActivity<*>).loadInterAds("inter_custom","inter_gallery")

        binding.layoutNoData.tvFindAnimation.setSafeClickListener {
            // With the flag on, the ad-then-picker path needs both storage permission and the
            // got_it_activate preference. Otherwise the dialog's got-it callback opens the picker
            // directly, with no ad and no system permission request.
            if (RemoteConfigHelper.getInstance().get_config(requireContext(), "test_permission_inapp")) {
                if (AppUtils.hasStoragePermission(requireActivity()) && prefHelper.getBoolean("got_it_activate")) {
                    // The picker is opened from the ad flow's completion callback, so it runs only
                    // after that flow ends.
                    InterManager.showInterAds(activity as BaseActivity<*>, "inter_custom", "inter_gallery", {
                        pickImage()
                    }, true)
                } else {
                    val activatePermissionDialog = ActivatePermissionDialog()
                    activatePermissionDialog.onGotItListener = {
                        pickImage()
                    }
                    activatePermissionDialog.show(childFragmentManager, activatePermissionDialog.tag)
                }

            } else {
                // With the flag off, only the system storage permission decides between the
                // ad-then-picker path and asking for access.
                if (AppUtils.hasStoragePermission(requireActivity())) {
                    InterManager.showInterAds(activity as BaseActivity<*>, "inter_custom", "inter_gallery", {
                        pickImage()
                    }, true)
                } else {
                    if (AppUtils.isTiramisuOrAbove()) { // ANDROID 13 OR HIGHER
                        // A rationale is due only after an earlier denial. In that case the user
                        // is sent to AppUtils.openAppSettings instead of being asked again.
                        if ((requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
                            || (requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                        ) {
                            // The same AppOpenManager call is made here before leaving for the
                            // settings page as in pickImage before the picker, so both trips out
                            // of the app are treated alike.
                            AppOpenManager.getInstance()
                                .disableAppResumeWithActivity(requireActivity()::class.java)
                            AppUtils.openAppSettings(requireActivity())
                        } else {
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ),
                                1111 // request code for choosing an image
                            )
                        }
                    } else {   // UNDER ANDROID 13
                        // Below Android 13 the older read/write external storage pair is checked
                        // and requested instead of media images plus notifications.
                        if ((requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                            || (requireActivity() as AppCompatActivity).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            AppOpenManager.getInstance()
                                .disableAppResumeWithActivity(requireActivity()::class.java)
                            AppUtils.openAppSettings(requireActivity())
                        } else {
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 1111 // request code for choosing an image
                            )
                        }
                    }
                }
            }
        }
    }

    private fun pickImage() {
        // Made before every launch of the chooser, matching the call made before opening app
        // settings.
        AppOpenManager.getInstance().disableAppResumeWithActivity(requireActivity()::class.java)
        val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        val chooser = Intent.createChooser(intent, getString(R.string.pick_image))
        pickImageLauncher.launch(chooser)
    }

    override fun onResume() {
        super.onResume()
        // The list is re-queried on each resume, so an animation saved while another screen was in
        // front shows up on return.
        downloadedList.clear()

        downloadedList =
            AppDatabase.getDatabaseProvider(requireContext()).animDao().getAnimsByType(1)
                .toMutableList() as ArrayList<Anim>
        Log.i("ggggg",downloadedList.toString())
        // Exactly one of rcvDownloaded and llNoData is visible after each resume.
        if (downloadedList.isNotEmpty()){
            binding.rcvDownloaded.setVisible()
            // A new adapter is built on every resume. Tapping an item opens PreviewActivity with
            // the item's link under local_uri and the screen key gallery.
            binding.rcvDownloaded.adapter = SettingsAdapter(downloadedList) {
                val bundle = Bundle()
                bundle.putString("local_uri",it.link)
                bundle.putString("key_screen_preview","gallery")
                val intent = Intent(requireActivity(), PreviewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            binding.llNoData.setGone()
        }
        else {
            binding.rcvDownloaded.setGone()
            binding.llNoData.setVisible()
        }
    }

    /** The storage request (code 1111) of the empty page's button: once granted, the picker opens. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If either requested permission is denied, nothing happens. An empty result, which
        // Android delivers when the request is interrupted, is ignored too.
        if (requestCode == 1111 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            pickImage()
        }
    }

    companion object
}
