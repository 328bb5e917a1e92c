/*
 * Deferred output that turns a domain error's message into an OpenError effect.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

internal class OpenErrorOutput(private val error: DomainError) : () -> AppOutput {

    override fun invoke() = AppEffect.OpenError(error.message)
}
