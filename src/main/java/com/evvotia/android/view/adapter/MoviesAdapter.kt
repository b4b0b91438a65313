/*
 * Lists movie and series items in film_item cards showing the Persian title, the foreign title and
 * an image loaded with a crossfade, and passes the card view to responsiveGridVideoItem. The
 * adapter owns a replaceable list reference. getItemCount reads it for the row count and
 * onBindViewHolder reads it for each row's item. notifyRecyclerView swaps the list and redraws
 * every row, and a tap hands the bound item to the listener.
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
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.responsiveGridVideoItem

class MoviesAdapter(
    var movies: ArrayList<SeriesAndMoviesGlobalItem>?,
    val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<MoviesAdapter.FilmViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : FilmViewHolder {
        return FilmViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.film_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FilmViewHolder, position: Int) {
        val item = movies?.get(position)
        setFilmListItem(holder, item)
        // The click lambda keeps the item read at bind time, so a tap passes that object, which
        // can be null, rather than re-reading the list.
        holder.itemView.setOnClickListener { onItemClickListener.onItemClick(item) }
    }

    /**
     * Looks up each child view once when a film_item layout is inflated, so rebinding a recycled
     * row reuses these references instead of searching the view tree again.
     */
    class FilmViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtPersianTitle: TextView = view.findViewById(R.id.txt_persian_title)
        var txtForeignTitle: TextView = view.findViewById(R.id.txt_foreign_title)
        var crd_filmItemParent: CardView = view.findViewById(R.id.crd_filmItemParent)
        var imgFilm: ImageView = view.findViewById((R.id.img_film))
    }

    private fun setFilmListItem(
        holder: FilmViewHolder,
        item: SeriesAndMoviesGlobalItem?
    ) {
        holder.txtPersianTitle.text = item?.faTitle
        holder.txtForeignTitle.text = item?.enTitle
        holder.imgFilm.load(item?.image) { crossfade(true) }
        responsiveGridVideoItem(holder.crd_filmItemParent)
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so no row is bound while movies is null.
        return movies?.size ?: 0
    }

    public fun  notifyRecyclerView (series: ArrayList<SeriesAndMoviesGlobalItem>?) {
        // The passed list is kept as it is rather than copied, so later changes made to it by the
        // caller show up in this adapter.
        movies = series
        // Rebinds every visible row instead of only the items that changed.
        notifyDataSetChanged()
    }

}
