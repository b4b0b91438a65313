/*
 * Shows series and movie items in one of two layouts, chosen once by typeData when the adapter is
 * built. onCreateViewHolder inflates the layout and builds the matching holder. onBindViewHolder
 * casts the holder back to that same type, fills in both titles and the image, and forwards a row
 * click with its item to onItemClickListener. notifyRecyclerView swaps the whole list and redraws
 * every row.
 */
package com.evvotia.android.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.evvotia.android.R
import com.evvotia.android.constant.Constant
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.responsiveGridVideoItem

import java.util.ArrayList

class SeriesAdapter(
    val typeData: Int,
    var series: ArrayList<SeriesAndMoviesGlobalItem>?,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row in one adapter uses the same layout.
        // FILM_LIST_ITEM_TYPE gives film_list_item with FilmListViewHolder; any other value gives
        // film_item with FilmViewHolder.
        return when (typeData) {
            Constant.FILM_LIST_ITEM_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.film_list_item,
                        parent, false
                    )
                FilmListViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.film_item, parent, false)
                FilmViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions only come from the range set by getItemCount, so a null list means this is
        // never reached. The item itself may still be null, given the list's element type.
        val item = series?.get(position)
        //check data type
        when (typeData) {
            // These casts hold because typeData is a val, and onCreateViewHolder picked the holder
            // class from that same value.
            Constant.FILM_LIST_ITEM_TYPE -> setFilmListItem(holder as FilmListViewHolder, item)
            else -> setFilmItem(holder as FilmViewHolder, item)
        }
        // Setting the listener on each bind replaces the one from the row's previous use. A
        // recycled view therefore reports the item it shows now.
        holder.itemView.setOnClickListener { onItemClickListener.onItemClick(item) }
    }

    private fun setFilmItem(holder: FilmViewHolder, item: SeriesAndMoviesGlobalItem?) {
        holder.txtPersianTitle.text = item?.faTitle
        holder.txtForeignTitle.text = item?.enTitle
        // Coil loads the image asynchronously with a fade-in. A null item passes a null image to
        // load.
        holder.imgFilm.load(item?.image) {
            crossfade(true)
        }

        // Only the grid layout gets this call; the list layout keeps its inflated size.
        responsiveGridVideoItem(holder.crd_filmItemParent)
    }

    private fun setFilmListItem(holder: FilmListViewHolder, item: SeriesAndMoviesGlobalItem?) {
        holder.txtPersianTitleList.text = item?.faTitle
        holder.txtForeignTitleList.text = item?.enTitle
        holder.imgFilmList.load(item?.image) {
            crossfade(true)
        }
    }

    /**
     * A null list counts as empty, so nothing is bound.
     */
    override fun getItemCount(): Int = series?.size ?: 0

    class FilmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtPersianTitle: TextView = itemView.findViewById(R.id.txt_persian_title)
        var txtForeignTitle: TextView = itemView.findViewById(R.id.txt_foreign_title)
        var imgFilm: ImageView = itemView.findViewById(R.id.img_film)
        var crd_filmItemParent: CardView = itemView.findViewById(R.id.crd_filmItemParent)
    }

    class FilmListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtPersianTitleList: TextView = itemView.findViewById(R.id.txt_persian_title_list)
        var txtForeignTitleList: TextView = itemView.findViewById(R.id.txt_foreign_title_list)
        var imgFilmList: ImageView = itemView.findViewById(R.id.img_film_list)
    }

    /**
     * Rebinds every row, because no diff between the old and new list is computed.
     */
    fun notifyRecyclerView(series: ArrayList<SeriesAndMoviesGlobalItem>?) {
        this.series = series
        notifyDataSetChanged()
    }
}
