/*
 * Sealed base type; each concrete subclass must supply name, text and color strings.
 */
package com.dorviria.radarx.domain.entity

sealed class Hazard {
    abstract val name: String
    abstract val text: String
    abstract val color: String
}
