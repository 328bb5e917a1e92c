/*
 * Shows place names as clickable toolbar rows and republishes each tap as the tapped Place.Name on
 * a shared flow. Binding replaces the click listener, so it captures the name that the row shows
 * now.
 */
package com.dorviria.radarx.app.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorviria.radarx.app.databinding.ResultItemBinding
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ResultsAdapter : ListAdapter<Place.Name, ResultsAdapter.ViewHolder>(ItemCallback) {

    /**
     * With a replay of one, a collector that subscribes after a tap still receives the most recent
     * name.
     */
    private val mutableItemClicks = MutableSharedFlow<Place.Name>(replay = 1)
    val itemClicks: SharedFlow<Place.Name> = mutableItemClicks

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ViewHolder(private val binding: ResultItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Place.Name) {
            binding.root.setOnClickListener { mutableItemClicks.tryEmit(item) }
            binding.root.title = item.value
        }
    }

    object ItemCallback : DiffUtil.ItemCallback<Place.Name>() {

        override fun areContentsTheSame(oldItem: Place.Name, newItem: Place.Name): Boolean =
            oldItem == newItem

        /**
         * Names are also compared by equality for identity, so a changed name replaces the old row
         * rather than updating it.
         */
        override fun areItemsTheSame(oldItem: Place.Name, newItem: Place.Name): Boolean =
            oldItem == newItem

        // A non-null payload marks a changed item for a partial rebind
        override fun getChangePayload(oldItem: Place.Name, newItem: Place.Name): Any? =
            if (oldItem == newItem) null else Unit
    }
}
