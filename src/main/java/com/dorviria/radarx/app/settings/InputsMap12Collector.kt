/*
 * Each Unit yields a fresh ContactClick carrying a fixed version string and the device
 * manufacturer and model joined by one space.
 */
package com.dorviria.radarx.app.settings

import android.os.Build
import com.dorviria.radarx.app.SettingsInput
import kotlinx.coroutines.flow.FlowCollector

public class InputsMap12Collector(
  private val downstream: FlowCollector<SettingsInput>,
) : FlowCollector<Unit> {
  public override suspend fun emit(value: Unit) {
    downstream.emit(SettingsInput.ContactClick("2.5.13", "${Build.MANUFACTURER} ${Build.MODEL}"))
  }
}
