/*
 * Opens filter bottom sheets for subtitle, age range and genres, each titled from a string
 * resource and shown on the activity's support fragment manager. Each sheet wraps the caller's
 * optional listener. On submit it casts the picked value, rewrites the given TextView as a label
 * plus the selection, and then forwards the uncast value to the caller. Cancel does only the
 * interface default.
 */
package com.evvotia.android.util

import android.content.Context
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.evvotia.android.R
import com.evvotia.android.database.entities.AgeRange
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.model.SubTitle
import com.evvotia.android.view.bottomsheet.AgeFilterBottomSheet
import com.evvotia.android.view.bottomsheet.GenresFilterBottomSheet
import com.evvotia.android.view.bottomsheet.SubTitleFilterBottomSheet

import java.util.ArrayList

 fun openSubtitleBottomSheet(activity: FragmentActivity, textView: TextView, onSubmitClick: OnSubmitClickListener? = null) {
     val subtitleFilterBottomSheet = SubTitleFilterBottomSheet(
         activity.resources.getString(R.string.subtitleWithColumn),
         object : OnSubmitClickListener {
             override fun onCancelClick() {
                 super.onCancelClick()
             }

             // The cast throws ClassCastException if the sheet submits anything other than a
             // SubTitle or null; the label is updated before the caller's listener runs.
             override fun onSubmitClick(any: Any?) {
                 setSubtitle(
                     activity,
                     any as SubTitle?,
                     textView
                 )
                 onSubmitClick?.onSubmitClick(any)
             }
         })
     subtitleFilterBottomSheet.show(
         activity.supportFragmentManager,
         "SubTitleFilterBottomSheet"
     )
 }

fun openAgeRangeBottomSheet(activity: FragmentActivity, textView: TextView, onSubmitClick: OnSubmitClickListener? = null) {
    val ageFilterBottomSheet = AgeFilterBottomSheet(
        activity.resources.getString(R.string.ageCategoryWithColumn),
        object : OnSubmitClickListener {
            override fun onCancelClick() {
                super.onCancelClick()
            }

            // The sheet title uses ageCategoryWithColumn, but the label written to the TextView
            // uses ageWithColumn.
            override fun onSubmitClick(any: Any?) {
                setAgeTitle(
                    activity,
                    any as AgeRange?,
                    textView
                )
                onSubmitClick?.onSubmitClick(any)
            }
        })
    ageFilterBottomSheet.show(
        activity.supportFragmentManager,
        "AgeFilterBottomSheet"
    )
}
fun openGenreBottomSheet(activity: FragmentActivity,
                                          textView: TextView,
                                          onSubmitClick:
                                          OnSubmitClickListener? = null)
{
    val genresFilterBottomSheet = GenresFilterBottomSheet(
        activity.resources.getString(R.string.genreWithColumn),
        object : OnSubmitClickListener {
            override fun onCancelClick() {
                super.onCancelClick()
            }

            // Unchecked generic cast: only the ArrayList itself is checked here, and element types
            // are not verified until the elements are used.
            override fun onSubmitClick(any: Any?) {
                setGenresTitle(
                    activity,
                    any as ArrayList<GenreItem>?,
                    textView
                )
                onSubmitClick?.onSubmitClick(any)

            }
        })
    genresFilterBottomSheet.show(
        activity.supportFragmentManager,
        "GenresFilterBottomSheet"
    )
}

/**
 * Runs only for a non-null subtitle, so submitting no choice keeps the previous text.
 */
private fun setSubtitle(context: Context, subtitle: SubTitle?, textView: TextView) {
    subtitle?.let{
        textView.text = "${context.getString(R.string.subtitleWithColumn)} ${subtitle.title}"
    }

}
private fun setAgeTitle(context: Context, ageRange: AgeRange?, textView: TextView) {
    ageRange?.let {
        textView.text = "${context.getString(R.string.ageWithColumn)} ${ageRange.title}"
    }

}
private fun setGenresTitle(context: Context, selectedGenres: ArrayList<GenreItem>?, textView: TextView?) {
    selectedGenres?.let {
        // An empty selection resets the text to the bare label, while two picked genres give the
        // label followed by getSelectedGenresTitle of both; a null list leaves the text as it was.
        if (it.size == 0) {
            textView?.text = context.getString(R.string.genreWithColumn)
        } else {
            textView?.text = "${context.getString(R.string.genreWithColumn)} ${getSelectedGenresTitle(it)}"
        }
    }

}
