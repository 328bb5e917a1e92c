/*
 * Shows hazards as alert cards in a RecyclerView, each with a toolbar that takes the hazard's name
 * and colour and a text body. ListAdapter diffs each submitted list against the previous one with
 * ItemCallback before rebinding rows.
 */
package com.dorviria.radarx.app.map

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorviria.radarx.app.databinding.AlertItemBinding
import com.dorviria.radarx.domain.entity.Hazard

class AlertsAdapter : ListAdapter<Hazard, AlertsAdapter.ViewHolder>(ItemCallback) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = AlertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) =
    holder.bind(getItem(position))

  class ViewHolder(private val binding: AlertItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Hazard) {
      with(binding) {
        // Color.parseColor throws IllegalArgumentException when item.color is not a colour string
        // it can parse.
        alertToolbar.setBackgroundColor(Color.parseColor(item.color))
        alertToolbar.title = item.name
        alertText.text = item.text
      }
    }
  }

  /**
   * Item identity is full equality, so a hazard whose fields changed counts as a removed item plus
   * a new one, not as an update.
   */
  object ItemCallback : DiffUtil.ItemCallback<Hazard>() {

    override fun areItemsTheSame(oldItem: Hazard, newItem: Hazard): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Hazard, newItem: Hazard): Boolean {
      return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Hazard, newItem: Hazard): Any? {
      // Returns Unit when the two hazards differ and null when they are equal.
      return if (oldItem != newItem) Unit else null
    }
  }
}
