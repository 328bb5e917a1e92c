/*
 * Builds an error effect that carries the message of the wrapped domain error.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

internal class OpenDomainErrorOutput(private val error: DomainError) : () -> AppOutput {
	override fun invoke() = AppEffect.OpenError(error.message)
}
