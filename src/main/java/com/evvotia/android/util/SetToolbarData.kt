/*
 * Builds ToolbarData for particular screens. Screens with a fixed title read it from string
 * resources, while the others take their title and subtitle from the caller. The third flag is
 * true for the account, best-series, about-us and genre toolbars and false for profile and search,
 * and the fourth flag is false in every one.
 */
package com.evvotia.android.util

import com.evvotia.android.R
import com.evvotia.android.model.ToolbarData

fun accountActivityToolbarData(): ToolbarData {
    return ToolbarData(getTextFromStringXml(R.string.edit_profile),
        getTextFromStringXml(R.string.accountActivityToolbarDescription),true ,false)
}

fun profileFragmentToolbarData(): ToolbarData {
    return  ToolbarData(getTextFromStringXml(R.string.profile),
        getTextFromStringXml(R.string.profileHeaderDesc),false ,false)
}

fun searchFragmentToolbarData(title: String?, subTitle: String?): ToolbarData {
    return  ToolbarData(title,subTitle,false ,false)

}

fun BestSeriesAndMoviesFragmentToolbarData(title: String?, subTitle: String?): ToolbarData {
    return  ToolbarData(title,subTitle,true ,false)

}

fun AboutUsActivitiesToolbarData(subTitle: String?): ToolbarData {
    return  ToolbarData(getTextFromStringXml(R.string.aboutUs),subTitle ,true, false)

}

fun GenreToolbarData(title: String?, subTitle: String?): ToolbarData {
    return  ToolbarData(title,subTitle ,true, false)
}
