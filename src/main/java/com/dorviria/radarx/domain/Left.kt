package com.dorviria.radarx.domain

/**
 * Represents the left side of [Either] class which by convention is a "Failure".
 */
data class Left<out L>(val value: L): Either<L, Nothing>()
