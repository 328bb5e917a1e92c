/*
 * Holds a name and a URL string as an immutable value compared by content.
 */
package com.dorviria.radarx.domain.entity

data class Attribution(val name: String,
                       val url: String)
