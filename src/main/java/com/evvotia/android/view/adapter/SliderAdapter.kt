/*
 * Holds a list of banners for a slider and a placeholder flag fixed at construction. A scroll
 * listener records the last fully visible position. onBindViewHolder has no body here, so rows are
 * only inflated. The public helpers setBannerWidth and placeHolderHandler each adjust a holder's
 * views when called with it.
 */
package com.evvotia.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvotia.android.R
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.Banner
import com.evvotia.android.util.setBannerSliderWidth

/**
 * isFromHome is kept as a read-only property and also copied into the mutable isHome. Changing
 * isHome later does not change isFromHome.
 */
open class SliderAdapter(
    context: Context,
    var banners: List<Banner>?,
    val isFromHome: Boolean,
    hasPlaceHolder: Boolean,
    onItemClickListener: OnItemClickListener,
) :
    RecyclerView.Adapter<SliderAdapter.ViewHolder>() {

    val context: Context
    val hasPlaceHolder: Boolean
    /**
     * Starts at 0 and changes only on scroll. It can become RecyclerView.NO_POSITION (-1) when no
     * item is completely visible.
     */
    var visiblePosition: Int = 0
    var isHome: Boolean
    val onItemClickListener: OnItemClickListener

    init {
        this.context = context
        this.hasPlaceHolder = hasPlaceHolder
        isHome = isFromHome
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    /*Holder item slider*/
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_byPlaceHolder: ImageView? = itemView.findViewById<ImageView>(R.id.img_byPlaceHolder)
        var img_withoutPlaceHolder: ImageView? =
            itemView.findViewById<ImageView>(R.id.img_withoutPlaceHolder)
        var ll_parent: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.ll_parent)
        var crd_banner: CardView? = itemView.findViewById(R.id.crd_banner)
    }

    /**
     * Inflates with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.slider_item, parent, false)
        )
    }

    override fun getItemCount(): Int = banners?.size ?: 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each attach adds one more listener. The layout manager must be a LinearLayoutManager, or
        // the cast throws on the first scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visiblePosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            }
        })
    }

    /**
     * notify recyclerView Item
     * */
    fun notifySliderItems(items: List<Banner>) {
        // Replaces the list reference and redraws all rows without a diff.
        banners = items
        notifyDataSetChanged()
    }

    fun setBannerWidth(holder: ViewHolder) {
        // Needs a non-null banner list and a holder with ll_parent. With one banner the row keeps
        // its inflated width; with two or more, setBannerSliderWidth resizes ll_parent.
        if (banners?.size!! > 1) setBannerSliderWidth(context, holder.ll_parent!!)
    }

    /**
     * hasPlaceHolder cannot change after construction, so every holder passed here gets the same
     * branch.
     */
    fun placeHolderHandler(holder: ViewHolder) {
        //Set Placeholder To Image
        if (hasPlaceHolder)
            setPlaceHolder(holder)
        else
        //Remove Placeholder To Image
            removePlaceHolder(holder)
    }

    private fun setPlaceHolder(holder: ViewHolder) {
        // The card and the plain image are shown one at a time. Placeholder mode shows the card
        // and hides the plain image; removePlaceHolder does the opposite.
        holder.img_withoutPlaceHolder?.visibility = View.GONE
        holder.crd_banner?.visibility = View.VISIBLE
    }

    private fun removePlaceHolder(holder: ViewHolder) {
        holder.img_withoutPlaceHolder?.visibility = View.VISIBLE
        holder.crd_banner?.visibility = View.GONE
    }

}
