package com.dorviria.radarx.app

/**
 * Builds an error effect with a fixed message asking the user to try again in a few minutes.
 */
object TryAgainErrorOutput : () -> AppOutput {
	override fun invoke() = AppEffect.OpenError("Please try again in a few minutes")
}
