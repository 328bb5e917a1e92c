/*
 * When invoked, turns the place lookup's domain error message into an open-error effect.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

class SavePlaceErrorOutput(private val error: DomainError) : () -> AppOutput {
  override fun invoke(): AppOutput {
    return AppEffect.OpenError(error.message)
  }
}
