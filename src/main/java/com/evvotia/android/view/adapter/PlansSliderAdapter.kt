/*
 * Binds promotional banner slides on top of the base slider binding. SliderAdapter's own
 * onBindViewHolder runs first. Coil then loads the banner at that position into each of the
 * holder's two image views that is present. A click handler then forwards the banner together with
 * its position, and setBannerWidth and then placeHolderHandler run last.
 */
package com.evvotia.android.view.adapter

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.Banner
import com.evvotia.android.model.BannerActionModel

class PlansSliderAdapter(
    context: Context,
    items: List<Banner>?,
    isFromHome: Boolean,
    hasPlaceHolder: Boolean,
    onItemClickListener: OnItemClickListener
) :
    SliderAdapter(context, items, isFromHome, hasPlaceHolder, onItemClickListener) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This is null when the banner list is null. A null banner still queues both image loads
        // with null data, and taps on the row then do nothing.
        val banner = banners?.get(position)
        holder.img_withoutPlaceHolder?.apply {
            val imageLoader = Coil.imageLoader(context)
            val imgRequest =
                ImageRequest.Builder(context).data(banner?.image).target(this).crossfade(true)
                    .build()
            imageLoader.enqueue(imgRequest)
        }

        holder.img_byPlaceHolder?.apply {
            val imageLoader = Coil.imageLoader(context)
            val imgRequest =
                ImageRequest.Builder(context).data(banner?.image).target(this).crossfade(true)
                    .build()
            imageLoader.enqueue(imgRequest)
        }
        holder.itemView.setOnClickListener {
            banner?.let {
                // adapterPosition is read at tap time rather than bind time, so it reflects any
                // later move of the item.
                onItemClickListener.onItemClick(
                    BannerActionModel(
                        banner, holder.adapterPosition
                    )
                )
            }
        }
        setBannerWidth(holder)
        placeHolderHandler(holder)

    }


}
