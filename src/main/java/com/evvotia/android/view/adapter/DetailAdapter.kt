/*
 * Binds SerialMovieDetailModel entries into serial_detail_item rows, each showing a title, a
 * description and a CardView tinted with the entry's color. onBindViewHolder reads the list by
 * position and getItemCount reads its size, so notifyRecyclerView both replaces the list and calls
 * notifyDataSetChanged to keep the two in step.
 */
package com.evvotia.android.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.model.SerialMovieDetailModel

class DetailAdapter(
    var serialMovieDetails: List<SerialMovieDetailModel>,
) : RecyclerView.Adapter<DetailAdapter.SerialDetailViewHolder>(){

    class SerialDetailViewHolder (item:View) : RecyclerView.ViewHolder(item) {
        var txtTitle: TextView = item.findViewById(R.id.txt_title)
        var txtDescription: TextView = item.findViewById(R.id.txt_description)
        var circleColor: CardView = item.findViewById(R.id.circle_color)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SerialDetailViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.serial_detail_item, parent, false)
        return SerialDetailViewHolder(item)
    }

    override fun onBindViewHolder(
        holder: SerialDetailViewHolder,
        position: Int,
    ) {
        val detail = serialMovieDetails[position]
        holder.apply {
            txtTitle.text = detail.title
            txtDescription.text = detail.description
            // setCardBackgroundColor treats the value as an ARGB color int, not a color resource
            // id.
            circleColor.setCardBackgroundColor(detail.color)
        }
    }

    override fun getItemCount(): Int = serialMovieDetails.size

    /**
     * No diff is computed, so every visible row is rebound even when only one entry changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyRecyclerView(serialMovieDetails: List<SerialMovieDetailModel>) {
        this.serialMovieDetails = serialMovieDetails
        notifyDataSetChanged()
    }
}
