/*
 * Turns a GetHomeDataResponse into the home screen's stacked rows, one row per entry in its
 * homeGroup list. Each entry's type string is mapped to one of five view-type codes, and that code
 * picks both the inflated layout and holder and the binder method that fills it. Each binder sets
 * the row's title and colours, then installs a fresh layout manager and inner adapter on a nested
 * RecyclerView. Clicks from the inner adapters are cast to the expected model and forwarded to the
 * single OnHomeItemClickListener. The response is swapped through notifyRecyclerView, and the
 * banner binder records its latest auto-scroll timer in shared adapter state.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.evvotia.android.R
import com.evvotia.android.constant.Constant
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.Banner
import com.evvotia.android.model.BannerActionModel
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.model.GetHomeDataResponse
import com.evvotia.android.model.HomeGroup
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.AutoScrollTimer
import com.evvotia.android.util.setAutoScrollForBanner
import com.evvotia.android.util.setBannerSliderHeight
import com.evvotia.android.util.setItemsColor
import com.evvotia.android.util.showOrHideShowMore

/**
 * homeDataResponse is read again on every getItemCount, getItemViewType and onBindViewHolder call,
 * so replacing it without notifying the adapter would let row counts and types drift from what is
 * on screen.
 */
class HomeParentAdapter(
    val context: Context,
    var homeDataResponse: GetHomeDataResponse,
    val onHomeItemClickListener: OnHomeItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * A new timer replaces this field each time a banner row with at least one item binds, so the
     * field only ever refers to the most recently created timer.
     */
    private var autoScrollTimer: AutoScrollTimer? = null

    /**
     * These codes are returned by getItemViewType and read back by onCreateViewHolder and
     * onBindViewHolder, so all three must use the same five values.
     */
    companion object {
        const val HORIZONTAL_SERIES = 0
        const val HORIZONTAL_MOVIES = 1
        const val GENRES = 2
        const val VERTICAL = 3
        const val BANNER = 4
    }


    /**
     * Each code inflates its own layout and wraps it in the matching holder class. The else branch
     * is not reached from getItemViewType, which only returns the five codes, but any other code
     * would get a series row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HORIZONTAL_SERIES -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_the_best_serial_item, parent, false)
                TheBestSerialsViewHolder(view)
            }

            HORIZONTAL_MOVIES -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_the_best_one_part_item, parent, false)
                TheBestOnePartViewHolder(view)
            }

            GENRES -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_genre_item, parent, false)
                GenresViewHolder(view)
            }

            VERTICAL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_trending_item, parent, false)
                TrendingMoviesViewHolder(view)
            }

            BANNER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_banner, parent, false)
                MainBannerViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_the_best_serial_item, parent, false)
                TheBestSerialsViewHolder(view)
            }
        }

    }

    /**
     * A null homeGroup list, a null entry or an unrecognised type all fall through to
     * HORIZONTAL_SERIES. For example, a group typed "carousel" is laid out as a two-column series
     * grid.
     */
    override fun getItemViewType(position: Int): Int {
        val type = homeDataResponse.homeGroup?.get(position)?.type
        return when (type) {
            "horizontal_series" -> HORIZONTAL_SERIES
            "horizontal_movies" -> HORIZONTAL_MOVIES
            "vertical" -> VERTICAL
            "genres" -> GENRES
            "banner" -> BANNER
            else -> HORIZONTAL_SERIES
        }
    }

    /**
     * A null entry leaves the holder unbound, so a recycled holder keeps showing its previous
     * group. Dispatch uses holder.itemViewType, which RecyclerView sets from getItemViewType when
     * it creates the holder, so each cast matches the class built in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val homeGroup = homeDataResponse.homeGroup?.get(position)
        homeGroup?.let {
            when (holder.itemViewType) {
                HORIZONTAL_SERIES -> {
                    val holder = holder as TheBestSerialsViewHolder
                    setTheBestSerialsData(holder, it)
                }


                HORIZONTAL_MOVIES -> {
                    val holder = holder as TheBestOnePartViewHolder
                    setTheBestOnePartData(holder, position, it)
                }


                VERTICAL -> {
                    val holder = holder as TrendingMoviesViewHolder
                    setTrendingMoviesData(holder, it)
                }

                GENRES -> {
                    val holder = holder as GenresViewHolder
                    setGenresData(holder, it)
                }

                BANNER -> {
                    val holder = holder as MainBannerViewHolder
                    setBannerData(holder, it)
                }

            }
        }
    }

    /**
     * Fills a series row: title, button text, show-more visibility and colours first, then a
     * two-column grid of series whose clicks go to onTheBestSerialItemClick.
     */
    private fun setTheBestSerialsData(holder: TheBestSerialsViewHolder, homeGroup: HomeGroup) {


        val theBestSeries = homeGroup.series

        // The title
        holder.txtTheBestSerials.text = homeGroup.title

        // Button Show More Title
        holder.txtBtnShowMoreTitle.text = homeGroup.btnTitle

        // Hide/show 'show more' button
        showOrHideShowMore(homeGroup.showMore, holder.ll_showMore)
        // Visibility is applied to both the row and the button text, so the two always share the
        // same showMore state.
        showOrHideShowMore(homeGroup.showMore, holder.txtBtnShowMoreTitle)


        // Set Colors
        setItemsColor(
            homeGroup.color,
            holder.txtShowAllTheBestSerials,
            holder.crdTheBestSeriesCircle
        )

        // A new layout manager and a new adapter are created on every bind, so a recycled holder
        // starts with none of the previous group's inner items or scroll position.
        holder.theBestSerialsRecyclerView.layoutManager = GridLayoutManager(context, 2)
        holder.theBestSerialsRecyclerView.adapter =
            SeriesAdapter(Constant.FILM_ITEM_TYPE, theBestSeries, object : OnItemClickListener {
                override fun onItemClick(item: Any?) {

                    // The cast throws ClassCastException if SeriesAdapter ever reports a click
                    // with a different object type.
                    val seriesAndMoviesGlobalItem = item as SeriesAndMoviesGlobalItem
                    onHomeItemClickListener.onTheBestSerialItemClick(seriesAndMoviesGlobalItem)
                }
            })

        val showMoreEndpoint = homeGroup.show_more_service
        // Click listeners are only set when an endpoint exists. Without one, a recycled holder's
        // listeners from an earlier group are cleared, so the button and row open nothing.
        holder.ll_showMore.setOnClickListener(null)
        holder.txtBtnShowMoreTitle.setOnClickListener(null)
        showMoreEndpoint?.let { endpoint ->
            holder.ll_showMore.setOnClickListener {
                onHomeItemClickListener.onTheBestSerialsAllClick(endpoint)
            }
            holder.txtBtnShowMoreTitle.setOnClickListener {
                onHomeItemClickListener.onTheBestSerialsAllClick(endpoint)
            }
        }
    }

    /**
     * Mirrors the series binder but fills a two-column grid from the group's movies list through
     * MoviesAdapter. Item clicks go to onTheOnePartItemClick.
     */
    private fun setTheBestOnePartData(
        holder: TheBestOnePartViewHolder,
        position: Int,
        homeGroup: HomeGroup,
    ) {
        val theBestMovies = homeGroup.movies

        holder.txtTheBestMovies.text = homeGroup.title

        holder.txtBtnShowMoreTitle.text = homeGroup.btnTitle
        // Hide/show 'show more' button
        showOrHideShowMore(homeGroup.showMore, holder.ll_showMore)

        showOrHideShowMore(homeGroup.showMore, holder.txtBtnShowMoreTitle)


        setItemsColor(homeGroup.color, holder.txtShowAllTheBestMovies, holder.crdTheBestMoviesCircle)

        // The grid is rebuilt on each bind for the same reason as in the series binder.
        holder.theBestOnePartsRecycler.layoutManager = GridLayoutManager(context, 2)
        holder.theBestOnePartsRecycler.adapter =
            MoviesAdapter(theBestMovies, object : OnItemClickListener {
                override fun onItemClick(item: Any?) {
                    val seriesAndMoviesGlobalItem = item as SeriesAndMoviesGlobalItem
                    onHomeItemClickListener.onTheOnePartItemClick(seriesAndMoviesGlobalItem)
                }
            })

        // Show more here also reports through onTheBestSerialsAllClick; only the endpoint string
        // tells the listener which row was tapped.
        val showMoreEndpoint = homeGroup.show_more_service
        // Listeners are cleared first, so a recycled holder whose group has no endpoint does
        // nothing when tapped.
        holder.ll_showMore.setOnClickListener(null)
        holder.txtBtnShowMoreTitle.setOnClickListener(null)
        showMoreEndpoint?.let { endpoint ->
            holder.ll_showMore.setOnClickListener {
                onHomeItemClickListener.onTheBestSerialsAllClick(endpoint)
            }
            holder.txtBtnShowMoreTitle.setOnClickListener {
                onHomeItemClickListener.onTheBestSerialsAllClick(endpoint)
            }
        }
    }

    /**
     * Fills a genre row as a single horizontal list. This row has no show-more button.
     */
    private fun setGenresData(holder: GenresViewHolder, homeGroup: HomeGroup) {
        val genres = homeGroup.genres
        holder.txtGenresTitle.text = homeGroup.title

        // Passing null for the text view means only the card is coloured in this row.
        setItemsColor(homeGroup.color, null, holder.crdGenres)

        // With no genre list, the inner RecyclerView is left empty rather than keeping the
        // adapter and items from whatever group this holder showed before.
        holder.genresRecyclerView.adapter = null
        genres?.let {
            val adapter = GenresAdapter(genres, object : OnItemClickListener {
                override fun onItemClick(item: Any?) {
                    val genreItem = item as GenreItem
                    onHomeItemClickListener.onTheGenreItemClick(genreItem)
                }
            })
            // The layout manager is only replaced when genres exist. With no genre list, the
            // adapter has already been cleared above, so the list shows nothing.
            holder.genresRecyclerView.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL,
                false
            )
            holder.genresRecyclerView.adapter = adapter
        }
    }

    /**
     * Fills the trending row with a two-column vertical grid of episodes. Item clicks are cast to
     * EpisodesItem and forwarded to onTrendingItemClick.
     */
    private fun setTrendingMoviesData(holder: TrendingMoviesViewHolder, homeGroup: HomeGroup) {
        val episodes = homeGroup.episodes
        holder.txtHomeTrendingTitle.text = homeGroup.title

        holder.txtBtnShowMoreTitle.text = homeGroup.btnTitle
        //Hide/show 'show more' button
        showOrHideShowMore(homeGroup.showMore, holder.ll_showMore)

        showOrHideShowMore(homeGroup.showMore, holder.txtBtnShowMoreTitle)


        setItemsColor(homeGroup.color, holder.txtShowAllTrending, holder.crdHomeTrending)
        // The explicit VERTICAL and false arguments give a top-to-bottom, non-reversed grid.
        val lytManager = GridLayoutManager(
            context, 2,
            RecyclerView.VERTICAL,
            false,
        )
        holder.trendingRecyclerView.layoutManager = lytManager

        holder.trendingRecyclerView.adapter =
            TrendingEpisodesAdapter(
                context,
                "homeTrendingEpisodes",
                episodes,
                object : OnItemClickListener {
                    override fun onItemClick(item: Any?) {
                        val episodeItem = item as EpisodesItem
                        onHomeItemClickListener.onTrendingItemClick(episodeItem)
                    }
                })
    }

    /**
     * Fills the banner row: it sizes the slider from metadata, makes it a horizontal pager that
     * snaps one banner at a time, attaches the slider adapter and starts auto-scroll.
     */
    private fun setBannerData(holder: MainBannerViewHolder, homeGroup: HomeGroup) {
        val items: List<Banner>? = homeGroup.mainBanners

        // Without metadata the height is left untouched, so the slider keeps whatever height its
        // layout or previous bind gave it.
        homeGroup.homeItemMetaData?.let { metaData ->
            setBannerSliderHeight(context, holder.sliderView,
                metaData.heightRelation
            )
        }

        val mLayoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)

        holder.sliderView.setLayoutManager(mLayoutManager)

        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener
        // is already set, which a recycled banner holder would have from its earlier bind.
        // Clearing it first lets the snap helper be attached again.
        holder.sliderView.setOnFlingListener(null)
        PagerSnapHelper().attachToRecyclerView(holder.sliderView)

        // Without homeItemMetaData the banners keep their placeholder, as the metadata's default.
        val adapter = HomeSliderAdapter(context, items, true,
            homeGroup.homeItemMetaData?.hasPlaceHolder ?: true, object :
                OnItemClickListener{
                override fun onItemClick(item: Any?) {
                    val itemClicked = item as BannerActionModel
                    onHomeItemClickListener.onSliderClick(itemClicked)
                }
            })


        holder.sliderView.setAdapter(adapter)

        // A null banner list passes null here, so no timer is started.
        setAutoScrollForHomeBanner(holder.sliderView, items?.size)


    }

    /**
     * Auto-scroll starts only for a known, non-zero count. For example, 3 banners create a new
     * timer and pass the count 3 to setAutoScrollForBanner, while 0 or null leave the field
     * unchanged.
     */
    private fun setAutoScrollForHomeBanner(recyclerView: RecyclerView, itemsSize: Int?) {
        itemsSize?.let {
            if (it != 0) {
                autoScrollTimer = AutoScrollTimer()
                setAutoScrollForBanner(recyclerView, it, autoScrollTimer!!)
            }
        }

    }


    /**
     * A null group list yields zero rows, which is why every per-position lookup tolerates a null
     * list.
     */
    override fun getItemCount(): Int {
        return if (homeDataResponse.homeGroup != null) {
            homeDataResponse.homeGroup!!.size
        } else {
            0
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each row gets new inner adapters and each
     * non-empty banner row starts another timer.
     */
    fun notifyRecyclerView(homeDataResponse: GetHomeDataResponse) {
        this.homeDataResponse = homeDataResponse
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once, when the holder is created. The layout must contain every id,
     * because assigning a missing view to these non-null properties fails at construction.
     */
    class TheBestSerialsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtTheBestSerials: TextView = itemView.findViewById(R.id.txt_theBestSerials)
        var txtShowAllTheBestSerials: TextView = itemView.findViewById(R.id.txt_showAllTheBestSerials)
        var txtBtnShowMoreTitle: TextView = itemView.findViewById(R.id.txt_showMoreTitle)
        var crdTheBestSeriesCircle: CardView = itemView.findViewById(R.id.crd_theBestSeriesCircle)
        var theBestSerialsRecyclerView: RecyclerView =
            itemView.findViewById(R.id.theBestSerialsRecyclerView)
        var img_seeAllArrow: ImageView = itemView.findViewById(R.id.img_seeAllArrow)
        var ll_showMore: LinearLayout = itemView.findViewById(R.id.ll_showMore)

    }


    /**
     * Holds the movie row's views, which are looked up once from home_the_best_one_part_item and
     * must exist there.
     */
    class TheBestOnePartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtTheBestMovies: TextView = itemView.findViewById(R.id.txt_theBestMovies)
        var txtShowAllTheBestMovies: TextView = itemView.findViewById(R.id.txt_showAllTheBestMovies)
        var crdTheBestMoviesCircle: CardView = itemView.findViewById(R.id.crd_theBestMoviesCircle)
        var txtBtnShowMoreTitle: TextView = itemView.findViewById(R.id.txt_showMoreTitle)
        var img_seeAllArrow: ImageView = itemView.findViewById(R.id.img_seeAllArrow)
        var theBestOnePartsRecycler: RecyclerView =
            itemView.findViewById(R.id.theBestOnePartsRecycler)
        var ll_showMore: LinearLayout = itemView.findViewById(R.id.ll_showMore)

    }


    /**
     * The genre row caches only its title, card and inner list.
     */
    class GenresViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtGenresTitle: TextView = itemView.findViewById(R.id.txt_genresTitle)
        var crdGenres: CardView = itemView.findViewById(R.id.crd_genres)
        var genresRecyclerView: RecyclerView = itemView.findViewById(R.id.genresRecyclerView)

    }


    /**
     * Holds the trending row's views, looked up once from home_trending_item.
     */
    class TrendingMoviesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtHomeTrendingTitle: TextView = itemView.findViewById(R.id.txt_homeTrendingTitle)
        var txtShowAllTrending: TextView = itemView.findViewById(R.id.txt_showAllTrending)
        var crdHomeTrending: CardView = itemView.findViewById(R.id.crd_homeTrending)
        var txtBtnShowMoreTitle: TextView = itemView.findViewById(R.id.txt_showMoreTitle)
        var trendingRecyclerView: RecyclerView = itemView.findViewById(R.id.trendingRecyclerView)
        var img_seeAllArrow: ImageView = itemView.findViewById(R.id.img_seeAllArrow)
        var ll_showMore: LinearLayout = itemView.findViewById(R.id.ll_showMore)

    }


    /**
     * The banner row's only view is the slider that setBannerData configures.
     */
    class MainBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sliderView: RecyclerView = itemView.findViewById(R.id.sliderView)

    }


    /**
     * Receives every click the home rows produce, already cast to its model type. Both the series
     * and the movie show-more buttons call onTheBestSerialsAllClick with their group's endpoint.
     */
    interface OnHomeItemClickListener {
        fun onSliderClick(bannerActionModel: BannerActionModel)
        fun onTrendingItemClick(episodeItem: EpisodesItem)
        fun onTheBestSerialsAllClick(showMoreEndpoint: String)
        fun onTheBestSerialItemClick(seriesAndMoviesGlobalItem: SeriesAndMoviesGlobalItem)
        fun onTheOnePartItemClick(seriesAndMoviesGlobalItem: SeriesAndMoviesGlobalItem)
        fun onTheGenreItemClick(genreItem: GenreItem)
    }


}
