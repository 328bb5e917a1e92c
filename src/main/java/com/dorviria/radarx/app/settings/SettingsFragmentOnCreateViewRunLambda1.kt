package com.dorviria.radarx.app.settings

import com.dorviria.radarx.app.AppState
import com.dorviria.radarx.app.databinding.SettingsFragmentBinding

// Renders each new app state into the settings binding.
internal class SettingsFragmentOnCreateViewRunLambda1 constructor(
  private val `this$0`: SettingsFragment,
  private val `$binding`: SettingsFragmentBinding,
) : suspend (AppState) -> Unit {
  /**
   * Runs once per emitted state, always rendering into the same binding passed in at construction.
   */
  override suspend fun invoke(state: AppState) {
    `this$0`.render(`$binding`, state)
  }
}
