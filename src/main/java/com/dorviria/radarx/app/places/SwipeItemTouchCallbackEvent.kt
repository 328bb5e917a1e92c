/*
 * Events emitted by MoveSwipeCallback: each drag step, the final drop, and an end swipe.
 */
package com.dorviria.radarx.app.places

sealed class SwipeItemTouchCallbackEvent {
    data class Move(val fromPosition: Int, val toPosition: Int) : SwipeItemTouchCallbackEvent()
    data class Drop(val fromPosition: Int, val toPosition: Int) : SwipeItemTouchCallbackEvent()
    data class Swipe(val position: Int) : SwipeItemTouchCallbackEvent()
}
