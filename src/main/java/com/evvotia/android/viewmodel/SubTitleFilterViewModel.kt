package com.evvotia.android.viewmodel

import android.content.Context

import com.evvotia.android.R
import com.evvotia.android.model.SubTitle

import java.util.ArrayList

class SubTitleFilterViewModel(val context: Context)
{
    fun getSubTitles(): ArrayList<SubTitle>
    {
        val subTitles = ArrayList<SubTitle>()
        // The subtitle field is a flag: 1 means with subtitles, 0 means without.
        subTitles.add(SubTitle(id = 1, title = context.getString(R.string.bySubtitle), subtitle = 1, isImage = false))
        subTitles.add(SubTitle(id = 2, title = context.getString(R.string.withoutSubtitle), subtitle = 0, isImage = false))
        return subTitles
    }
}
