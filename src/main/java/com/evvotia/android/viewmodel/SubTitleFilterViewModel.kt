/*
 * Builds a fixed two-item subtitle filter list whose titles come from string resources.
 */
package com.evvotia.android.viewmodel

import android.content.Context

import com.evvotia.android.R
import com.evvotia.android.model.SubTitle

import java.util.ArrayList

class SubTitleFilterViewModel(val context: Context)
{
    fun getSubTitles(): ArrayList<SubTitle>
    {
        // A new list is built on every call, so a caller can change it without affecting other
        // callers.
        val subTitles = ArrayList<SubTitle>()
        // The value field is a flag: 1 means with subtitles, 0 means without.
        subTitles.add(SubTitle(id = 1, title = context.getString(R.string.bySubtitle), value = 1))
        subTitles.add(SubTitle(id = 2, title = context.getString(R.string.withoutSubtitle), value = 0))
        return subTitles
    }
}
