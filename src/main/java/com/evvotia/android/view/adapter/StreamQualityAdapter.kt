/*
 * Lists stream qualities, showing each one's description, title and quality text, and keeps a
 * single selection by id in lastIdChecked. Tapping a row stores its id, rebinds every row so only
 * the matching one looks checked, and reports that quality to the listener. Binding the selected
 * row reports it to the listener again, so setDefaultQualityId and list swaps also deliver the
 * selection. The checked and unchecked styles tick or clear the checkbox and change the
 * background, which depends on the screen orientation.
 */
package com.evvotia.android.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.database.entities.Quality
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.util.isScreenInPortraitMode
import com.evvotia.android.util.setBackgroundDrawableForView

class StreamQualityAdapter(
    var qualities: ArrayList<Quality>?,
    val activity: FragmentActivity,
    var onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<StreamQualityAdapter.QualityViewHolder>() {

    /**
     * Starts at 0, so a quality whose id is 0 counts as selected until another is chosen; it
     * becomes null if a null quality is tapped.
     */
    var lastIdChecked: Int? = 0

    class QualityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtStreamQualityDescription: TextView = itemView.findViewById(R.id.txt_streamQualityDescription)
        var txtStreamQualityTitle: TextView = itemView.findViewById(R.id.txt_streamQualityTitle)
        var txtStreamQuality: TextView = itemView.findViewById(R.id.txt_streamQuality)
        var frmStreamQualityParent: FrameLayout = itemView.findViewById(R.id.frm_streamQualityParent)
        var cbStreamQuality: CheckBox = itemView.findViewById(R.id.cb_streamQuality)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stream_quality_item, parent, false)
        return QualityViewHolder(view)
    }

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        val quality = qualities?.get(position)

        holder.txtStreamQualityDescription.text = quality?.description
        holder.txtStreamQualityTitle.text = quality?.title
        holder.txtStreamQuality.text = quality?.quality
        // The listener is set again on each bind and captures this row's quality, so a recycled
        // holder never reports the item it showed before.
        holder.frmStreamQualityParent.setOnClickListener {
            lastIdChecked = quality?.id
            // A full rebind is needed because the row that was checked before has to be redrawn
            // with the unchecked style.
            notifyDataSetChanged()
            onItemClickListener.onItemClick(quality)
        }

        if (quality?.id == lastIdChecked) {
            setCheckedFilter(holder)
            // A tap reaches the listener twice: once from the click handler, and again here when
            // the rebind reaches the selected row.
            onItemClickListener.onItemClick(quality)
        } else {
            setUnCheckedFilter(holder)
        }
    }


    /**
     * Chooses the first item whose quality text equals the given value. If nothing matches, the
     * selection and the list are left as they are.
     */
    fun setDefaultQualityId(quality: String?) {
        for (item in qualities!!) {
            if (item.quality.equals(quality)) {
                lastIdChecked = item.id
                this.notifyDataSetChanged()
                break
            }
        }
    }

    fun setCheckedFilter(holderQuality: QualityViewHolder) {
        holderQuality.cbStreamQuality.isChecked = true
        // Portrait mode uses flat colour resources, while landscape mode uses rounded drawables.
        if (isScreenInPortraitMode(activity))
            holderQuality.frmStreamQualityParent.setBackgroundResource(R.color.checkBoxSelected)
        else
            setBackgroundDrawableForView(holderQuality.frmStreamQualityParent, R.drawable.round_white_r16)
    }

    fun setUnCheckedFilter(holderQuality: QualityViewHolder) {
        holderQuality.cbStreamQuality.isChecked = false
        if (isScreenInPortraitMode(activity))
            holderQuality.frmStreamQualityParent.setBackgroundResource(R.color.white)
        else
            setBackgroundDrawableForView(holderQuality.frmStreamQualityParent, R.drawable.round_white_alpha_r16)
    }

    /**
     * Replaces the list but keeps lastIdChecked, so the selection carries over to any item in the
     * new list with the same id.
     */
    fun notifyRecyclerView(arrayList: ArrayList<Quality>) {
        this.qualities = arrayList
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return qualities?.size ?: 0
    }
}
