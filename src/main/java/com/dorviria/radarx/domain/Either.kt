package com.dorviria.radarx.domain

/**
 * Both sides are covariant, so narrower subtypes fit wherever wider ones are expected.
 */
sealed class Either<out L, out R>
