/*
 * When invoked, turns the given domain error's message into an open-error effect.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

class SaveLastCoordsErrorOutput(private val error: DomainError) : () -> AppOutput {
  override fun invoke(): AppOutput {
    return AppEffect.OpenError(error.message)
  }
}
