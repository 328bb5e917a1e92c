package com.dorviria.radarx.domain.common

import P3.i_2

/**
 * Extension form, so call sites can read as pattern.contains(text).
 */
fun i_2.contains(text: CharSequence): Boolean = c(text)
