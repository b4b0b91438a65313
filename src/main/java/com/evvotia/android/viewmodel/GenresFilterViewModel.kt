package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity

/**
 * View model of the genres filter sheet, also bound as genresFilterViewModel in
 * genre_filter_bottom_sheet; the sheet reads the genres from the repository itself.
 */
class GenresFilterViewModel {
    private lateinit var activity: FragmentActivity

    fun setActivity(activity: FragmentActivity) {
        // Must be called before activity is read, or the lateinit read throws.
        this.activity = activity
    }
}
