/*
 * Lets a Regex be asked whether it matches anywhere inside a text.
 */
package com.dorviria.radarx.domain.common


fun Regex.contains(text: CharSequence): Boolean = containsMatchIn(text)
