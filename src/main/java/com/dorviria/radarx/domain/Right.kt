package com.dorviria.radarx.domain

/**
 * Represents a success of type [R].
 */
public data class Right<out R>(val value: R) : Either<Nothing, R>()
