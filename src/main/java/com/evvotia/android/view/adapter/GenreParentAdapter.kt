/*
 * Shows a vertical list of genre groups, where each row has a title, a show-more control and a
 * two-column grid of that group's movies or series. getItemViewType picks a view type from the
 * group's type, and setGenreVideosData reads it back through holder.itemViewType to choose which
 * list goes to the inner SearchItemsAdapter. Taps on grid items and on show-more are passed to the
 * OnGenreItemClickListener given at construction. notifyRecyclerView swaps the whole response and
 * redraws every row.
 */
package com.evvotia.android.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.constant.Constant
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.GetByGenreResponse
import com.evvotia.android.model.HomeGroup
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.setItemsColor
import com.evvotia.android.util.showOrHideShowMore

/**
 * getByGenreResponse is a var so that notifyRecyclerView can replace it. Every bind reads its
 * collection directly.
 */
class GenreParentAdapter(
    val context: Context,
    var getByGenreResponse: GetByGenreResponse,
    val onGenreItemClickListener: OnGenreItemClickListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row uses the same layout and holder, whatever the view type. The type only decides
     * which list is bound into the grid.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.genre_videos_item, parent, false)
        )
    }

    /**
     * A null collection gives zero rows, so the null-safe get calls in the other methods are never
     * reached.
     */
    override fun getItemCount(): Int {
        return if (getByGenreResponse.collection != null) {
            getByGenreResponse.collection!!.size
        } else 0
    }

    /**
     * A group whose type equals Constant.MOST_MOVIE gets ADAPTER_MOVIE_TYPE. Any other value gets
     * ADAPTER_SERIES_TYPE, including MOST_SERIES, a null type or a null group, so only these two
     * values ever come back.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getByGenreResponse.collection?.get(position)?.type == Constant.MOST_MOVIE) {
            Constant.ADAPTER_MOVIE_TYPE
        } else if (getByGenreResponse.collection?.get(position)?.type == Constant.MOST_SERIES) {
            Constant.ADAPTER_SERIES_TYPE
        } else Constant.ADAPTER_SERIES_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getByGenreResponse.collection?.get(position)
        // The cast holds because onCreateViewHolder only creates VideosViewHolder instances.
        setGenreVideosData(holder as VideosViewHolder, data)
    }

    private fun setGenreVideosData(holder: VideosViewHolder, homeGroup: HomeGroup?) {
        var items: ArrayList<SeriesAndMoviesGlobalItem>? = arrayListOf()
        holder.txtGenreVideosTitle.text = homeGroup?.title
        showOrHideShowMore(homeGroup?.showMore, holder.ll_showMore)
        setItemsColor(homeGroup?.color, holder.txtGenreVideosSeeAll, holder.crdGenreVideosCircle)
        // A new two-span GridLayoutManager is made on each bind because a layout manager can
        // belong to only one RecyclerView at a time. For example, five items fill three rows, and
        // the last row has a single cell.
        val recyclerViewLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        holder.recGenreVideosRecyclerView.layoutManager = recyclerViewLayoutManager
        // holder.itemViewType is the value getItemViewType returned for this position, so movie
        // groups bind movies and all other groups bind series.
        when (holder.itemViewType) {
            Constant.ADAPTER_MOVIE_TYPE -> {
                items = homeGroup?.movies
            }
            Constant.ADAPTER_SERIES_TYPE -> {
                items = homeGroup?.series
            }
        }
        // When items is null no new adapter is set, and a recycled holder's inner adapter from
        // the group it showed before is dropped.
        holder.recGenreVideosRecyclerView.adapter = null
        items?.let {
            holder.recGenreVideosRecyclerView.adapter =
                SearchItemsAdapter(it, object : OnItemClickListener {
                    override fun onItemClick(item: Any?) {
                        // The inner listener delivers Any?, so the item is cast back before it is
                        // forwarded.
                        val video: SeriesAndMoviesGlobalItem = item as SeriesAndMoviesGlobalItem
                        onGenreItemClickListener.onTheVideoItemClick(video)
                    }
                })
        }
        // The show-more click is only attached when the group has a type; a recycled holder's
        // previous listener is cleared first.
        holder.ll_showMore.setOnClickListener(null)
        // type is captured when the row is bound, so the click reports the group shown at bind
        // time.
        homeGroup?.type?.let { type ->
            holder.ll_showMore.setOnClickListener {
                onGenreItemClickListener.onTheShowMoreItemClick(type)
            }
        }
    }

    /**
     * No diff is computed, and every visible row is rebound against the new response.
     */
    fun notifyRecyclerView(getByGenreResponse: GetByGenreResponse) {
        this.getByGenreResponse = getByGenreResponse
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once, when the row is inflated, and reused on every later bind.
     */
    class VideosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtGenreVideosTitle: TextView = itemView.findViewById(R.id.txt_genreVideosTitle)
        var txtGenreVideosSeeAll: TextView = itemView.findViewById(R.id.txt_genreVideosSeeAll)
        var ll_showMore: LinearLayout = itemView.findViewById(R.id.ll_showMore)
        var crdGenreVideosCircle: CardView = itemView.findViewById(R.id.crd_genreVideosCircle)
        var recGenreVideosRecyclerView: RecyclerView =
            itemView.findViewById(R.id.rec_genreVideosRecyclerView)
        var img_seeAllArrow: ImageView = itemView.findViewById(R.id.img_seeAllArrow)
    }

    /**
     * Callbacks from GenreParentAdapter: the show-more tap receives the group's type string, and a
     * grid tap receives the chosen item.
     */
    interface OnGenreItemClickListener {
        fun onTheShowMoreItemClick(type: String)
        fun onTheVideoItemClick(item: SeriesAndMoviesGlobalItem)
    }
}
