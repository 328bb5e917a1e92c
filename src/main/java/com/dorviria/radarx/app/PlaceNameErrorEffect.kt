/*
 * Logs a domain error and turns it into an effect that opens an error with its message.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.log

internal class PlaceNameErrorEffect(
    private val domainError: DomainError,
) : () -> AppOutput {

    override fun invoke(): AppOutput {
        // Without an exception, one is made from the message so something is logged.
        log.e(
            domainError.exception
                ?: Exception("Place name error: ${domainError.message}")
        )
        return AppEffect.OpenError(
            message = domainError.message
        )
    }

}
