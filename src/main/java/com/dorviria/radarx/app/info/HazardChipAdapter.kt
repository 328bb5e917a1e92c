/*
 * Shows a list of hazards as coloured chips and publishes taps as a flow. Each bound chip emits
 * its hazard into a shared flow with replay 1, so a collector that subscribes later still receives
 * the most recent tap. Diffing compares hazards by equality for both identity and content.
 */
package com.dorviria.radarx.app.info

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorviria.radarx.app.databinding.HazardChipBinding
import com.dorviria.radarx.domain.entity.Hazard
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class HazardChipAdapter : ListAdapter<Hazard, HazardChipAdapter.ViewHolder>(ItemCallback) {
	/**
	 * With replay 1, each new collector first receives the last tapped hazard.
	 */
	private val mutableItemsClicks: MutableSharedFlow<Hazard> = MutableSharedFlow(replay = 1)
	val itemClicks: SharedFlow<Hazard> = mutableItemsClicks

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder(
			HazardChipBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	inner class ViewHolder(private val binding: HazardChipBinding) : RecyclerView.ViewHolder(binding.root) {

		fun bind(item: Hazard): Unit = with(binding.root) {
			setOnClickListener { mutableItemsClicks.tryEmit(item) }
			// Color.parseColor throws IllegalArgumentException if the colour string is not in a
			// format it accepts, such as "#RRGGBB".
			chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(item.color))
			isChipIconVisible = false
			text = item.name
		}
	}

	object ItemCallback : DiffUtil.ItemCallback<Hazard>() {
		/**
		 * Identity uses equality, so an edited hazard is treated as one item removed and another
		 * added, not as a change.
		 */
		override fun areItemsTheSame(oldItem: Hazard, newItem: Hazard) = oldItem == newItem
		override fun areContentsTheSame(oldItem: Hazard, newItem: Hazard) = oldItem == newItem
		override fun getChangePayload(oldItem: Hazard, newItem: Hazard)
		= if (oldItem == newItem) null else Unit
	}
}
