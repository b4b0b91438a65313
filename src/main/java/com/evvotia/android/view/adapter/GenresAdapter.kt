/*
 * Shows genre tiles, each with the GenreItem's title and a card background colour taken from its
 * color string. A tap on a tile passes that GenreItem to the shared OnItemClickListener.
 * setupRecycler replaces the list and redraws all tiles.
 */
package com.evvotia.android.view.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.interfaces.OnItemClickListener

class GenresAdapter(
    var genres: ArrayList<GenreItem>?,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<GenresAdapter.GenreViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        return GenreViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.genre_recycler_view_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        val item: GenreItem? = genres?.get(position)
        val title: String? = item?.title
        holder.txtGenre.text = title
        val color = item?.color
        // Color.parseColor takes strings such as "#FF5722" (RGB) or "#80FF5722" (ARGB).
        holder.crdGenreBackground.setCardBackgroundColor(Color.parseColor(color))
        // The listener is set again on each bind so that a recycled holder reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero tiles.
        return genres?.size ?: 0
    }
    /**
     * The adapter keeps the passed list itself, not a copy, so it reads the caller's list on later
     * binds.
     */
    fun setupRecycler(genreItems: ArrayList<GenreItem>) {
        genres = genreItems
        notifyDataSetChanged()
    }

    class GenreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtGenre: TextView = itemView.findViewById(R.id.txtGenre)
        var crdGenreBackground: CardView = itemView.findViewById(R.id.crd_genreBackground)
    }
}
