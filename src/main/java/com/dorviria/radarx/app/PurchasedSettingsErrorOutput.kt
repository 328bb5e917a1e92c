/*
 * Holds a domain error and builds an error effect showing its message only when invoked.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

internal class PurchasedSettingsErrorOutput(private val domainError: DomainError) : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.OpenError(domainError.message)
}
