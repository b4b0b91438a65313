/*
 * Binds a series or movie details panel inside the given view: a three-column grid of labelled
 * values for subtitle, language and age range, and a tappable description row that opens a bottom
 * sheet. Construction finds the views and attaches an empty adapter, so showSeriesOrMoviesDetails
 * can refill the grid at any later time. The description is shared state:
 * setDescriptionLayoutVisibility and showSeriesOrMoviesDetails both overwrite it, and the click
 * handler reads whatever was stored last.
 */
package com.evvotia.android.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvotia.android.R
import com.evvotia.android.model.SerialMovieDetailModel
import com.evvotia.android.view.adapter.DetailAdapter
import com.evvotia.android.view.bottomsheet.DescriptionBottomSheet

class SeriesOrMoviesShowDetailHandler(val activity: FragmentActivity, val view: View) {
    private var rec_detail: RecyclerView? = null
    private var lin_description: LinearLayout? = null
    var detailsAdapter: DetailAdapter? = null
    var description:String? =null
    var hasSubTitle:Boolean? = null
    var language:String? = null
    var ageRange:String? = null
    lateinit var txt_foreignName: TextView
    lateinit var txt_persianName: TextView
    lateinit var txt_productionYearLength: TextView
    lateinit var img_serial: ImageView

    init {
        // Runs after the property initializers above, so the views it looks up are not reset to
        // null afterwards.
        initViews()
    }

    private fun initViews() {
        rec_detail = view.findViewById(R.id.rec_detail)
        lin_description = view.findViewById(R.id.lin_description)
        defineDetailsRecyclerView()
        // The listener reads description when tapped, not when attached, so later updates to it
        // take effect without re-registering.
        lin_description?.setOnClickListener {
            showDescription()
        }
    }

    fun setDescriptionLayoutVisibility(detailsDescription: String?) {
        description = detailsDescription
        // Null hides the row with GONE so it takes no space; an empty string still shows it.
        if (detailsDescription != null)
            lin_description?.visibility = View.VISIBLE
        else lin_description?.visibility = View.GONE
    }

    fun showDescription() {
        // Does nothing while description is null, for example when the row is tapped before any
        // data was set.
        description ?.let {
            DescriptionBottomSheet(it).show(activity.supportFragmentManager, "DescriptionBottomSheet")
        }

    }

    private fun defineDetailsRecyclerView() {
        detailsAdapter = DetailAdapter(ArrayList())

        // Three columns, so the three items built in createSerialMovieDetailModelItems fill
        // exactly one row.
        val layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        rec_detail?.layoutManager = layoutManager
        rec_detail?.adapter = detailsAdapter
    }


    fun showSeriesOrMoviesDetails(ageRange:String? ,language:String? ,description: String? , hasSubTitle:Boolean? ){
        this.description = description
        // Null and false both map to the "does not have" text.
        val subtitle = if (hasSubTitle == true) {
            activity.getString(R.string.hasIt)
        } else activity.getString(R.string.doesNotHave)
        // A missing language falls back to the English label, and a missing age range becomes an
        // empty string, so all three cells still appear.
        val languageText = language ?: activity.getString(R.string.english)
        setupSerialDetailsRecyclerView(subtitle, languageText, ageRange?:"")

    }

    private fun setupSerialDetailsRecyclerView(subtitle: String, language: String, ageRange: String) {
        val serialMovieDetailModelList: MutableList<SerialMovieDetailModel> =
            createSerialMovieDetailModelItems(activity, subtitle, language, ageRange)
        detailsAdapter?.notifyRecyclerView(serialMovieDetailModelList)
    }

    fun createSerialMovieDetailModelItems( activity: FragmentActivity,subtitle: String? , language: String? , ageRange: String?): MutableList<SerialMovieDetailModel> {
        val subtitleDetail = SerialMovieDetailModel(
            activity.getString(R.string.subtitleWithColumn),
            subtitle, ContextCompat.getColor(activity, R.color.primary)
        )
        val languageDetail = SerialMovieDetailModel(
            activity.getString(R.string.languageWithColumn),
            language, ContextCompat.getColor(activity, R.color.yellow)
        )
        val ageRangeDetail = SerialMovieDetailModel(
            activity.getString(R.string.ageCategoryWithColumn),
            ageRange,
            ContextCompat.getColor(activity, R.color.accent2)
        )

        // The order here sets the adapter positions: subtitle at 0, language at 1, age range at 2.
        return listOf(subtitleDetail, languageDetail, ageRangeDetail) as MutableList<SerialMovieDetailModel>
    }

    /**
     * Missing years are filled before formatting: from "2015" with to null passes "2015" and the
     * localized "now" text to getProductionYearText, and a null from becomes "2000".
     */
    fun getProductionYearLengthText(activity: FragmentActivity, from: String?, to: String?): String {
        val startYear = from ?: "2000"
        val endYear = to ?: activity.getString(R.string.now)
        return getProductionYearText(activity, startYear, endYear)
    }
}
