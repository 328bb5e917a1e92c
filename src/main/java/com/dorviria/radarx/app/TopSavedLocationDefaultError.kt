/*
 * Wraps a domain error so that invoking it yields an error effect carrying the error's message.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError

class TopSavedLocationDefaultError(private val error: DomainError) : () -> AppOutput {
    override fun invoke(): AppOutput {
        return AppEffect.OpenError(error.message)
    }
}
