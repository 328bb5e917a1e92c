/*
 * Wraps a domain error and, when invoked, yields an open-error effect carrying only its message.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

internal class ReorderPlacesErrorOutput(
    private val it: DomainError,
) : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.OpenError(it.message)
}
