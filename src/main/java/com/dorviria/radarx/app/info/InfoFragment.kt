/*
 * Shows the place's alerts, outlooks, current conditions and forecasts in a recycler list, driven
 * by the activity-scoped AppMachine. Toolbar navigation clicks, hazard chip clicks and hourly
 * forecast clicks from the adapter are merged into one InfoInput flow and connected to the
 * machine, and each emitted AppState is rendered into the list. setup must run before inputs and
 * render, because both cast the recycler's adapter to InfoAdapter. The recycler's bottom padding
 * follows the ad container's height, or the bottom system bar inset while that height is zero.
 */
package com.dorviria.radarx.app.info

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.InfoInput
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.InfoFragmentBinding
import com.dorviria.radarx.app.util.toPx
import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.Outlook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.appcompat.navigationClicks

class InfoFragment : Hilt_InfoFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses depend on that window.
     */
    private var binding: InfoFragmentBinding? = null
    private var adFragmentContainerView: FragmentContainerView? = null
    /**
     * Kept so onDestroyView can remove the same listener, and so setup adds it only once while it
     * is non-null.
     */
    private var onAdLayoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Written by the window insets listener and used as the bottom inset whenever the ad container
     * has zero height.
     */
    private var systemBarsInsetsBottom = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = InfoFragmentBinding.inflate(inflater, container, false)
        setup(binding!!)
        val machine: AppMachine by activityViewModels<AppMachine>()
        // Both the input collection and the state collection below use the view lifecycle scope,
        // so they stop when the view is destroyed.
        machine.connect(inputs(binding!!), viewLifecycleOwner.lifecycleScope)
        machine.states
            .onEach { render(binding!!, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        return binding!!.root
    }

    /**
     * Detaching before super and attaching after it tears down the view through onDestroyView and
     * builds it again through onCreateView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Detach and re-attach so the views are recreated for the new configuration
        parentFragmentManager.commit(allowStateLoss = true) {
            detach(this@InfoFragment)
        }
        super.onConfigurationChanged(newConfig)
        parentFragmentManager.commit(allowStateLoss = true) {
            attach(this@InfoFragment)
        }
    }

    private fun inputs(binding: InfoFragmentBinding): Flow<InfoInput> {
        val navigationClicks = binding.toolbar.navigationClicks()
            .map { InfoInput.BackClick }
        val infoChipClicks = (binding.infoRecyclerView.adapter as InfoAdapter).hazardClicks
            .map { hazard ->
                when (hazard) {
                    is Alert, is Outlook -> InfoInput.HazardClick(hazard)
                    else -> error("Unhandled info chip click")
                }
            }
        val forecastClicks = (binding.infoRecyclerView.adapter as InfoAdapter).forecastClicks
            .map { InfoInput.HourlyForecastClick(it) }
        return merge(navigationClicks, infoChipClicks, forecastClicks)
    }

    private fun render(binding: InfoFragmentBinding, state: AppState) {
        val adapter = binding.infoRecyclerView.adapter as InfoAdapter
        // With no animator, the hazards-only submission below appears without animation.
        binding.infoRecyclerView.itemAnimator = null
        binding.toolbar.title = state.place?.name?.value.orEmpty()
        if (state.isInfoLoading) {
            adapter.submitList(emptyList())
            binding.progressIndicator.show()
        } else {
            val hazardsItems = listOf(
                InfoItem.Hazards(state.alerts + state.outlooks),
            )
            val conditions = state.conditions
            val conditionsItem = if (conditions != null) InfoItem.Conditions(conditions) else null
            val conditionsItems = listOfNotNull(conditionsItem)
            val forecastItems = state.forecasts.map { InfoItem.Forecast(it) }
            val infoItems = hazardsItems + conditionsItems + forecastItems
            // hazardsItems holds one Hazards item, so this checks whether an equal item is already
            // shown. On the first render after loading, the list is empty, so the hazards item is
            // submitted first.
            if (!adapter.currentList.containsAll(hazardsItems)) {
                if (binding.infoRecyclerView.itemAnimator?.isRunning == true) {
                    binding.infoRecyclerView.post { adapter.submitList(hazardsItems) }
                } else {
                    adapter.submitList(hazardsItems)
                }
            }
            binding.infoRecyclerView.itemAnimator = DefaultItemAnimator()
            // Full list goes in only after the animator is restored, so only the change from the
            // hazards-only list to the full list is animated; a list equal to the one shown is
            // not resubmitted.
            if (adapter.currentList != infoItems) {
                adapter.submitList(infoItems)
            }
            binding.progressIndicator.hide()
        }
    }

    private fun setup(binding: InfoFragmentBinding) {
        adFragmentContainerView = requireActivity()
            .findViewById<FragmentContainerView?>(R.id.adFragmentContainerView)
            .also {
                if (onAdLayoutChangeListener == null) {
                    val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                        val height = view.height
                        // If the container is not yet laid out, its height is 0 and the system bar
                        // inset is used instead. For example, with height 0 and an inset of 48 px,
                        // the padding becomes 48 + 16.toPx.
                        val recyclerViewBottomInset = height.takeIf { it > 0 }
                            ?: systemBarsInsetsBottom
                        val recyclerViewBottomPadding = recyclerViewBottomInset + 16.toPx
                        // Comparing first avoids re-posting identical padding. Posting moves the
                        // update out of the layout pass that invoked this listener.
                        if (binding.infoRecyclerView.paddingBottom != recyclerViewBottomPadding) {
                            binding.infoRecyclerView.post {
                                binding.infoRecyclerView.updatePaddingRelative(bottom = recyclerViewBottomPadding)
                            }
                        }
                    }
                    onAdLayoutChangeListener = listener
                    it?.addOnLayoutChangeListener(listener)
                }
            }
        // Only the horizontal insets become root padding. The bottom inset is stored and the ad
        // container is relaid out, so its layout listener recomputes the recycler's bottom
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPaddingRelative(
                systemBarsInsets.left,
                view.paddingTop,
                systemBarsInsets.right,
                view.paddingBottom,
            )
            systemBarsInsetsBottom = systemBarsInsets.bottom
            adFragmentContainerView?.requestLayout()
            insets
        }
        binding.infoRecyclerView.adapter =
            InfoAdapter(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        // The also block clears both references even when the container was null and nothing was
        // removed.
        adFragmentContainerView?.removeOnLayoutChangeListener(onAdLayoutChangeListener)
            .also {
                onAdLayoutChangeListener = null
                adFragmentContainerView = null
            }
        binding = null
        super.onDestroyView()
    }
}
