/*
 * Makes `text in regex` true when the regex matches anywhere in text, not only across the whole of
 * it.
 */
package com.dorviria.radarx.domain.entity.common

public operator fun Regex.contains(text: CharSequence): Boolean = containsMatchIn(text)
