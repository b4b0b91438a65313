/*
 * Presents Sort options as a single-choice list. lastIdChecked holds the sort_Id of the chosen
 * row. A click or setSelectedItem updates it and redraws every row. onBindViewHolder then sets
 * each row's checkbox, background and isChecked flag from that one value.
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
import com.evvotia.android.database.entities.Sort

import java.util.ArrayList

class SortAdapter(
    var sorts: ArrayList<Sort>?,
    val context: Context
) : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {

    /**
     * Starting at 0 means a row whose sort_Id is 0 appears selected before any choice. A null here
     * would match rows with a null sort_Id.
     */
    var lastIdChecked: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_item, parent, false)
        return SortViewHolder(view)
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val sort = sorts?.get(position)
        holder.txtFilterTitle.text = sort?.title

        // Only stores the new key and redraws; the old row is cleared when it is rebound.
        holder.frmFilterParent.setOnClickListener {
            lastIdChecked = sort?.sort_Id
            notifyDataSetChanged()
        }

        // Writes the state back into the Sort object, so the caller can find the choice in the
        // list. Only rows that are bound get their flag updated.
        if (sort?.sort_Id == lastIdChecked) {
            holder.cbFilter.isChecked = true
            holder.frmFilterParent.setBackgroundResource(R.color.checkBoxSelected)
            sort?.isChecked = true
        } else {
            sort?.isChecked = false
            holder.cbFilter.isChecked = false
            holder.frmFilterParent.setBackgroundResource(R.color.white)
        }
    }

    fun setSelectedItem(selectedItem : Int){
        // sorts must be non-null here; an empty list changes nothing. Only the first Sort whose id
        // matches is used, and its sort_Id, the key rows are highlighted by, is stored.
        for(i in 0..sorts!!.size - 1){
            val id = sorts!![i].id
            if(id != null && id == selectedItem){
                lastIdChecked = sorts!![i].sort_Id
                notifyDataSetChanged()
                break
            }
        }
    }

    override fun getItemCount(): Int = sorts?.size ?: 0

    class SortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtFilterTitle: TextView = itemView.findViewById(R.id.txt_filterTitle)
        var frmFilterParent: FrameLayout = itemView.findViewById(R.id.frm_filterParent)
        var cbFilter: CheckBox = itemView.findViewById(R.id.cb_filter)
    }

    /**
     * lastIdChecked survives the swap, so a matching sort_Id in the new list stays selected.
     */
    fun notifyRecyclerView(sorts: ArrayList<Sort>?) {
        this.sorts = sorts
        notifyDataSetChanged()
    }

}
