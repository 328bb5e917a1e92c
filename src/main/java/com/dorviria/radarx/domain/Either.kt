/*
 * Either holds a Left or Right value; fold picks the matching lambda, asLeft and asRight wrap
 * values.
 */
package com.dorviria.radarx.domain

sealed class Either<out L, out R>

inline fun <L, R, T> Either<L, R>.fold(ifLeft: (L) -> T, ifRight: (R) -> T): T = when (this) {
    is Left -> ifLeft(value)
    is Right -> ifRight(value)
}

val <L> L.asLeft: Left<L> get() = Left(this)

val <R> R.asRight: Right<R> get() = Right(this)
