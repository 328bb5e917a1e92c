/*
 * Declares an empty sealed base type, so `when` over its subclasses, which must stay in this
 * package and module, can be exhaustive.
 */
package com.dorviria.radarx.app

sealed class AppInput
