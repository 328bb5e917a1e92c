/*
 * Holds a settings-load error and turns its message into an error effect when invoked.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

internal class SettingsErrorOutput(private val domainError: DomainError) : () -> AppOutput {
    override fun invoke(): AppOutput = AppEffect.OpenError(domainError.message)
}
