package com.dorviria.radarx.app.settings

import H0.a_2
import V3.h_2
import V3.j_2
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorviria.radarx.app.AppEffect
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.SettingsFragmentBinding
import com.dorviria.radarx.app.util.composeMail
import com.dorviria.radarx.app.util.openAppStore
import com.dorviria.radarx.app.util.toPx
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import e.f
import java.time.Clock
import k2.c_2
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import m4.l_2
import u1.b_2

class SettingsFragment : Hilt_SettingsFragment() {

    companion object {
        private fun SettingsFragmentBinding.setContainerPaddingBottom(paddingBottom: Int) {
            container.setPaddingRelative(
                container.paddingStart,
                container.paddingTop,
                container.paddingEnd,
                paddingBottom
            )
        }

        private fun SettingsFragment.applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the left and right sides take the system-bar insets. Top and bottom keep their
            // current padding.
            v.setPaddingRelative(systemBars.left, v.paddingTop, systemBars.right, v.paddingBottom)
            // The bottom inset is stored rather than applied here, because the container's bottom
            // padding also has to account for the ad height.
            systemBarsInsetsBottom = systemBars.bottom
            // Forcing a layout of the ad container makes its layout-change listener run again, so
            // the padding picks up the new inset.
            adFragmentContainerView?.requestLayout()
            return insets
        }

