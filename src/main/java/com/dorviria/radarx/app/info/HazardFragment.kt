/*
 * Shows the first selected hazard's name, color and text, and turns toolbar back clicks into
 * HazardInput.BackClick for the activity-scoped AppMachine, re-rendering on each state it emits.
 * onCreateView inflates the binding, runs setup to wire the padding listeners, then connects
 * inputs and collects states in the view lifecycle scope, while onDestroyView unregisters the
 * listener and drops every view reference. systemBarsInsetsBottom is shared state: the insets
 * listener writes it and asks the ad container to lay out again, and the container's layout
 * listener reads it to set the text's bottom padding.
 */
package com.dorviria.radarx.app.info

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.HazardInput
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.HazardFragmentBinding
import com.dorviria.radarx.app.util.toPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.appcompat.navigationClicks

@AndroidEntryPoint
class HazardFragment : Hilt_HazardFragment() {

    /**
     * Container owned by the activity, looked up in setup and cleared in onDestroyView so the
     * fragment holds no view past its own.
     */
    private var adFragmentContainerView: FragmentContainerView? = null

    private var onAdLayoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * Last bottom system-bar inset in pixels; used as the fallback padding while the ad container
     * has zero height.
     */
    private var systemBarsInsetsBottom: Int = 0

    private var binding: HazardFragmentBinding? = null

    /**
     * The toolbar's navigation click is the only input source, and each click maps to BackClick.
     */
    private fun inputs(factory: HazardFragmentBinding): Flow<HazardInput> =
        merge(factory.toolbar.navigationClicks().map { HazardInput.BackClick })

    private fun render(factory: HazardFragmentBinding, state: AppState) {
        // With no selected hazard the view keeps whatever it showed before.
        val hazard = state.selectedHazards.firstOrNull() ?: return
        // Color.parseColor throws IllegalArgumentException if hazard.color is not a form it
        // accepts, such as "#RRGGBB".
        factory.appbar.setBackgroundColor(Color.parseColor(hazard.color))
        factory.toolbar.title = hazard.name
        factory.hazardTextView.text = hazard.text
    }

    private fun setup(binding: HazardFragmentBinding) = binding.apply {
        adFragmentContainerView = requireActivity().findViewById(R.id.adFragmentContainerView)
        // The null check stops a second listener being added to the same container; onDestroyView
        // resets it so the next view registers a fresh one.
        if (onAdLayoutChangeListener == null) {
            // Keeps the text clear of the ad banner, or of the system bars while the banner has no height.
            onAdLayoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                val adHeight = v.height
                // Example: an ad 150 px tall gives 16.toPx + 150, while an ad of height 0 with a
                // 48 px bar inset gives 16.toPx + 48.
                val bottomPadding = 16.toPx + if (adHeight <= 0) systemBarsInsetsBottom else adHeight
                // Comparing first avoids posting a padding update on every layout pass that leaves
                // the value unchanged.
                if (hazardTextView.paddingBottom != bottomPadding) {
                    // Posting moves the padding change out of the layout pass that triggered the
                    // listener.
                    hazardTextView.post {
                        hazardTextView.updatePaddingRelative(bottom = bottomPadding)
                    }
                }
            }.also {
                adFragmentContainerView?.addOnLayoutChangeListener(it)
            }
        }
        // Side insets pad the root directly; the bottom inset is only stored, since the ad
        // listener owns the text's bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePaddingRelative(
                start = sysInsets.left,
                end = sysInsets.right,
            )
            systemBarsInsetsBottom = sysInsets.bottom
            // A new layout pass makes the ad container's layout listener run again, so it picks up
            // the new inset.
            adFragmentContainerView?.requestLayout()
            // The same insets are returned, so they are still passed on to the child views.
            insets
        }
    }

    // Detaches and re-attaches the fragment so its view is rebuilt for the new configuration.
    override fun onConfigurationChanged(newConfig: Configuration) {
        parentFragmentManager.beginTransaction().detach(this).commitAllowingStateLoss()
        super.onConfigurationChanged(newConfig)
        parentFragmentManager.beginTransaction().attach(this).commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HazardFragmentBinding.inflate(inflater, container, false)
        setup(binding!!)
        val machine: AppMachine = activityViewModels<AppMachine>().value
        machine.connect(inputs(binding!!), viewLifecycleOwner.lifecycleScope)
        // The view lifecycle is destroyed before onDestroyView runs, so this collection stops
        // before binding is set to null.
        machine.states.onEach { state ->
            render(binding!!, state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The listener is removed before the references are cleared, so the container stops
        // calling into a dead binding.
        adFragmentContainerView?.removeOnLayoutChangeListener(onAdLayoutChangeListener)
        onAdLayoutChangeListener = null
        adFragmentContainerView = null
        binding = null
        super.onDestroyView()
    }
}
