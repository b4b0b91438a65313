/*
 * Shows subtitles as a single-choice list, keyed by the id held in lastIdChecked. Tapping a row
 * stores its id and rebinds every row. Binding ticks the checkbox, picks the background colour and
 * writes the checked state into the SubTitle's isChecked. setSelectedItem and notifyRecyclerView
 * change the selection or the list from outside.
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
import com.evvotia.android.model.SubTitle

class SubTitleFilterAdapter(var subTitles: ArrayList<SubTitle>?, val context: Context) :
    RecyclerView.Adapter<SubTitleFilterAdapter.SubTitleViewHolder>() {

    /**
     * Starts at 0, so a subtitle with id 0 appears selected until another one is picked.
     */
    var lastIdChecked: Int? = 0

    class SubTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtFilterTitle: TextView = itemView.findViewById(R.id.txt_filterTitle)
        var frmFilterParent: FrameLayout = itemView.findViewById(R.id.frm_filterParent)
        var cbFilter: CheckBox = itemView.findViewById(R.id.cb_filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false)
        return SubTitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubTitleViewHolder, position: Int) {
        val subTitle = subTitles?.get(position)

        holder.txtFilterTitle.text = subTitle?.title
        holder.frmFilterParent.setOnClickListener {
            lastIdChecked = subTitle?.id
            notifyDataSetChanged()
        }

        setSubTitleItemData(holder, subTitle!!)
    }

    private fun isLastIdChecked(subTitle: SubTitle) = subTitle.id == lastIdChecked

    private fun setSubTitleItemData(holder: SubTitleViewHolder, subTitle: SubTitle) {
        holder.cbFilter.isChecked = isLastIdChecked(subTitle)
        val color =
            if (isLastIdChecked(subTitle))
                R.color.checkBoxSelected
            else
                R.color.white
        holder.frmFilterParent.setBackgroundResource(color)

        // The selection is copied into the model only when its row is bound, so items that are
        // never bound keep whatever isChecked value they already had.
        subTitle.isChecked = isLastIdChecked(subTitle)
    }

    /**
     * The selection changes only if a subtitle in the current list has the same id, and the loop
     * stops at the first match. An id not in the list leaves everything unchanged.
     */
    fun setSelectedItem(selectedItem: SubTitle) {
        for (i in 0..subTitles!!.size - 1) {
            if (subTitles!![i].id == selectedItem.id) {
                lastIdChecked = subTitles!![i].id
                this.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * A null list gives zero rows through getItemCount, and the current selection id is kept.
     */
    fun notifyRecyclerView(arrayList: ArrayList<SubTitle>?) {
        this.subTitles = arrayList
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return subTitles?.size ?: 0
    }
}
