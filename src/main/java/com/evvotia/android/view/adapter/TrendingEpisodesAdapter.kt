/*
 * Displays episodes in one of two row layouts, chosen by typeData: the value "suggestionEpisodes"
 * selects the suggestion layout and holder, and any other value selects the trending one.
 * onCreateViewHolder and onBindViewHolder run the same test. The holder built in the first
 * therefore matches the cast in the second, as long as typeData does not change between the two
 * calls. Each branch has its own setter that fills the title, an episode label and the image
 * loaded through Coil. Only the trending setter also resizes the card. A tap anywhere on a row
 * sends its episode to onItemClickListener.
 */
package com.evvotia.android.view.adapter

import android.content.Context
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
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.util.responsiveHorizontalRectangleGridItem

class TrendingEpisodesAdapter(
    val context: Context,
    var typeData: String,
    var episodes: ArrayList<EpisodesItem>?,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (typeData == "suggestionEpisodes") {
            val root = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.suggestion_episode_recycler_view_item, parent, false)
            return SuggestionViewHolder(root)
        } else {
            val root = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.trending_episode_recycler_view_item, parent, false)
            return TrendingViewHolder(root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The episode is nullable, and the setters and the click handler accept null; with a null
        // list the count is zero, so this is not reached.
        val episode = episodes?.get(position)
        if (typeData == "suggestionEpisodes") {
            setSuggestionEpisodes(holder as SuggestionViewHolder, episode)
        } else {
            setTrendingEpisodes(holder as TrendingViewHolder, episode)
        }

        // The listener is attached to the whole row for both layouts and re-set on every bind, so
        // recycled holders report their current episode.
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(episode)
        }
    }

    override fun getItemCount(): Int = episodes?.size ?: 0

    /**
     * Trending rows keep a CardView reference so each bind can resize the card.
     */
    class TrendingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtTrendingTitle: TextView = itemView.findViewById(R.id.txt_trendingTitle)
        var txtTrendingSeasonAndEpisode: TextView = itemView.findViewById(R.id.txt_trendingSeasonAndEpisode)
        var imgTrendingFilm: ImageView = itemView.findViewById(R.id.img_trendingFilm)
        var crdTrending: CardView = itemView.findViewById(R.id.crd_trending)
    }

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtSuggestionTitle: TextView = itemView.findViewById(R.id.txt_suggestionTitle)
        var txtSuggestionSeasonAndEpisode: TextView = itemView.findViewById(R.id.txt_suggestionSeasonAndEpisode)
        var imgFilm: ImageView = itemView.findViewById(R.id.img_film)
    }

    /**
     * Fills a trending row, then resizes its card with responsiveHorizontalRectangleGridItem on
     * every bind, since recycled cards pass through here again.
     */
    private fun setTrendingEpisodes(holder: TrendingViewHolder, episode: EpisodesItem?) {
        val episodeNumber = episode?.number
        val title = episode?.enTitle
        // The label is a fixed prefix followed by the episode number. A null number is rendered as
        // the text "null" by the string template.
        val seasonAndEpisode = "قسمت $episodeNumber"
        holder.apply {
            txtTrendingTitle.text = title
            txtTrendingSeasonAndEpisode.text = seasonAndEpisode
            // Coil loads the image asynchronously and fades it in once loaded. A null episode
            // passes a null image to load.
            imgTrendingFilm.load(episode?.image) {
                crossfade(true)
            }
        }
        responsiveHorizontalRectangleGridItem(holder.crdTrending, context, 40, 2)
    }

    /**
     * Fills a suggestion row the same way as setTrendingEpisodes, but leaves the row's size
     * unchanged.
     */
    private fun setSuggestionEpisodes(
        holder: SuggestionViewHolder,
        episode: EpisodesItem?
    ) {
        val episodeNumber = episode?.number
        val title = episode?.enTitle
        val seasonAndEpisode = "قسمت $episodeNumber"
        holder.apply {
            txtSuggestionTitle.text = title
            txtSuggestionSeasonAndEpisode.text = seasonAndEpisode
            imgFilm.load(episode?.image) {
                crossfade(true)
            }
        }
    }

    /**
     * Replaces the list and rebinds every visible row. typeData is kept, so the layout choice
     * stays the same.
     */
    fun notifyRecyclerView(episodes: ArrayList<EpisodesItem>) {
        this.episodes = episodes
        notifyDataSetChanged()
    }
}
