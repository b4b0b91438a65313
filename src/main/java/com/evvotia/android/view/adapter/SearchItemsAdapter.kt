/*
 * Shows search results as a RecyclerView list of movie and series items, each with its Persian and
 * foreign title and a cover image loaded by Coil. Rows are inflated from genre_video_list_item and
 * bound from the list held in seriesAndMoviesGlobalItems. Taps report the tapped item itself, and
 * notifyRecyclerView swaps in a new list and redraws every row.
 */
package com.evvotia.android.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.evvotia.android.R
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.responsiveGridVideoItem
import android.view.View

class SearchItemsAdapter(
    var seriesAndMoviesGlobalItems: ArrayList<SeriesAndMoviesGlobalItem>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<SearchItemsAdapter.SearchItemViewHolder>() {

    /**
     * Looks up its views once per inflated row. Because the fields have non-null types, a layout
     * missing any of these IDs fails when the holder is built.
     */
    class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtPersianTitleList: TextView = itemView.findViewById(R.id.txt_persian_title_list)
        var txtForeignTitleList: TextView = itemView.findViewById(R.id.txt_foreign_title_list)
        var crd_imageParent: CardView = itemView.findViewById(R.id.crd_imageParent)
        var imgFilmList: ImageView = itemView.findViewById(R.id.img_film_list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.genre_video_list_item, parent, false)
        return SearchItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        val seriesAndMoviesGlobalItem = seriesAndMoviesGlobalItems[position]
        holder.txtPersianTitleList.text = seriesAndMoviesGlobalItem.faTitle
        holder.txtForeignTitleList.text = seriesAndMoviesGlobalItem.enTitle
        // The listener captures the item bound here, so a recycled row is re-pointed at its new
        // item on each bind.
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(seriesAndMoviesGlobalItem)
        }
        holder.imgFilmList.apply {
            val imageLoader = Coil.imageLoader(context)
            val imgRequest = ImageRequest.Builder(context)
                .data(seriesAndMoviesGlobalItem.image)
                .target(this)
                .crossfade(true)
                .build()
            imageLoader.enqueue(imgRequest)
        }
        // This runs on every bind, so the card's sizing is reapplied to recycled rows as well.
        responsiveGridVideoItem(holder.crd_imageParent)
    }

    override fun getItemCount(): Int {
        return seriesAndMoviesGlobalItems.size
    }

    /**
     * Keeps the given list itself rather than a copy. Later changes the caller makes to it show up
     * on the next bind or item count.
     */
    fun notifyRecyclerView(seriesAndMoviesGlobalItems: ArrayList<SeriesAndMoviesGlobalItem>) {
        this.seriesAndMoviesGlobalItems = seriesAndMoviesGlobalItems
        notifyDataSetChanged()

    }
}
