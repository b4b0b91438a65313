/*
 * Shows a checkable list of genres for filtering, and keeps each row's selection on its
 * GenreItem.isChecked rather than in the views. A tap toggles the checkbox, the row background and
 * the flag together. onBindViewHolder rebuilds the views from the flag, so the selection survives
 * row recycling. setSelectedItem pre-marks items whose ids appear in another list.
 */
package com.evvotia.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.database.entities.GenreItem

class GenresFilterAdapter(
    var genres: List<GenreItem>?,
    val context: Context
) : RecyclerView.Adapter<GenresFilterAdapter.GenreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        return GenreViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        val item = genres?.get(position)
        holder.txtFilterTitle.text = item?.title
        // The toggle reads the checkbox rather than the flag. Binding keeps the two in step, so
        // they agree whenever the row is tapped.
        holder.frmFilterParent.setOnClickListener {
            if (holder.cbFilter.isChecked) {
                holder.cbFilter.isChecked = false
                holder.frmFilterParent.setBackgroundResource(R.color.white)
                item?.isChecked = false
            } else {
                holder.cbFilter.isChecked = true
                holder.frmFilterParent.setBackgroundResource(R.color.checkBoxSelected)
                item?.isChecked = true
            }
        }
        // Both branches set the checkbox and the background, so a recycled row never keeps the
        // previous row's checked state or colour.
        if (item?.isChecked!!) {
            holder.cbFilter.isChecked = true
            holder.frmFilterParent.setBackgroundResource(R.color.checkBoxSelected)
            item.isChecked = true
        } else {
            holder.cbFilter.isChecked = false
            item.isChecked = false
            holder.frmFilterParent.setBackgroundResource(R.color.white)
        }
    }

    /**
     * This method only turns flags on and never clears them. For example, genres with ids 1, 2 and
     * 3 plus selectedItems holding id 2 leave item 2 checked and items 1 and 3 as they were. Each
     * genre is compared against every selected item.
     */
    fun setSelectedItem(selectedItems: ArrayList<GenreItem>) {
        for (i in genres!!.indices) {
            val item = genres!![i]
            for (e in selectedItems.indices) {
                if (item.id == selectedItems[e].id) {
                    item.isChecked = true
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return genres?.size ?: 0
    }

    /**
     * The new list's own isChecked flags decide which rows show as selected. Nothing is carried
     * over from the previous list.
     */
    fun notifyRecyclerView(genres: List<GenreItem>) {
        this.genres = genres
        notifyDataSetChanged()
    }

    class GenreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtFilterTitle: TextView = itemView.findViewById(R.id.txt_filterTitle)
        var frmFilterParent: FrameLayout = itemView.findViewById(R.id.frm_filterParent)
        var cbFilter: CheckBox = itemView.findViewById(R.id.cb_filter)
    }
}
