/*
 * Lists the seasons of a series as RecyclerView rows, each with a title, a card sized by
 * setSeasonItemHeight and an image loaded by Coil. Taps report the season item. The season list
 * may be null, which shows no rows, and notifyRecyclerView replaces it and redraws all rows.
 */
package com.evvotia.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.evvotia.android.R
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.SeasonsItem
import com.evvotia.android.util.setSeasonItemHeight

class SeasonsAdapter(
    var context: Context,
    var seasons: List<SeasonsItem>?,
    val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<SeasonsAdapter.SeasonViewHolder>() {

    /**
     * The fields are nullable, so a layout missing any of these IDs leaves that field null and
     * binding skips it.
     */
    class SeasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtTitle: TextView? = itemView.findViewById(R.id.txt_title)
        var crdSeasonImage: CardView? = itemView.findViewById(R.id.crd_seasonImage)
        var imgSeason: ImageView? = itemView.findViewById(R.id.img_season)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.serial_season_recycler_view_item, parent, false)
        return SeasonViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val seasonsItem = seasons?.get(position)
        holder.txtTitle?.text = seasonsItem?.faTitle
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(seasonsItem)
        }
        // Uses the context passed to the adapter rather than the view's own. It runs on every
        // bind, so recycled cards are resized too.
        holder.crdSeasonImage?.let { setSeasonItemHeight(context, it) }
        holder.imgSeason?.apply {
            val imageLoader = Coil.imageLoader(context)
            val imgRequest = ImageRequest.Builder(context)
                .data(seasonsItem?.image)
                .target(this)
                .crossfade(true)
                .build()
            imageLoader.enqueue(imgRequest)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is not called while the list is
        // null.
        return seasons?.size ?: 0
    }

    fun notifyRecyclerView(seasons: List<SeasonsItem>) {
        this.seasons = seasons
        notifyDataSetChanged()

    }
}
