/*
 * Displays a list of VideoItem rows in the download_quality_item layout, with a tap on a row
 * passed to the listener. RecyclerView calls onCreateViewHolder to inflate a row and build a
 * QualityViewHolder, which looks up its views once. It then calls onBindViewHolder to fill those
 * views for a position, sizing the list with getItemCount. A null videoList counts as zero rows,
 * and notifyRecyclerView swaps in a new list and redraws every row.
 */
package com.evvotia.android.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvotia.android.R
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.VideoItem

class TicketListAdapter(
    var videoList: ArrayList<VideoItem>?,
    var onItemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<TicketListAdapter.QualityViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.download_quality_item, parent, false)
        return QualityViewHolder(root)
    }

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        // getItemCount is zero while the list is null, so binding is not reached then; the elvis
        // return only guards that case.
        val videoItem = videoList?.get(position) ?: return
        with(holder) {
            txtDownloadQualityDescription.text = videoItem.description
            txtDownloadQualityTitle.text = videoItem.title
            txtDownloadQuality.text = videoItem.quality
            txtVolume.text = videoItem.size
            // Only the last row hides its divider: with 3 items, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE. The else branch is needed because holders are
            // recycled, and one bound last could later be reused mid-list.
            if (position == itemCount - 1) {
                txtStreamQualityDivider.visibility = View.GONE
            } else {
                txtStreamQualityDivider.visibility = View.VISIBLE
            }
            // The listener is set again on each bind so a recycled holder reports the item it
            // currently shows, not an earlier one.
            holder.frmStreamQualityParent.setOnClickListener {
                onItemClickListener.onItemClick(videoItem)
            }
        }
    }

    override fun getItemCount(): Int = videoList?.size ?: 0

    class QualityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtDownloadQualityDescription: TextView = itemView.findViewById(R.id.txt_downloadQualityDescription)
        var txtDownloadQualityTitle: TextView = itemView.findViewById(R.id.txt_downloadQualityTitle)
        var txtDownloadQuality: TextView = itemView.findViewById(R.id.txt_downloadQuality)
        var txtVolume: TextView = itemView.findViewById(R.id.txt_volume)
        var txtStreamQualityDivider: TextView = itemView.findViewById(R.id.txt_streamQualityDivider)
        var frmStreamQualityParent: FrameLayout = itemView.findViewById(R.id.frm_streamQualityParent)
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound
     * without per-item change animations.
     */
    fun notifyRecyclerView(arrayList: ArrayList<VideoItem>) {
        videoList = arrayList
        notifyDataSetChanged()
    }

}
