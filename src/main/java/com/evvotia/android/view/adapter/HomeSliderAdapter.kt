/*
 * Shows each banner in the inherited slider layout by loading the banner image with a crossfade
 * into whichever of the holder's two image views exists. A tap reports the banner and its current
 * adapter position to the listener. It then calls the base class's setBannerWidth and
 * placeHolderHandler on the holder.
 */
package com.evvotia.android.view.adapter

import android.content.Context
import coil.load
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.Banner
import com.evvotia.android.model.BannerActionModel

class HomeSliderAdapter(
    context: Context,
    banners: List<Banner>?,
    isFromHome: Boolean,
    hasPlaceHolder: Boolean,
    onItemClickListener: OnItemClickListener
) :
    SliderAdapter(
        context,
        banners,
        isFromHome,
        hasPlaceHolder,
        onItemClickListener
    ) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null banner list or entry gives a null banner, so both loads receive a null image.
        val banner = banners?.get(position)
        holder.img_byPlaceHolder?.load(banner?.image) { crossfade(true) }
        holder.img_withoutPlaceHolder?.load(banner?.image) { crossfade(true) }
        holder.itemView.setOnClickListener {
            // When the banner is null the tap does nothing and the listener is not called.
            banner?.let {
                onItemClickListener.onItemClick(
                    BannerActionModel(
                        banner,
                        holder.adapterPosition
                    )
                )
            }
        }
        setBannerWidth(holder)
        placeHolderHandler(holder)
    }

}
