/*
 * Diffs InfoItem lists by data-class equality alone, so an item whose contents change counts as a
 * different item and is replaced rather than updated in place.
 */
package com.dorviria.radarx.app.info

import androidx.recyclerview.widget.DiffUtil

internal object InfoItemCallback : DiffUtil.ItemCallback<InfoItem>() {
    override fun areContentsTheSame(oldItem: InfoItem, newItem: InfoItem) = oldItem == newItem

    override fun areItemsTheSame(oldItem: InfoItem, newItem: InfoItem) = oldItem == newItem

    override fun getChangePayload(oldItem: InfoItem, newItem: InfoItem) = if (oldItem == newItem) null else Unit
}
