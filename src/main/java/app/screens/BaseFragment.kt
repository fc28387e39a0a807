/*
 * Base for fragments built on a ViewBinding. Every lifecycle override here is final, so subclasses
 * plug in only through createBinding and initView. onCreate applies the saved language,
 * onCreateView returns the binding root, and onViewCreated creates prefHelper, attaches a
 * keyboard-hiding touch listener to the view tree, then calls initView.
 */
package app.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.locale.LanguageHelper
import app.util.PreferenceHelper

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    lateinit var prefHelper: PreferenceHelper

    /**
     * Returns the base type, so onCreateView casts it to VB without a check; a binding of another
     * class fails only when used as VB.
     */
    abstract fun createBinding(): ViewBinding
    abstract fun initView()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // requireContext works here because onCreate runs after onAttach, and the call comes
        // before super.onCreate.
        LanguageHelper.applyLanguage(requireContext())
        super.onCreate(savedInstanceState)
    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding() as VB

        return binding.root
    }

    final override fun onDetach() {
        super.onDetach()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prefHelper exists only from onViewCreated on, so code in earlier callbacks must not
        // touch it.
        prefHelper = PreferenceHelper(requireActivity())

        setupTouchListeners(view)

        initView()
    }

    // Every view except input fields hides the keyboard when touched
    fun setupTouchListeners(view: View) {
        // EditText views and their children are left without this listener, so they keep their own
        // touch handling.
        if (view is EditText) return

        // Kind 0 of ViewTouchHandler returns false, so clicks and scrolling on the view still work
        // after the keyboard is hidden.
        view.setOnTouchListener(ViewTouchHandler(this, 0))

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)

                setupTouchListeners(child)
            }
        }
    }
}
