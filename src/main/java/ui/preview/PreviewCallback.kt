/*
 * Carries out the preview screen's controls according to the action code: back navigation, a
 * toggle between full-screen preview and the normal controls, a download request, or setting a
 * given bitmap as wallpaper. It has no state of its own and reads and writes the activity's flags
 * (isDownloadStarted, isDownloadPending, isGifDownloaded, previewScreen) and view bindings
 * directly. A download request parses ids from the intent's "gif_link" extra and starts the
 * download only once storage permission is held. Otherwise it opens a permission dialog or the
 * system permission flow.
 */
package ui.preview

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Toast
import app.dialog.ActivatePermissionDialog
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.feature.success.SuccessActivity
import text.StringUtils
import util.AppUtils

// action: 0 = back, 1 = toggle preview mode, 2 = download request, otherwise sets the given bitmap as wallpaper
class PreviewCallback(private val activity: PreviewActivity, private val action: Int) : (Any?) -> Unit {

    /**
     * The argument is used only by the final branch, where it must be a Bitmap.
     */
    override fun invoke(it: Any?) {

        when (action) {

            0 -> {
                // While a download is running, back navigation is refused and a toast is shown
                // instead.
                if (!activity.isDownloadStarted) {
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_wait_until_download_completely),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            1 -> {

                // The flag is flipped on every call, and its new value picks which of the two
                // layouts below is shown.
                activity.isDownloadPending = !activity.isDownloadPending

                // When the flag is true, the download, apply, back and ad views are hidden, and
                // the date, hour and collapsible banner are shown.
                if (activity.isDownloadPending) {
                    activity.binding.layoutDownload.visibility = View.GONE
                    activity.binding.layoutApplyAndSetWall.visibility = View.GONE
                    activity.binding.icBack.visibility = View.GONE
                    activity.binding.tvDate.visibility = View.VISIBLE
                    activity.binding.tvHour.visibility = View.VISIBLE
                    activity.binding.frAds.visibility = View.GONE
                    activity.binding.collapsibleBannerContainerView.visibility = View.VISIBLE
                    // The pin layout appears only if the stored preference
                    // "high_battery_percentage" is true.
                    if(activity.prefHelper.getBoolean("high_battery_percentage")){
                        activity.binding.layoutPin.visibility = View.VISIBLE
                    }else{
                        activity.binding.layoutPin.visibility = View.GONE
                    }
                } else {
                    // When the flag is false, the controls are restored, and which controls appear
                    // depends on previewScreen.
                    activity.binding.frAds.visibility = View.VISIBLE
                    activity.binding.collapsibleBannerContainerView.visibility = View.GONE
                    // For "remote" previews, the apply layout is shown once the GIF has
                    // downloaded. Before that, the download layout is shown instead.
                    if (activity.previewScreen == "remote") {
                        //nếu load ảnh xong thì awk cho hiện layout apply
                        if (activity.isGifDownloaded) {
                            activity.binding.layoutApplyAndSetWall.visibility = View.VISIBLE
                            activity.binding.tvDate.visibility = View.GONE
                            activity.binding.tvHour.visibility = View.GONE
                            activity.binding.layoutPin.visibility = View.GONE
                            activity.binding.icBack.visibility = View.VISIBLE
                            activity.binding.frAds.visibility = View.VISIBLE

                        } else {
                            //chưa load xong thì tải về
                            activity.binding.tvDate.visibility = View.GONE
                            activity.binding.tvHour.visibility = View.GONE
                            activity.binding.layoutPin.visibility = View.GONE
                            activity.binding.layoutDownload.visibility = View.VISIBLE
                            activity.binding.icBack.visibility = View.VISIBLE
                            activity.binding.frAds.visibility = View.VISIBLE
                        }

                    } else {
                        //nêu source tử bundle thì ẩn đi bừa thôi
                        activity.binding.tvDate.visibility = View.GONE
                        activity.binding.tvHour.visibility = View.GONE
                        activity.binding.layoutPin.visibility = View.GONE
                        activity.binding.layoutApplyAndSetWall.visibility = View.VISIBLE
                        activity.binding.icBack.visibility = View.VISIBLE

                        if (Admob.getInstance()
                                .checkCondition(activity, "native_apply")
                        ) {
                            activity.binding.frAds.visibility = View.VISIBLE
                        }
                    }

                }

            }

            2 -> {

                val bundle = activity.intent.extras
                // The link must have at least three slash-separated segments. For example, "a/b/c"
                // splits to ["a","b","c"], so "b" feeds id and "c" feeds gifName. With fewer
                // segments, or with no extra (which toString turns into "null"), the indexing
                // throws. Parsing happens before the download-in-progress check.
                val gifLink = bundle?.getString("gif_link").toString().split("/")
                val id = StringUtils.extractName(gifLink[1], " ")
                val gifName = StringUtils.extractName(gifLink[2], " ")


                // A repeat request during an active download only shows a toast.
                if (activity.isDownloadStarted) {
                    Toast.makeText(
                        activity, activity.getString(R.string.downloading_animation),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    //trường hợp in app
                    if (RemoteConfigHelper.getInstance()
                            .get_config(activity, "test_permission_inapp")
                    ) {
                        // The in-app flow downloads at once only when storage permission is held
                        // and "got_it_activate" has been stored as true.
                        if (AppUtils.hasStoragePermission(
                                activity
                            ) && activity.prefHelper.getBoolean("got_it_activate")
                        ) {
                            //có quyền và bấm got it rồi thì tải xuống bình thường thôi
                            activity.startDownload(id, gifName)
                        } else {
                            //nếu không có quyền hoặc chưa bấm got it thì check điều kiện

                            val listener = ApplyWallpaperRequest(activity, id, gifName)

                            val dialog = ActivatePermissionDialog()
                            dialog.onGotItListener = listener
                            dialog.show(activity.supportFragmentManager, dialog.tag)
                        }
                    }
                    //trường hợp default
                    else {
                        // The default flow downloads as soon as storage permission is held.
                        if (AppUtils.hasStoragePermission(activity)) {
                            activity.startDownload(id, gifName)
                        } else {
                            // From API 33, media-image and notification permissions are requested.
                            // Older versions request the external storage read and write
                            // permissions.
                            if (AppUtils.isTiramisuOrAbove()) {
                                // If a rationale should be shown for either permission, the user
                                // is sent to the app settings screen instead of the system dialog.
                                // App-resume handling is disabled for PreviewActivity before
                                // leaving.
                                if (activity.shouldShowRequestPermissionRationale(READ_MEDIA_IMAGES)
                                    || activity.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)
                                ) {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(PreviewActivity::class.java)
                                    AppUtils.openAppSettings(activity)
                                } else {
                                    // Request code 1111 identifies this request in the activity's
                                    // permission result callback.
                                    activity.requestPermissions(
                                        arrayOf(READ_MEDIA_IMAGES, POST_NOTIFICATIONS),
                                        1111
                                    )
                                }


                            } else {
                                if (activity.shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE) || activity.shouldShowRequestPermissionRationale(
                                        WRITE_EXTERNAL_STORAGE
                                    )
                                ) {
                                    AppOpenManager.getInstance()
                                        .disableAppResumeWithActivity(PreviewActivity::class.java)
                                    AppUtils.openAppSettings(activity)
                                } else {
                                    activity.requestPermissions(
                                        arrayOf(
                                            READ_EXTERNAL_STORAGE,
                                            WRITE_EXTERNAL_STORAGE
                                        ), 1111
                                    )
                                }
                            }
                        }
                    }
                }

            }

            else -> {

                // An argument that is not a Bitmap throws ClassCastException here.
                val bitmap = it as Bitmap
                val myWallpaperManager = WallpaperManager.getInstance(activity)


                // A failure to set the wallpaper is only logged; the success screen opens only
                // once it is set.
                try {
                    // WallpaperManager.setBitmap replaces the system wallpaper with this bitmap.
                    myWallpaperManager.setBitmap(bitmap)
                } catch (e: Exception) {
                    Log.i("wallpaper_fuck_3", e.toString())
                    return
                }

                activity.startActivity(Intent(activity, SuccessActivity::class.java))

            }


        }
    }
}
