/*
 * When invoked, wraps the given domain error's message in an open-error effect.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

class SavePlaceToAppSettingsErrorOutput(private val error: DomainError) : () -> AppOutput {
  override fun invoke(): AppOutput {
    return AppEffect.OpenError(error.message)
  }
}
