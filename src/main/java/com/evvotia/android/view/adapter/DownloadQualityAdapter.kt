/*
 * Lists the VideoItem choices offered for download, one download_quality_item row each, showing
 * description, title, quality and size. A tap on a row's frame layout is forwarded to the
 * OnItemClickListener with that row's VideoItem. The list may be null, in which case getItemCount
 * reports 0. notifyRecyclerView swaps in a new list and rebinds all rows. The divider is hidden
 * only on the row at position itemCount - 1.
 */
package com.evvotia.android.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.VideoItem
import java.util.ArrayList

class DownloadQualityAdapter(
    var videoList: ArrayList<VideoItem>?,
    var onItemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<DownloadQualityAdapter.QualityViewHolder>() {

    class QualityViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var txtDownloadQualityDescription: TextView =
            item.findViewById(R.id.txt_downloadQualityDescription)
        var txtDownloadQualityTitle: TextView = item.findViewById(R.id.txt_downloadQualityTitle)
        var txtDownloadQuality: TextView = item.findViewById(R.id.txt_downloadQuality)
        var txtVolume: TextView = item.findViewById(R.id.txt_volume)
        var txtStreamQualityDivider: TextView = item.findViewById(R.id.txt_streamQualityDivider)
        var frmStreamQualityParent: FrameLayout = item.findViewById(R.id.frm_streamQualityParent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        val item = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.download_quality_item, parent, false)
        return QualityViewHolder(item)
    }

    override fun onBindViewHolder(
        holder: QualityViewHolder,
        position: Int
    ) {
        // When videoList is null, this returns early and leaves the holder's views untouched.
        val videoItem = videoList?.get(position)
            ?: return

        holder.txtDownloadQualityDescription.text = videoItem.description
        holder.txtDownloadQualityTitle.text = videoItem.title

        holder.txtDownloadQuality.text = videoItem.quality

        holder.txtVolume.text = videoItem.size

        // Hide the divider under the last item
        if (position == itemCount - 1) {
            // With 3 items, itemCount is 3, so only position 2 hides its divider. The else branch
            // restores it on recycled rows, and after notifyRecyclerView grows the list the former
            // last row is rebound and shows its divider again.
            holder.txtStreamQualityDivider.visibility = View.GONE
        } else {
            holder.txtStreamQualityDivider.visibility = View.VISIBLE
        }

        // videoItem is captured when the row is bound, so each click reports the item this holder
        // was last bound to.
        holder.frmStreamQualityParent.setOnClickListener {
            onItemClickListener.onItemClick(videoItem)
        }
    }

    override fun getItemCount(): Int = videoList?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun notifyRecyclerView(arrayList: ArrayList<VideoItem>) {
        videoList = arrayList
        notifyDataSetChanged()
    }
}
