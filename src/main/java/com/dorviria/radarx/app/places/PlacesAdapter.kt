/*
 * Lists saved places as toolbar rows, each with a menu for moving the place to the top, up or
 * down, or deleting it. Binding a row wires its row click and its menu clicks to five shared flows
 * that emit the bound Place, so collectors can react without keeping references to the holders.
 * Which move actions appear depends on the row's position in the current list.
 */
package com.dorviria.radarx.app.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorviria.radarx.app.R
import com.dorviria.radarx.app.databinding.PlaceItemBinding
import com.dorviria.radarx.domain.entity.Place
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PlacesAdapter : ListAdapter<Place, PlacesAdapter.ViewHolder>(ItemCallback) {

    /**
     * With a replay of one, the latest click of each kind reaches a collector that subscribes
     * later, including one that resubscribes.
     */
    private val mutableItemClicks = MutableSharedFlow<Place>(replay = 1)
    val itemClicks: SharedFlow<Place> = mutableItemClicks

    private val mutableTopClicks = MutableSharedFlow<Place>(replay = 1)
    val topClicks: SharedFlow<Place> = mutableTopClicks

    private val mutableUpClicks = MutableSharedFlow<Place>(replay = 1)
    val upClicks: SharedFlow<Place> = mutableUpClicks

    private val mutableDownClicks = MutableSharedFlow<Place>(replay = 1)
    val downClicks: SharedFlow<Place> = mutableDownClicks

    private val mutableDeleteClicks = MutableSharedFlow<Place>(replay = 1)
    val deleteClicks: SharedFlow<Place> = mutableDeleteClicks

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            PlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ViewHolder(private val binding: PlaceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Place) {
            // Holders are reused across binds, so the menu is inflated only once; inflating it
            // again would duplicate every item.
            if (binding.root.menu.size() == 0) {
                binding.root.inflateMenu(R.menu.place_item)
            }
            // A place without a name shows an empty title.
            binding.root.title = item.name?.value.orEmpty()
            binding.root.setOnClickListener { mutableItemClicks.tryEmit(item) }
            val menu = binding.root.menu
            // Example with three places: row 0 hides top and up, row 2 hides down, and row 1 shows
            // all of them; delete is not hidden here.
            repeat(menu.size()) { index ->
                val menuItem = menu.getItem(index)
                when (menuItem.itemId) {
                    R.id.action_place_top -> menuItem.isVisible =
                        absoluteAdapterPosition > 0
                    R.id.action_place_up -> menuItem.isVisible =
                        absoluteAdapterPosition > 0
                    R.id.action_place_down -> menuItem.isVisible =
                        absoluteAdapterPosition < itemCount - 1
                }
            }
            // The listeners are replaced on each bind, so they capture the place that is currently
            // bound.
            binding.root.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_place_top -> mutableTopClicks.tryEmit(item)
                    R.id.action_place_up -> mutableUpClicks.tryEmit(item)
                    R.id.action_place_down -> mutableDownClicks.tryEmit(item)
                    R.id.action_place_delete -> mutableDeleteClicks.tryEmit(item)
                    else -> error("Invalid menu item id: ${menuItem.itemId}")
                }
                // Any id outside the four known actions throws before this point; returning true
                // marks the click as consumed.
                true
            }
        }
    }

    object ItemCallback : DiffUtil.ItemCallback<Place>() {

        override fun areContentsTheSame(oldItem: Place, newItem: Place): Boolean =
            oldItem == newItem

        /**
         * Identity is full equality, so an edited place is diffed as a removal plus an insertion,
         * not as an in-place change.
         */
        override fun areItemsTheSame(oldItem: Place, newItem: Place): Boolean =
            oldItem == newItem

        // A non-null payload marks a changed item for a partial rebind
        override fun getChangePayload(oldItem: Place, newItem: Place): Any? =
            if (oldItem == newItem) null else Unit
    }
}