        // Keeps the content above the ad, or above the system bars while the ad has no height.
        private fun SettingsFragmentBinding.updateRootPadding(
            fragment: SettingsFragment,
            rootView: View,
            left: Int, top: Int, right: Int, bottom: Int,
            _left: Int, _top: Int, _right: Int, _bottom: Int,
        ) {
            // The listener is registered on the ad container, so rootView is that container. While
            // it has no height, the saved system-bar inset is used instead. For example, an ad 150
            // px tall with 16.toPx equal to 32 gives a bottom padding of 182.
            val height = if (rootView.height > 0) rootView.height else fragment.systemBarsInsetsBottom
            val newBottom = 16.toPx + height
            // Setting padding triggers another layout pass, so the padding is only changed when it
            // differs; otherwise every pass would schedule another change. Posting moves the
            // change out of the layout pass that is currently running.
            if (container.paddingBottom != newBottom) {
                container.post {
                    setContainerPaddingBottom(newBottom)
                }
            }
        }
    }

    private var binding: SettingsFragmentBinding? = null

    private var systemBarsInsetsBottom = 0

    private var adFragmentContainerView: FragmentContainerView? = null
    private var onAdLayoutChangeListener: View.OnLayoutChangeListener? = null

    private fun SettingsFragmentBinding.inputs() = merge(
        a_2.I(toolbar).map { SettingsPageAction.Back },
        l_2.l(satelliteMapRadioButton).filter { it }.map { SettingsPageAction.SetEnabledMap(MapId.SATELLITE) },
        l_2.l(basicMapRadioButton).filter { it }.map { SettingsPageAction.SetEnabledMap(MapId.BASIC) },
        l_2.l(classicMapRadioButton).filter { it }.map { SettingsPageAction.SetEnabledMap(MapId.CLASSIC) },
        l_2.l(classicLightMapRadioButton).filter { it }.map { SettingsPageAction.SetEnabledMap(MapId.CLASSIC_LIGHT) },
        l_2.l(noZoomButtonsRadioButton).filter { it }.map { SettingsPageAction.EnableZoomButton(ZoomButtonsId.NONE) },
        l_2.l(leftZoomButtonsRadioButton).filter { it }.map { SettingsPageAction.EnableZoomButton(ZoomButtonsId.LEFT) },
        l_2.l(rightZoomButtonsRadioButton).filter { it }.map { SettingsPageAction.EnableZoomButton(ZoomButtonsId.RIGHT) },
        l_2.l(currentLocationRadioButton).filter { it }.map { SettingsPageAction.SetUseCurrentLocation },
        l_2.l(topLocationRadioButton).filter { it }.map { SettingsPageAction.SetUseTopLocation },
        c_2.l(rateButton).map { SettingsPageAction.RateApp },
        c_2.l(contactButton).map { SettingsPageAction.Contact },
        c_2.l(privacyButton).map { SettingsPageAction.OpenPrivacyPolicy },
        c_2.l(noticesButton).map { SettingsPageAction.OpenLicenses },
    )

    private fun SettingsFragmentBinding.react(effect: AppEffect) {
        when (effect) {
            is AppEffect.OpenUrl -> {
                val builder = b_2(root.context)
                val webView = WebView(root.context)
                root.postDelayed({
                    webView.loadUrl(effect.url)
                }, 500)
                val params = builder.g as f
                params.n = webView
                params.g = "Close"
                params.h = null
                builder.c().show()
            }

            is AppEffect.OpenAppStore -> openAppStore(root.context)

            is AppEffect.OpenMail -> composeMail(root.context, effect.address, effect.subject)

            else -> Unit
        }
    }

    private fun SettingsFragmentBinding.render(state: AppState) {
        // While settings is null, nothing is rendered and the previous checks stay as they are.
        state.settings?.let { settingsViewState ->
            defaultLocationCardView.visibility = if (state.isLocationAvailable) View.VISIBLE else View.GONE
            currentLocationRadioButton.isChecked = !settingsViewState.isTopLocationDefault
            topLocationRadioButton.isChecked = settingsViewState.isTopLocationDefault
            // For any other map, the previous selection stays checked.
            when (settingsViewState.enabledMap) {
                MapId.SATELLITE -> satelliteMapRadioButton.isChecked = true
                MapId.BASIC -> basicMapRadioButton.isChecked = true
                MapId.CLASSIC -> classicMapRadioButton.isChecked = true
                MapId.CLASSIC_LIGHT -> classicLightMapRadioButton.isChecked = true
                else -> {}
            }
            when (settingsViewState.enabledZoomButtons) {
                ZoomButtonsId.NONE -> noZoomButtonsRadioButton.isChecked = true
                ZoomButtonsId.LEFT -> leftZoomButtonsRadioButton.isChecked = true
                ZoomButtonsId.RIGHT -> rightZoomButtonsRadioButton.isChecked = true
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun SettingsFragmentBinding.setup() {
        // The activity may have no ad container. In that case no listener is attached, and the
        // padding stays unchanged until the insets change.
        requireActivity().findViewById<FragmentContainerView?>(R.id.adFragmentContainerView).let { adView ->
            adFragmentContainerView = adView
            // Only one listener is created per view. onDestroyView clears it, so a recreated view
            // registers a fresh one.
            if (onAdLayoutChangeListener == null) {
                onAdLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom,
                                                                         oldLeft, oldTop, oldRight, oldBottom ->
                    updateRootPadding(
                        this@SettingsFragment, view,
                        left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom
                    )
                }.apply {
                    adView?.addOnLayoutChangeListener(this)
                }
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            this@SettingsFragment.applyWindowInsets(v, insets)
        }

        versionTextView.text = "Version 2.5.13"
        // The year is read from the current UTC instant each time the view is set up.
        copyrightTextView.text =
            "© ${a_2.d0(h_2(Clock.systemUTC().instant()), j_2.b).f.year} Example Company"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        binding!!.setup()

        val machine by activityViewModels<AppMachine>()

        // Inputs and collectors run in the view's lifecycle scope, so they stop at onDestroyView,
        // before binding is set to null.
        machine.connect(binding!!.inputs(), viewLifecycleOwner.lifecycleScope)
        machine.states.onEach { binding!!.render(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        machine.effects.onEach { binding!!.react(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        return binding!!.root
    }

    override fun onDestroyView() {
        // The ad container belongs to the activity and outlives this view. Removing the listener
        // stops it from updating a binding that has been destroyed.
        adFragmentContainerView?.removeOnLayoutChangeListener(onAdLayoutChangeListener)
        onAdLayoutChangeListener = null
        adFragmentContainerView = null
        binding = null
        super.onDestroyView()
    }

}
