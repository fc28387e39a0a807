/*
 * Screen for a lost connection. initView registers NoInternetBackCallback with the dispatcher,
 * tied to this activity's lifecycle, so back presses go to that callback. The try-again text sends
 * debounced clicks to ScreenCallback with code 4.
 */
package com.calvetec.charginganimation.chargingapp.feature.no_internet

import app.binding.LinearTextBinding
import app.screens.BaseActivity
import app.screens.ScreenCallback
import listener.DebouncedClickListener

class NoInternetActivity : BaseActivity<LinearTextBinding>() {

    override fun createBinding(): LinearTextBinding {
        return LinearTextBinding.inflate(layoutInflater)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun initView() {
        val onBackPressedCallback = NoInternetBackCallback(
            this
        )
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding.tvTryAgain.setOnClickListener(
            DebouncedClickListener(
                ScreenCallback(
                    this, 4
                )
            )
        )
    }

}
