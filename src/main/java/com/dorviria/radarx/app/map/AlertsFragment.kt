/*
 * Shows the hazards selected in the activity-scoped AppMachine as a list of alerts. Toolbar back
 * clicks go into the machine as AlertsInput values, and each emitted AppState is rendered as
 * either a progress indicator or the list. The list's bottom padding is kept clear of the
 * activity's ad container: an insets listener records the bottom system bar inset in
 * systemBarsInsetsBottom and requests an ad layout, and the ad container's layout listener then
 * recomputes the padding. onDestroyView removes that listener and drops the view references.
 */
package com.dorviria.radarx.app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorviria.radarx.app.AlertsInput
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.AlertsFragmentBinding
import com.dorviria.radarx.app.util.toPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.appcompat.navigationClicks

@AndroidEntryPoint
class AlertsFragment : Hilt_AlertsFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
   * exists.
   */
  private var binding: AlertsFragmentBinding? = null

  private var adFragmentContainerView: FragmentContainerView? = null

  private var onAdLayoutChangeListener: View.OnLayoutChangeListener? = null

  /**
   * Fallback for the bottom padding when the ad container has zero height.
   */
  private var systemBarsInsetsBottom: Int = 0

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = AlertsFragmentBinding.inflate(inflater, container, false).also {
      setup(it)
    }

    // The machine is shared with the host activity; connecting and collecting in the view
    // lifecycle scope stops both when the view is destroyed.
    val machine = activityViewModels<AppMachine>().value

    machine.connect(inputs(binding!!), viewLifecycleOwner.lifecycleScope)
    machine.states.onEach { state ->
      render(binding!!, state)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    return binding!!.root
  }

  override fun onDestroyView() {
    // The ad container belongs to the activity and outlives this view, so the listener and the
    // binding it captures must be detached here.
    adFragmentContainerView?.removeOnLayoutChangeListener(onAdLayoutChangeListener)
    onAdLayoutChangeListener = null
    adFragmentContainerView = null
    binding = null
    super.onDestroyView()
  }

  private fun setup(binding: AlertsFragmentBinding) {
    val adFragmentContainerView = requireActivity()
      .findViewById<FragmentContainerView?>(R.id.adFragmentContainerView)
      .also { this.adFragmentContainerView = it }
    // Keeps the list's bottom padding clear of the ad container.
    if (onAdLayoutChangeListener == null) {
      val listener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        onAdLayoutChange(binding, view)
      }
      onAdLayoutChangeListener = listener
      adFragmentContainerView?.addOnLayoutChangeListener(listener)
    }
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
      onApplyInsets(view, insets)
    }
    binding.alertsRecyclerView.adapter = AlertsAdapter()
  }

  private fun render(binding: AlertsFragmentBinding, state: AppState) {
    if (state.isSelectedHazardsLoading) {
      binding.progressIndicator.show()
    } else {
      binding.progressIndicator.hide()
    }
    binding.alertsRecyclerView.isVisible = !state.isSelectedHazardsLoading
    val adapter = binding.alertsRecyclerView.adapter as AlertsAdapter
    // During loading the adapter gets an empty list, so rows from the previous selection are
    // cleared rather than kept hidden.
    adapter.submitList(if (state.isSelectedHazardsLoading) emptyList() else state.selectedHazards)
  }

  private fun inputs(binding: AlertsFragmentBinding): Flow<AlertsInput> =
    merge(binding.toolbar.navigationClicks().map {
      AlertsInput.BackClick
    })

  private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // Only the horizontal insets become padding; top and bottom padding keep their current values.
    view.setPaddingRelative(systemBars.left, view.paddingTop, systemBars.right, view.paddingBottom)
    systemBarsInsetsBottom = systemBars.bottom
    // Triggers the ad container's layout listener, so the list padding is recomputed with the new
    // bottom inset.
    adFragmentContainerView?.requestLayout()
    return insets
  }

  private fun onAdLayoutChange(
    binding: AlertsFragmentBinding,
    view: View
  ) {
    // If 16.toPx is 48 and the ad is 150 px tall, the padding is 198; if the ad has height 0 and
    // the inset is 63, it is 111.
    val bottomPadding = 16.toPx + (view.height.takeIf { it > 0 } ?: systemBarsInsetsBottom)
    // Skipping equal values stops a padding change from being posted on every layout pass.
    if (binding.alertsRecyclerView.paddingBottom != bottomPadding) {
      // Posting moves the padding change out of the layout callback that is running.
      binding.alertsRecyclerView.post {
        binding.alertsRecyclerView.setPaddingRelative(
          binding.alertsRecyclerView.paddingStart,
          binding.alertsRecyclerView.paddingTop,
          binding.alertsRecyclerView.paddingEnd,
          bottomPadding
        )
      }
    }
  }
}
