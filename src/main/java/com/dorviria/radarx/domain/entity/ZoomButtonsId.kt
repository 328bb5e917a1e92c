/*
 * Enumerates three zoom button options: NONE, LEFT and RIGHT.
 */
package com.dorviria.radarx.domain.entity

enum class ZoomButtonsId {
    NONE,
    LEFT,
    RIGHT
}
