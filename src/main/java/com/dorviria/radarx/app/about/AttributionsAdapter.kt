/*
 * Shows a list of Attribution items in a RecyclerView, with each row's text set to the item's
 * name, and reports row taps as events on the itemClicks flow. ListAdapter diffs each submitted
 * list through ItemCallback, onCreateViewHolder inflates a row, and onBindViewHolder binds the
 * item at that position. Clicks go into a buffered channel that collectors read through
 * receiveAsFlow.
 */
package com.dorviria.radarx.app.about

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dorviria.radarx.app.databinding.AttributionItemBinding
import com.dorviria.radarx.domain.entity.Attribution

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.receiveAsFlow

class AttributionsAdapter : ListAdapter<Attribution, AttributionsAdapter.ViewHolder>(ItemCallback) {

    data class ItemClickEvent(val item: Attribution)

    /**
     * trySend never suspends, so a click is dropped if the buffer is full; with receiveAsFlow each
     * event reaches only one collector.
     */
    private val itemClicksChannel = Channel<ItemClickEvent>(Channel.BUFFERED)
    val itemClicks: Flow<ItemClickEvent> = itemClicksChannel.receiveAsFlow()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AttributionItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    object ItemCallback : DiffUtil.ItemCallback<Attribution>() {
        /**
         * Identity uses full equality, so an edited attribution counts as one removed and one
         * inserted row.
         */
        override fun areItemsTheSame(oldItem: Attribution, newItem: Attribution): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Attribution, newItem: Attribution): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: Attribution, newItem: Attribution): Any? {
            return if (oldItem == newItem) null else Unit
        }
    }

    inner class ViewHolder(private val binding: AttributionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: Attribution) {
            binding.root.apply {
                // The listener is set again on every bind, so a recycled holder reports its
                // current item.
                setOnClickListener {
                    // Pass the click on to the item click channel.
                    itemClicksChannel.trySend(ItemClickEvent(item))
                }
                text = item.name
            }
        }
    }
}
