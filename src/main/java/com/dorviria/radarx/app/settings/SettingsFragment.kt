/*
 * Settings screen that turns its toolbar, radio button and button events into SettingsInput values
 * for the activity's shared AppMachine, then draws each AppState back onto the same radio buttons
 * and acts on AppEffect values by showing a web dialog, opening the app store or composing mail.
 * The bottom padding of the content tracks the height of the activity's ad container, or the
 * bottom system bar inset while the ad container has no height. The ad layout listener and the
 * binding are created in onCreateView and released in onDestroyView, so both belong to one view
 * lifecycle.
 */
package com.dorviria.radarx.app.settings

import android.annotation.SuppressLint
import android.os.Build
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
import com.dorviria.radarx.app.SettingsInput
import com.dorviria.radarx.app.databinding.SettingsFragmentBinding
import com.dorviria.radarx.app.util.composeMail
import com.dorviria.radarx.app.util.openAppStore
import com.dorviria.radarx.app.util.toPx
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Clock
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.android.widget.checkedChanges
import reactivecircus.flowbinding.appcompat.navigationClicks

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
            // Only the left and right system bar insets become padding here; the bottom is handled
            // through the container's padding in updateRootPadding.
            v.setPaddingRelative(systemBars.left, v.paddingTop, systemBars.right, v.paddingBottom)
            // Stored so updateRootPadding can fall back to it, then the ad container is laid out
            // again so its layout listener runs and recomputes the padding with the new inset.
            systemBarsInsetsBottom = systemBars.bottom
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
            // The view here is the one the layout listener reports, the ad container, not this
            // fragment's root.
            val height = if (rootView.height > 0) rootView.height else fragment.systemBarsInsetsBottom
            // With 16.toPx at 42 and a 150 px ad, newBottom is 192; with no ad height and a 63 px
            // bottom inset, it is 105.
            val newBottom = 16.toPx + height
            // Comparing first avoids a posted padding change, and the layout it triggers, on every
            // ad layout pass that changes nothing.
            if (container.paddingBottom != newBottom) {
                // Posting applies the padding after the current layout pass instead of from inside
                // the layout callback.
                container.post {
                    setContainerPaddingBottom(newBottom)
                }
            }
        }
    }

    private var binding: SettingsFragmentBinding? = null

    /**
     * Stays 0 until insets are first dispatched to the root.
     */
    private var systemBarsInsetsBottom = 0

    private var adFragmentContainerView: FragmentContainerView? = null
    /**
     * Kept so onDestroyView can detach it from the ad container, which belongs to the activity and
     * outlives this view.
     */
    private var onAdLayoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Only a radio button becoming checked emits, so the button being unchecked in the same group
     * sends nothing.
     */
    private fun SettingsFragmentBinding.inputs() = merge(
        toolbar.navigationClicks().map { SettingsInput.BackClick },
        satelliteMapRadioButton.checkedChanges().filter { it }.map { SettingsInput.SatelliteMapCheck },
        basicMapRadioButton.checkedChanges().filter { it }.map { SettingsInput.BasicMapCheck },
        classicMapRadioButton.checkedChanges().filter { it }.map { SettingsInput.ClassicMapCheck },
        classicLightMapRadioButton.checkedChanges().filter { it }.map { SettingsInput.ClassicLightMapCheck },
        noZoomButtonsRadioButton.checkedChanges().filter { it }.map { SettingsInput.NoZoomButtonsCheck },
        leftZoomButtonsRadioButton.checkedChanges().filter { it }.map { SettingsInput.LeftZoomButtonsCheck },
        rightZoomButtonsRadioButton.checkedChanges().filter { it }.map { SettingsInput.RightZoomButtonsCheck },
        currentLocationRadioButton.checkedChanges().filter { it }.map { SettingsInput.CurrentLocationCheck },
        topLocationRadioButton.checkedChanges().filter { it }.map { SettingsInput.TopSavedLocationCheck },
        rateButton.clicks().map { SettingsInput.RateClick },
        contactButton.clicks().map { SettingsInput.ContactClick("2.5.13", "${Build.MANUFACTURER} ${Build.MODEL}") },
        privacyButton.clicks().map { SettingsInput.PrivacyClick },
        noticesButton.clicks().map { SettingsInput.NoticesClick },
    )

    private fun SettingsFragmentBinding.react(effect: AppEffect) {
        when (effect) {
            is AppEffect.OpenUrl -> {
                val builder = MaterialAlertDialogBuilder(root.context)
                val webView = WebView(root.context)
                // The page starts loading 500 ms after this call; by then the dialog below has
                // already been shown.
                root.postDelayed({
                    webView.loadUrl(effect.url)
                }, 500)
                builder.setView(webView)
                // A null listener makes Close simply dismiss the dialog.
                builder.setPositiveButton("Close", null)
                builder.create().show()
            }

            is AppEffect.OpenAppStore -> root.context.openAppStore()

            is AppEffect.OpenMail -> root.context.composeMail(effect.address, effect.subject)

            else -> Unit
        }
    }

    private fun SettingsFragmentBinding.render(state: AppState) {
        // Nothing is drawn until the state carries settings.
        state.settings?.let { settingsViewState ->
            defaultLocationCardView.visibility = if (state.isLocationAvailable) View.VISIBLE else View.GONE
            // The two default location buttons always get opposite values, so exactly one of them
            // is checked.
            currentLocationRadioButton.isChecked = !settingsViewState.isTopLocationDefault
            topLocationRadioButton.isChecked = settingsViewState.isTopLocationDefault
            // Setting isChecked to a new value fires the checkedChanges flows in inputs, so a
            // render can send the matching Check input back to the machine. A map or zoom value
            // not listed leaves its buttons as they are.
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
        requireActivity().findViewById<FragmentContainerView?>(R.id.adFragmentContainerView).let { adView ->
            adFragmentContainerView = adView
            // If a listener is still registered, a second one is not added; onDestroyView clears
            // it, so each new view gets its own. When the activity has no ad container, the
            // listener is created but attached to nothing.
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

        // This version text matches the one sent with ContactClick in inputs, so the two have to
        // change together.
        versionTextView.text = "Version 2.5.13"
        // The year comes from the current UTC clock, so it can differ from the local year around
        // midnight on New Year's Eve.
        copyrightTextView.text =
            "© ${Clock.systemUTC().instant().toKotlinInstant().toLocalDateTime(TimeZone.UTC).year} Example Company"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        // setup runs before the machine is connected, so the insets and ad listeners are in place
        // before the first state is rendered.
        binding!!.setup()

        // activityViewModels scopes the machine to the activity, so it survives this view and is
        // shared with the activity's other fragments.
        val machine by activityViewModels<AppMachine>()

        // All collection uses the view lifecycle scope, so it ends with this view and not with the
        // fragment.
        machine.connect(binding!!.inputs(), viewLifecycleOwner.lifecycleScope)
        machine.states.onEach { binding!!.render(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        machine.effects.onEach { binding!!.react(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaching first stops the activity's ad container from calling into a binding that is
        // about to be released.
        adFragmentContainerView?.removeOnLayoutChangeListener(onAdLayoutChangeListener)
        onAdLayoutChangeListener = null
        adFragmentContainerView = null
        binding = null
        super.onDestroyView()
    }

}
