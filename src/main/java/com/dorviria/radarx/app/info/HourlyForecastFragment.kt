/*
 * Shows the hourly breakdown of one day's forecast in a list under a toolbar. The day is picked by
 * the epoch-seconds argument. When the view is created, toolbar back clicks become inputs to the
 * activity-scoped AppMachine, and each emitted AppState is rendered into the progress indicator,
 * the title and the list. The list's bottom padding follows the height of the activity's ad
 * container through a layout listener. When that height is zero, it falls back to the bottom
 * system-bar inset that the insets listener stores. That listener and the view references are
 * released in onDestroyView.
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

import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.HourlyForecastInput
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.HourlyForecastFragmentBinding
import com.dorviria.radarx.app.util.toPx

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

import reactivecircus.flowbinding.appcompat.navigationClicks

@AndroidEntryPoint
class HourlyForecastFragment : Hilt_HourlyForecastFragment() {

  /**
   * Set in onCreateView and nulled in onDestroyView, so the non-null assertions below hold only
   * while the view exists.
   */
  private var binding: HourlyForecastFragmentBinding? = null
  private var adFragmentContainerView: FragmentContainerView? = null
  private var onAdLayoutChangeListener: View.OnLayoutChangeListener? = null
  /**
   * Written by the window insets listener and read by the ad layout listener.
   */
  private var systemBarsInsetsBottom = 0

  companion object {

    enum class Args {
      FORECAST_EPOCH_SECONDS
    }

    /**
     * The epoch seconds are stored under the enum constant's name, and render reads them back with
     * the same key.
     */
    fun newInstance(epochSeconds: Long) = HourlyForecastFragment().apply {
      arguments = Bundle().apply { putLong(Args.FORECAST_EPOCH_SECONDS.name, epochSeconds) }
    }
  }

  private fun inputs(binding: HourlyForecastFragmentBinding): Flow<HourlyForecastInput> {
    val navigationClicks = binding.toolbar.navigationClicks()

    return merge(
      navigationClicks.map {
        HourlyForecastInput.BackClick
      }
    )
  }

  private fun render(binding: HourlyForecastFragmentBinding, state: AppState) {
    when {
      state.isInfoLoading -> binding.progressIndicator.show()
      else -> binding.progressIndicator.hide()
    }

    val forecastEpochSeconds = requireArguments().getLong(Args.FORECAST_EPOCH_SECONDS.name)
    // singleOrNull gives null when no forecast matches or more than one does; the title is then
    // null and the list is emptied.
    val forecast = state.forecasts.singleOrNull {
      it.dailyForecast.epochSeconds == forecastEpochSeconds
    }
    binding.toolbar.title = forecast?.dailyForecast?.periodName

    val hourlyForecastRecyclerAdapter =
      binding.hourlyForecastRecyclerView.adapter as HourlyForecastAdapter
    hourlyForecastRecyclerAdapter.submitList(forecast?.hourlyForecasts ?: emptyList())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = HourlyForecastFragmentBinding.inflate(inflater, container, false)

    setup(binding!!)

    val viewModel by activityViewModels<AppMachine>()
    val inputs = inputs(binding!!)
    // Inputs and state collection both run in the view lifecycle scope, so they stop when the view
    // is destroyed.
    viewModel.connect(inputs, viewLifecycleOwner.lifecycleScope)
    viewModel.states
      .onEach { render(binding!!, it) }
      .launchIn(viewLifecycleOwner.lifecycleScope)

    return binding!!.root
  }

  private fun setup(binding: HourlyForecastFragmentBinding) {
    adFragmentContainerView =
      requireActivity().findViewById(R.id.adFragmentContainerView)
    // The null check registers one listener per view; onDestroyView clears it, so a recreated view
    // registers a new listener bound to its own binding.
    if (onAdLayoutChangeListener == null) {
      onAdLayoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
          // Keep the list clear of the ad, or of the system bars when no ad is shown.
          val adContainerViewHeight = v.height
          // For example, a 50 px ad container gives 50 + 16.toPx, while a zero-height container
          // with a 48 px bottom inset gives 48 + 16.toPx.
          val recyclerViewBottomPadding = when {
            adContainerViewHeight > 0 -> adContainerViewHeight
            else -> systemBarsInsetsBottom
          } + 16.toPx
          // Returning early when the padding already matches avoids posting an update on every
          // layout pass.
          if (binding.hourlyForecastRecyclerView.paddingBottom == recyclerViewBottomPadding) return@OnLayoutChangeListener
          // Posting moves the padding change out of the layout pass that triggered the listener.
          binding.hourlyForecastRecyclerView.post {
            binding.hourlyForecastRecyclerView.updatePaddingRelative(bottom = recyclerViewBottomPadding)
          }
        }
      adFragmentContainerView?.addOnLayoutChangeListener(onAdLayoutChangeListener)
    }

    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.updatePaddingRelative(start = systemBarsInsets.left, end = systemBarsInsets.right)
      systemBarsInsetsBottom = systemBarsInsets.bottom
      // Relayout of the ad container reruns the layout listener, so the newly stored inset reaches
      // the list padding.
      adFragmentContainerView?.requestLayout()
      insets
    }

    binding.hourlyForecastRecyclerView.adapter = HourlyForecastAdapter()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    // Detach and re-attach so the view is recreated for the new configuration.
    parentFragmentManager.commit(allowStateLoss = true) {
      detach(this@HourlyForecastFragment)
    }
    super.onConfigurationChanged(newConfig)
    parentFragmentManager.commit(allowStateLoss = true) {
      attach(this@HourlyForecastFragment)
    }
  }

  override fun onDestroyView() {
    // Unregistering from the activity's container before clearing the fields keeps it from holding
    // a listener that refers to the destroyed binding.
    adFragmentContainerView?.removeOnLayoutChangeListener(onAdLayoutChangeListener)
    onAdLayoutChangeListener = null
    adFragmentContainerView = null
    binding = null
    super.onDestroyView()
  }
}
