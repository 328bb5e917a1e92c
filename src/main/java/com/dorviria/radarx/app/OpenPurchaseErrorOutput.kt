/*
 * Turns a domain error into an open-error effect that carries only its message, built on invoke.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

internal class OpenPurchaseErrorOutput(
    private val it: DomainError,
) : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.OpenError(it.message)
}
