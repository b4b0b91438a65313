/*
 * An adapter that inflates video_item rows into ExoPlayerViewHolder and binds each EpisodesItem.
 * Each card's height is set to 0.56 of the screen width, e.g. a 1080 px width gives 605. Click
 * events reach the caller through OnVideoClickListener, which is passed to every holder.
 */
package com.evvotia.android.exoplayer.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.evvotia.android.R
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.util.getScreenWidth
import com.evvotia.exoplayer.adapter.ExoPlayerViewHolder
import kotlin.math.roundToInt

class MediaRecyclerAdapter(
    val activity: FragmentActivity, var mediaObjects: ArrayList<EpisodesItem>,
    val onVideoClickListener: OnVideoClickListener
) :
    RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.video_item, viewGroup, false)
        return ExoPlayerViewHolder(view, onVideoClickListener)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        (viewHolder as ExoPlayerViewHolder).onBind(mediaObjects[pos])
        val layoutParams = viewHolder.crd_exoplayer?.layoutParams
        // Modifies the existing layout params in place.
        layoutParams?.height = (getScreenWidth(activity) * 0.56).roundToInt()
    }

    override fun getItemCount(): Int {
        return mediaObjects.size
    }

    /**
     * The list is replaced rather than merged, and notifyDataSetChanged rebinds every row.
     */
    fun updateList(modelList: ArrayList<EpisodesItem>) {
        mediaObjects = modelList
        notifyDataSetChanged()
    }

    interface OnVideoClickListener {
        fun onDownloadClick(episodeItem: EpisodesItem)
        fun onPlayerClick(episodeItem: EpisodesItem)
    }
}
