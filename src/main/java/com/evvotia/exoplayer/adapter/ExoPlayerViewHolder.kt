/*
 * Binds one episode to a RecyclerView row and sends taps on the row back to the adapter's click
 * listener. onBind looks up the child views, fills the title, duration and episode-number text,
 * loads the thumbnail with Coil, and then attaches the click handlers. The view fields stay null
 * until initViews runs.
 */
package com.evvotia.exoplayer.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.evvotia.android.R
import com.evvotia.android.exoplayer.utils.MediaRecyclerAdapter
import com.evvotia.android.model.EpisodesItem

class ExoPlayerViewHolder(itemView: View, val onVideoClickListener: MediaRecyclerAdapter.OnVideoClickListener) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * These stay null until initViews fills them. If a layout lacks one of the ids, that field
     * stays null and the safe calls below skip it.
     */
    var imgThumbnail: ImageView? = null
    var frmVideoPlay: FrameLayout? = null
    var frmVideoDownload: FrameLayout? = null
    var frmViewing: FrameLayout? = null
    var txtEpisodeTitle: TextView? = null
    var txtEpisodeSeasonAndEpisode: TextView? = null
    var txtDuration: TextView? = null
    var mediaContainer: FrameLayout? = null
    var txtVideoViewer: TextView? = null
    var crd_exoplayer: CardView? = null


    /**
     * initViews must run before the two setters. Otherwise every field is still null and the `?.`
     * calls would quietly do nothing. Setting the tag lets code that holds only itemView get this
     * holder back.
     */
    fun onBind(mediaObject: EpisodesItem) {
        itemView.tag = this
        initViews()
        setEpisodeData(mediaObject)
        setViewsOnClick(mediaObject)
    }


    private fun setEpisodeData(mediaObject: EpisodesItem) {
        txtEpisodeTitle?.text = mediaObject.enTitle
        txtDuration?.text = mediaObject.duration

        // The fixed text goes before the number, so number 3 shows as that text followed by 3.
        val episodeNum = " قسمت ${mediaObject.number}"
        txtEpisodeSeasonAndEpisode?.text = episodeNum
    }

    /**
     * Taps on the play frame and on the viewer text both call onPlayerClick with the same episode.
     * Only the download frame calls onDownloadClick.
     */
    private fun setViewsOnClick(mediaObject: EpisodesItem) {
        imgThumbnail?.load(mediaObject.image)
        frmVideoPlay?.setOnClickListener {
            onVideoClickListener.onPlayerClick(mediaObject)
        }
        txtVideoViewer?.setOnClickListener {
            onVideoClickListener.onPlayerClick(mediaObject)
        }

        frmVideoDownload?.setOnClickListener { onVideoClickListener.onDownloadClick(mediaObject) }

    }

    /**
     * This runs findViewById again on every bind, so calling it more than once just reassigns the
     * same views.
     */
    fun initViews() {
        txtEpisodeTitle = itemView.findViewById(R.id.txt_episodeTitle)
        txtDuration = itemView.findViewById(R.id.txt_duration)
        txtEpisodeSeasonAndEpisode = itemView.findViewById(R.id.txt_episodeSeasonAndEpisode)
        txtVideoViewer = itemView.findViewById(R.id.txt_videoViewer)
        imgThumbnail = itemView.findViewById(R.id.img_thumbnail)
        frmVideoPlay = itemView.findViewById(R.id.frm_videoPlay)
        frmVideoDownload = itemView.findViewById(R.id.frm_videoDownload)
        mediaContainer = itemView.findViewById(R.id.mediaContainer)
        frmViewing = itemView.findViewById(R.id.frm_viewing)
        crd_exoplayer = itemView.findViewById(R.id.crd_exoplayer)
    }

}
