package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity

/**
 * View model of the age filter sheet; the sheet reads the age ranges from the repository itself.
 */
class AgeFilterViewModel {
    private lateinit var activity: FragmentActivity

    fun setActivity(activity: FragmentActivity) {
        // Must be called before activity is read, or the lateinit read throws.
        this.activity = activity
    }
}
