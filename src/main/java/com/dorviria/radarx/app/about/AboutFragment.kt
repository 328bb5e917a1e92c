/*
 * Shows the about screen with a version label, two attribution lists and three buttons, and turns
 * their clicks into inputs for the shared AppMachine while acting on the effects it emits.
 * onCreateView must call setup before connecting, because inputs() casts each RecyclerView adapter
 * to AttributionsAdapter, and that cast throws while the adapter is still null. Effects are
 * collected in the view lifecycle scope, so collection stops when the view is destroyed. The two
 * fixed lists in the companion object reach the adapters only after a short delay.
 */
package com.dorviria.radarx.app.about

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorviria.radarx.app.AboutInput
import com.dorviria.radarx.app.AppEffect
import com.dorviria.radarx.app.AppMachine
import com.dorviria.radarx.app.databinding.AboutFragmentBinding
import com.dorviria.radarx.app.util.composeMail
import com.dorviria.radarx.app.util.openAppStore
import com.dorviria.radarx.domain.entity.Attribution
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.appcompat.navigationClicks

class AboutFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = AboutFragmentBinding.inflate(inflater, container, false)
        setup(binding)

        // Koin's getSharedViewModel scopes the machine to the hosting activity, so other fragments
        // of that activity share this instance and its state.
        val machine = getSharedViewModel<AppMachine>()
        machine.connect(binding.inputs())
        // Each effect is passed to react, which needs the binding, so collection is tied to this
        // view rather than to the fragment.
        machine.effects
            .onEach { binding.react(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun setup(binding: AboutFragmentBinding) {
        // This hard-coded version must match the one sent in ProblemClick below, or mail reports
        // and the screen will disagree.
        binding.appVersionTextView.text = "Version 2.2.0"

        // Two separate adapter instances give each list its own itemClicks stream, which inputs()
        // maps independently.
        val sourcesAdapter = AttributionsAdapter()
        val licensesAdapter = AttributionsAdapter()
        binding.sourcesRecyclerView.adapter = sourcesAdapter
        binding.licensesRecyclerView.adapter = licensesAdapter

        // Fill the lists a moment after the screen is laid out
        binding.root.postDelayed({
            sourcesAdapter.submitList(sourceMap)
            // The licenses header is made visible only at the same moment its list is filled.
            binding.licensesHeader.visibility = View.VISIBLE
            licensesAdapter.submitList(libraryMap)
        }, 200)
    }

    /**
     * merge forwards events from all six sources as they arrive, with no ordering between sources;
     * every list item click becomes the same AttributionClick type regardless of which list it
     * came from.
     */
    private fun AboutFragmentBinding.inputs(): Flow<AboutInput> = merge(
        toolbar.navigationClicks().map {
            AboutInput.BackClick
        },
        privacyButton.clicks().map {
            AboutInput.PrivacyClick
        },
        rateButton.clicks().map {
            AboutInput.RateClick
        },
        problemButton.clicks().map {
            // The device string joins manufacturer and model with one space.
            AboutInput.ProblemClick("2.2.0", "${Build.MANUFACTURER} ${Build.MODEL}")
        },
        (sourcesRecyclerView.adapter as AttributionsAdapter).itemClicks.map { attribution ->
            AboutInput.AttributionClick(attribution.item)
        },
        (licensesRecyclerView.adapter as AttributionsAdapter).itemClicks.map { attribution ->
            AboutInput.AttributionClick(attribution.item)
        }
    )

    /**
     * Only three effect types are handled here; any other effect falls to the else branch and is
     * ignored.
     */
    private fun AboutFragmentBinding.react(effect: AppEffect) {
        when (effect) {
            is AppEffect.OpenUrl -> {
                MaterialAlertDialogBuilder(root.context)
                    .setView(WebView(root.context).also { it.loadUrl(effect.url) })
                    .setPositiveButton("Close", null)
                    .show()
            }
            is AppEffect.OpenAppStore -> root.context.openAppStore()
            is AppEffect.OpenMail -> root.context.composeMail(
                address = effect.address,
                subject = effect.subject
            )
            else -> Unit
        }
    }

    companion object {

        /**
         * Each name holds a newline, so the category and the provider appear on separate lines in
         * the list.
         */
        private val sourceMap = listOf(
            Attribution(
                name = "Map Data:\nOpenStreetMap",
                url = "https://www.openstreetmap.org/copyright"
            ),
            Attribution(
                name = "Map Data:\nOpenMapTiles",
                url = "https://openmaptiles.org"
            ),
            Attribution(
                name = "Satellite Imagery:\nEuropean Commission",
                url = "https://ec.europa.eu/info/legal-notice_en"
            ),
            Attribution(
                name = "Weather Data:\nNational Weather Service",
                url = "https://www.weather.gov/disclaimer"
            )
        )

        /**
         * Every entry points to a license page stored in the app's assets under licenses/, so
         * these open without a network connection.
         */
        private val libraryMap = listOf(
            Attribution(
                name = "App Center SDK",
                url = "file:///android_asset/licenses/appcenter.html"
            ),
            Attribution(
                name = "Flexbox Layout",
                url = "file:///android_asset/licenses/flexbox.html"
            ),
            Attribution(
                name = "FlowBinding",
                url = "file:///android_asset/licenses/flowbinding.html"
            ),
            Attribution(
                name = "Jetpack Libraries",
                url = "file:///android_asset/licenses/jetpack.html"
            ),
            Attribution(
                name = "Koin",
                url = "file:///android_asset/licenses/koin.html"
            ),
            Attribution(
                name = "Kotlin Libraries",
                url = "file:///android_asset/licenses/kotlin.html"
            ),
            Attribution(
                name = "Ktor Client",
                url = "file:///android_asset/licenses/ktor.html"
            ),
            Attribution(
                name = "Mapbox Android SDK",
                url = "file:///android_asset/licenses/mapbox.html"
            ),
            Attribution(
                name = "Material Components",
                url = "file:///android_asset/licenses/material.html"
            ),
            Attribution(
                name = "OkHttp",
                url = "file:///android_asset/licenses/okhttp.html"
            ),
            Attribution(
                name = "Play Services",
                url = "file:///android_asset/licenses/play.html"
            )
        )
    }
}
