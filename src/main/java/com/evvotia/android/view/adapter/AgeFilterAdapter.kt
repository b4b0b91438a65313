/*
 * Shows age ranges as single-choice checkbox rows in a RecyclerView. The selection is kept only as
 * lastIdChecked. Tapping a row or calling setSelectedItem updates it and rebinds every row. Each
 * bind checks or unchecks the box, colors the row background and writes isChecked back onto that
 * AgeRange, so the list items follow the current choice.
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
import com.evvotia.android.database.entities.AgeRange

class AgeFilterAdapter(var ages:List<AgeRange>?, val context: Context) : RecyclerView.Adapter<AgeFilterAdapter.AgeViewHolder>() {

    /**
     * Starts at 0, so an age range whose ageId is 0 shows as selected before any tap.
     */
    var lastIdChecked:Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_item,parent,false)
        return AgeViewHolder(view)
    }

    override fun onBindViewHolder(holder: AgeViewHolder, position: Int) {
        val item = ages?.get(position)
        holder.txtFilterTitle.text = item?.title
        holder.frmFilterParent.setOnClickListener {
            lastIdChecked = item?.ageId
            notifyDataSetChanged()
        }
        // The item is asserted non-null here; with a null list, getItemCount returns 0 and no row
        // is bound.
        setAgeItemData(holder, item!!)


    }

    private fun setAgeItemData(holder: AgeViewHolder, item: AgeRange) {
        val isSelected = isLastIdChecked(item)
        holder.cbFilter.isChecked = isSelected
        val color =
            if (isSelected) R.color.checkBoxSelected
            else R.color.white
        holder.frmFilterParent.setBackgroundResource(color)
        // Writes the state back to the model so that callers can read the choice from the items'
        // isChecked flags.
        item.isChecked = isSelected
    }

    private fun isLastIdChecked(item: AgeRange): Boolean {
        return item.ageId == lastIdChecked
    }

    override fun getItemCount(): Int {
        return ages?.size ?: 0
    }

    /**
     * Selects only if an entry with the same ageId exists, and otherwise changes nothing. It
     * throws if ages is null.
     */
    fun setSelectedItem(selectedItem: AgeRange) {
        for (item in ages!!) {
            if (item.ageId == selectedItem.ageId) {
                lastIdChecked = item.ageId
                notifyDataSetChanged()
                break
            }
        }
    }

    class AgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtFilterTitle: TextView
        var frmFilterParent: FrameLayout
        var cbFilter: CheckBox

        init {
            txtFilterTitle = itemView.findViewById(R.id.txt_filterTitle)
            frmFilterParent = itemView.findViewById(R.id.frm_filterParent)
            cbFilter = itemView.findViewById(R.id.cb_filter)
        }
    }

    fun notifyRecyclerView(ageList: List<AgeRange>?) {
        ages = ageList
        this.notifyDataSetChanged()
    }

}
