/*
 * Supplies a RecyclerView with one row per SplashModel, inflating splash_item and showing that
 * model's image resource in the row's ImageView. The row count is the list size, and each row's
 * view type is derived from its position.
 */
package com.evvotia.android.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.model.SplashModel

class SplashAdapter(var images: List<SplashModel>) :
    RecyclerView.Adapter<SplashAdapter.SplashViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Positions run from 0 to size-1, so the modulo leaves each position unchanged (with 3
        // images, position 2 gives type 2). Every row therefore gets its own view type, and a
        // holder is only reused for the same position.
        return position % images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplashViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.splash_item, parent, false)
        return SplashViewHolder(view)
    }

    override fun onBindViewHolder(holder: SplashViewHolder, position: Int) {
        val imageResId = images[position].image
        holder.imgSplash.setImageResource(imageResId)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    class SplashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgSplash: ImageView = itemView.findViewById(R.id.img_splash)
    }
}
