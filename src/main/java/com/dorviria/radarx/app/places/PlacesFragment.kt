/*
 * Shows the saved places and search results inside the navigation drawer, sending view events to
 * the activity-scoped AppMachine and drawing what it emits. onCreateView inflates the binding and
 * runs setup, then connects the merged inputs and collects states and effects on the view
 * lifecycle scope. render redraws from each full state, while react applies one-off effects such
 * as opening or closing search. The binding is only set between onCreateView and onDestroyView.
 */
package com.dorviria.radarx.app.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.drawer.drawerStateChanges
import app.flow.material.endIconClicks
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorviria.radarx.app.AppEffect
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.PlacesInput
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.PlacesFragmentBinding
import com.dorviria.radarx.app.util.hideKeyboard
import com.dorviria.radarx.app.util.showKeyboardAndFocus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.android.widget.textChanges

@AndroidEntryPoint
class PlacesFragment : Hilt_PlacesFragment() {
    
    /**
     * Nullable so the fragment drops its views in onDestroyView; the `!!` uses assume the
     * collectors run only while the view exists.
     */
    private var binding: PlacesFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setup must run before inputs, because inputs casts the adapters that setup assigns; with
        // the order reversed the adapters would still be null and the casts would fail.
        binding = PlacesFragmentBinding.inflate(inflater, container, false).apply {
            setup(this)
        }
        // activityViewModels returns the AppMachine shared with the activity; the lifecycleScope
        // used below is cancelled when the view is destroyed.
        activityViewModels<AppMachine>().value.run {
            connect(inputs(binding!!), viewLifecycleOwner.lifecycleScope)
            states.onEach { state -> render(binding!!, state) }.launchIn(viewLifecycleOwner.lifecycleScope)
            effects.onEach { effect -> react(binding!!, effect) }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    
    private fun setup(setup: PlacesFragmentBinding) = with(setup) {
        val navigationView = requireActivity().findViewById<ViewGroup>(R.id.navigationView)!!
        // System bar and IME insets are combined so side padding clears the bars and bottom
        // padding lets both lists scroll their last rows above the keyboard; returning insets
        // unconsumed leaves them for child views.
        ViewCompat.setOnApplyWindowInsetsListener(navigationView) { v, insets ->
            val imeWindowInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            )
            v.updatePaddingRelative(start = imeWindowInsets.left, end = imeWindowInsets.right)
            placesRecyclerView.updatePaddingRelative(bottom = imeWindowInsets.bottom)
            resultsRecyclerView.updatePaddingRelative(bottom = imeWindowInsets.bottom)
            insets
        }
        placesRecyclerView.adapter = PlacesAdapter()
        resultsRecyclerView.adapter = ResultsAdapter()
    }

    /**
     * Each source maps its events to a PlacesInput, and merge joins them into one flow in arrival
     * order; five sources read different click flows of the same PlacesAdapter.
     */
    private fun inputs(binding: PlacesFragmentBinding) = listOf(
        with(requireActivity().findViewById<DrawerLayout>(R.id.drawerLayout)!!) {
            // Only open and close changes of the start-side drawer are sent, without their
            // payload.
            drawerStateChanges(GravityCompat.START)
                .map { PlacesInput.DrawerStateChange }
        },
        with(binding.placesRecyclerView.adapter as PlacesAdapter) {
            itemClicks.map { PlacesInput.PlaceClick(it) }
        },
        with(binding.placesRecyclerView.adapter as PlacesAdapter) {
            topClicks.map { PlacesInput.PlaceTop(it) }
        },
        with(binding.placesRecyclerView.adapter as PlacesAdapter) {
            upClicks.map { PlacesInput.PlaceUp(it) }
        },
        with(binding.placesRecyclerView.adapter as PlacesAdapter) {
            downClicks.map { PlacesInput.PlaceDown(it) }
        },
        with(binding.placesRecyclerView.adapter as PlacesAdapter) {
            deleteClicks.map { PlacesInput.PlaceDelete(it) }
        },
        with(binding.noSavedPlacesTextView) {
            clicks().map { PlacesInput.NoSavedPlacesClick }
        },
        with(binding.searchEditText) {
            // skipInitialValue drops the text emitted on collection, so connecting does not send a
            // query the user never typed.
            textChanges().skipInitialValue().map { PlacesInput.QueryTextChange(it) }
        },
        with(binding.searchTextInputLayout) {
            endIconClicks().map { PlacesInput.CloseSearchClick }
        },
        with(binding.resultsRecyclerView.adapter as ResultsAdapter) {
            itemClicks.map { PlacesInput.ResultClick(it) }
        }
    ).merge()

    private fun render(placesBinding: PlacesFragmentBinding, state: AppState) = with(placesBinding) {
        val placesAdapter = placesRecyclerView.adapter as PlacesAdapter
        // Resubmits only when the saved places differ from what is shown; toList hands the adapter
        // a new list rather than the state's instance.
        if (placesAdapter.currentList != state.settings?.places) {
            placesAdapter.submitList(state.settings?.places.orEmpty().toList()) {
                // Once the diff is applied, after 500 ms every row is rebound, including rows the
                // diff treated as unchanged.
                placesRecyclerView.postDelayed({
                    placesAdapter.notifyDataSetChanged()
                }, 500)
            }
        }
        // The empty hint shows only when places are null or empty and there are no results, e.g. 0
        // places and 3 results hides it.
        noSavedPlacesTextView.isVisible = state.settings?.places.isNullOrEmpty() && state.results.isEmpty()
        val resultsAdapter = resultsRecyclerView.adapter as ResultsAdapter
        resultsAdapter.submitList(state.results)
        // Clears a leftover "No results found" error once the query is erased.
        if (searchEditText.text.isNullOrBlank()) {
            searchTextInputLayout.error = null
        }
    }

    private fun react(placesBinding: PlacesFragmentBinding, effect: AppEffect) = with(placesBinding) {
        when (effect) {
            is AppEffect.OpenSearch -> searchEditText.showKeyboardAndFocus()
            is AppEffect.CloseSearch -> {
                // Setting the text to null fires textChanges, so the machine also receives an
                // empty QueryTextChange.
                root.hideKeyboard()
                searchEditText.text = null
                searchTextInputLayout.error = null
                searchEditText.clearFocus()
                val adapter = resultsRecyclerView.adapter as ResultsAdapter
                adapter.submitList(emptyList())
            }
            is AppEffect.ShowResults -> {
                // Exactly one of the two lists is visible after either branch.
                placesRecyclerView.isVisible = false
                resultsRecyclerView.isVisible = true
            }
            is AppEffect.HideResults -> {
                placesRecyclerView.isVisible = true
                resultsRecyclerView.isVisible = false
            }
            is AppEffect.ShowNoResults -> searchTextInputLayout.error = "No results found"
            is AppEffect.HideNoResults -> searchTextInputLayout.error = null
            is AppEffect.CloseDrawer -> {
                // Repeats the CloseSearch reset, then closes every drawer, which emits a drawer
                // state change back through inputs.
                root.hideKeyboard()
                searchEditText.text = null
                searchTextInputLayout.error = null
                searchEditText.clearFocus()
                val adapter = resultsRecyclerView.adapter as ResultsAdapter
                adapter.submitList(emptyList())
                requireActivity().findViewById<DrawerLayout>(R.id.drawerLayout)!!.closeDrawers()
            }
            else -> Unit
        }
    }
}
