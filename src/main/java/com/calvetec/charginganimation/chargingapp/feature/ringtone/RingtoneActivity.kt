/*
 * Lists the device's ringtones with their lengths, lets the user pick one and plays it as a
 * preview. initView reads the saved choice from prefHelper, builds RingtoneModel rows from
 * RingtoneManager, moves the saved one to the top and hands the list to RingtoneListAdapter. A row
 * tap stores uri_ringtone and name_ringtone and plays the new pick. The tap handler, playUri,
 * onResume and the release calls all share the one mediaPlayer field.
 */
package com.calvetec.charginganimation.chargingapp.feature.ringtone

import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import com.calvetec.charginganimation.chargingapp.R
import app.ringtone.RingtoneListAdapter
import app.ringtone.RingtoneModel
import app.screens.BaseActivity
import binding.ActivityRingtoneBinding
import listener.DebouncedClickListener
import listener.ItemListAdapter
import listener.ItemListener

class RingtoneActivity : BaseActivity<ActivityRingtoneBinding>() {
    /**
     * Null until a preview starts. MediaPlayer.create returns null when a URI cannot be played, so
     * every use goes through ?. or a null check.
     */
    private var mediaPlayer: MediaPlayer? = null
    var adapter: RingtoneListAdapter? = null
    private var uriRingtone = ""

    var nameRingtone = ""

    // The names RingtoneSelectionHandler uses for the chosen ringtone and the preview player.
    var selectedUri: String
        get() = uriRingtone
        set(value) { uriRingtone = value }
    var selectedName: String
        get() = nameRingtone
        set(value) { nameRingtone = value }
    val currentPlayer: MediaPlayer?
        get() = mediaPlayer

    /** Plays a ringtone as the preview; the player is released on pause and destroy. */
    fun playUri(model: RingtoneModel) {
        mediaPlayer = MediaPlayer.create(this, model.uri.toUri())
        mediaPlayer?.start()
    }
    override fun createBinding(): ActivityRingtoneBinding =
        ActivityRingtoneBinding.inflate(layoutInflater)

    override fun initView() {

        loadNativeAd(
            binding.frAds,
            "native_ringtone", "native_home", R.layout.shimmer_native_large_cta_top, R.layout.layout_native_large_cta_top
        )

        uriRingtone = prefHelper.getString("uri_ringtone").toString()

        nameRingtone = prefHelper.getString("name_ringtone").toString()
        val ringtoneManager = RingtoneManager(this).apply {
            setType(RingtoneManager.TYPE_RINGTONE)
        }
        val cursor = ringtoneManager.cursor

        val list = mutableListOf<RingtoneModel>()
        while (cursor.moveToNext()) {

            val ringtoneName = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
            // The URI column holds the collection URI and the ID column holds the row. Joining
            // them with "/" gives the URI of one ringtone, the same string that is saved in
            // uri_ringtone and compared against it.
            val ringtoneUri =
                cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(
                    RingtoneManager.ID_COLUMN_INDEX
                )
            // Each ringtone is opened once only to read its length, then released. For a file that
            // cannot be played, create returns null, the duration read throws, and the catch turns
            // the length into 0.
            val durationMillis: Long = try {
                val player = MediaPlayer.create(this, ringtoneUri.toUri())
                val duration = player.duration.toLong()
                player.release()
                duration
            } catch (e: Exception) {
                Log.i("kffkf", "$e")
                0L
            }
            val durationSec: Long = durationMillis / 1000
            val strSeconds: Long = durationSec % 60
            // Example: 185000 ms gives 185 s, 5 s and 3 min, shown as 03:05. 3725000 ms gives 1 h,
            // 2 min (62 % 60) and 5 s, shown as 01:02:05.
            val minutes: Long = durationMillis / 1000 / 60 % 60
            val hour: Long = durationMillis / 60 / 60 / 1000
            var strDuration = String.format(
                "%02d:%02d", minutes, strSeconds
            )
            if (hour > 0) {
                strDuration = String.format(
                    "%02d:%02d:%02d", hour, minutes, strSeconds
                )
            }
            // Rows with a length of 0 or less are left out, including those that failed above.
            if (durationMillis > 0) {
                list.add(
                    RingtoneModel(
                        name = ringtoneName,
                        uri = ringtoneUri,
                        duration = strDuration
                    )
                )
            }
        }

        // Move the saved ringtone to the top of the list
        for (item in list) {
            // With no saved URI, no item matches and the list keeps the order the cursor returned.
            if (prefHelper.getString("uri_ringtone").toString().length > 0) {
                val uriRing = prefHelper.getString("uri_ringtone").toString()
                if (item.uri == uriRing) {
                    // Removing while iterating works here only because break ends the loop before
                    // the iterator advances again.
                    list.remove(item)
                    list.add(0, item)
                    // The shown name is taken from the matched row, not from the stored
                    // name_ringtone.
                    nameRingtone = item.name
                    break
                }
            }
        }

        adapter = RingtoneListAdapter(list, object : ItemListAdapter<RingtoneModel> {
            override fun onListener(view: View, position: Int, data: RingtoneModel?) {
                when (view.id) {
                    R.id.item -> {
                        if (data != null) {
                            if (mediaPlayer != null) {
                                mediaPlayer?.release()
                            }
                            // The pick is saved before playback starts, so it is kept even when
                            // the new player cannot be created.
                            prefHelper.putString("uri_ringtone", data.uri)
                            prefHelper.putString("name_ringtone", data.name)

                            adapter?.changeByUri(data.uri)

                            mediaPlayer = MediaPlayer.create(
                                this@RingtoneActivity, data.uri.toUri()
                            )
                            if (mediaPlayer != null) {
                                mediaPlayer?.start()
                            }

                        }
                    }
                }
            }
        })
        binding.rcvRingtone.adapter = adapter

        binding.icBack.setOnClickListener(DebouncedClickListener(object : ItemListener {
            override fun onListener(view: View) {
                when (view.id) {
                    R.id.ic_back -> {
                        finish()
                    }
                }
            }
        }))
        // Done only closes the screen, because the choice was already saved when the row was
        // tapped.
        binding.icDone.setOnClickListener(DebouncedClickListener(object : ItemListener {
            override fun onListener(view: View) {
                when (view.id) {
                    R.id.ic_done -> {
                        finish()
                    }
                }
            }
        }))

    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause stops the preview when the screen is left. onResume then builds a
        // fresh player.
        mediaPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        // When a URI is saved, each return to the screen marks nameRingtone in the adapter and
        // plays the saved ringtone again from the start.
        if (prefHelper.getString("uri_ringtone")
                .toString() != ""
        ) {
            adapter?.applySelection(nameRingtone)
            mediaPlayer = MediaPlayer.create(
                this,
                Uri.parse(prefHelper.getString("uri_ringtone").toString())
            )
            if (mediaPlayer != null) {
                mediaPlayer?.start()
            }
        }

    }

}
