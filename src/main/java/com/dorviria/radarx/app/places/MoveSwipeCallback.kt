/*
 * Turns RecyclerView touch gestures into event streams: vertical dragging and end-direction
 * swiping are each enabled by a constructor flag. onMove records the drag's first source position
 * and latest target and emits a Move for each step. clearView emits one Drop when the gesture ends
 * at a different position, then resets both positions. During a swipe, onChildDraw paints a
 * coloured background and icon. During a drag, it raises the item's elevation, and clearView
 * restores it.
 */
package com.dorviria.radarx.app.places

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorviria.radarx.app.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class MoveSwipeCallback(
    private val icon: Drawable?,
    private val backgroundColorInt: Int,
    moveEnabled: Boolean,
    swipeEnabled: Boolean,
) : ItemTouchHelper.SimpleCallback(
    if (moveEnabled) (ItemTouchHelper.UP or ItemTouchHelper.DOWN) else 0,
    if (swipeEnabled) (ItemTouchHelper.END) else 0
) {
    /**
     * Unlimited capacity means trySend never fails for lack of room, and receiveAsFlow hands each
     * event to just one collector.
     */
    private val movesChannel = Channel<SwipeItemTouchCallbackEvent.Move>(Channel.UNLIMITED)
    val moves = movesChannel.receiveAsFlow()
    private val dropsChannel = Channel<SwipeItemTouchCallbackEvent.Drop>(Channel.UNLIMITED)
    val drops = dropsChannel.receiveAsFlow()
    private val swipesChannel = Channel<SwipeItemTouchCallbackEvent.Swipe>(Channel.UNLIMITED)
    val swipes = swipesChannel.receiveAsFlow()
    private val intrinsicWidth = icon?.intrinsicWidth
    private val intrinsicHeight = icon?.intrinsicHeight
    private val background = ColorDrawable()
    /**
     * Stays at the drag's starting position across all onMove calls until clearView resets it.
     */
    private var fromPosition = RecyclerView.NO_POSITION
    private var toPosition = RecyclerView.NO_POSITION

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val itemView = viewHolder.itemView
        val previousElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation)
        if (previousElevation is Float) {
            ViewCompat.setElevation(itemView, previousElevation)
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null)
        ViewCompat.setTranslationX(itemView, 0f)
        ViewCompat.setTranslationY(itemView, 0f)
        // Both positions must be set and differ, so dragging from 2 to 5 and back to 2 emits no
        // Drop.
        if (fromPosition != RecyclerView.NO_POSITION &&
            toPosition != RecyclerView.NO_POSITION &&
            fromPosition != toPosition) {
            dropsChannel.trySend(SwipeItemTouchCallbackEvent.Drop(fromPosition, toPosition))
        }
        fromPosition =  RecyclerView.NO_POSITION
        toPosition = RecyclerView.NO_POSITION
    }

    /**
     * Multiplying the default by 100 makes a fling's speed alone rarely enough to count as a
     * swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float) = 100f * defaultValue

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // Skips holders with no adapter position, such as items being removed.
        if (viewHolder.bindingAdapterPosition < 0) return

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val itemView = viewHolder.itemView
            ViewCompat.setTranslationX(itemView, dX)
            background.color = backgroundColorInt
            background.setBounds(
                viewHolder.itemView.left - dX.toInt(),
                viewHolder.itemView.top,
                viewHolder.itemView.right,
                viewHolder.itemView.bottom
            )
            background.draw(c)
            if (icon != null && intrinsicHeight != null && intrinsicWidth != null) {
                // The icon is centred vertically, and its left inset equals that vertical margin.
                // For example, with a 100px-high row and a 24px icon, the margin is 38, so the
                // icon spans left+38 to left+62.
                val iconTop = viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top - intrinsicHeight) / 2
                val iconLeft = viewHolder.itemView.left + (viewHolder.itemView.bottom - viewHolder.itemView.top - intrinsicHeight) / 2
                val iconRight = viewHolder.itemView.left + (viewHolder.itemView.bottom - viewHolder.itemView.top - intrinsicHeight) / 2 + intrinsicWidth
                val iconBottom = iconTop + intrinsicHeight
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                icon.draw(c)
            }
        } else {
            val itemView = viewHolder.itemView
            if (isCurrentlyActive) {
                // The tag check saves the original elevation only once per drag, so later frames
                // do not overwrite it with the raised value that clearView would then restore.
                if (itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    val originalElevation = ViewCompat.getElevation(itemView)
                    val childCount = recyclerView.childCount
                    var max = 0f
                    for (i in 0 until childCount) {
                        val child = recyclerView.getChildAt(i)
                        if (child === itemView) continue
                        val elevation = ViewCompat.getElevation(child)
                        if (elevation > max) {
                            max = elevation
                        }
                    }
                    // One above the highest sibling elevation keeps the dragged item drawn on top
                    // of every other child.
                    ViewCompat.setElevation(itemView, max + 1f)
                    itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
                }
            }
            ViewCompat.setTranslationX(itemView, dX)
            ViewCompat.setTranslationY(itemView, dY)
        }
    }

    /**
     * Returning true reports the move as done, but this class changes no adapter data itself.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (fromPosition == RecyclerView.NO_POSITION) {
            fromPosition = viewHolder.bindingAdapterPosition
        }
        toPosition = target.bindingAdapterPosition
        movesChannel.trySend(SwipeItemTouchCallbackEvent.Move(fromPosition, toPosition))
        return true
    }

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
        // Only the swiped position is sent; the direction is always END when swiping is enabled.
        swipesChannel.trySend(SwipeItemTouchCallbackEvent.Swipe(holder.bindingAdapterPosition))
    }
}
