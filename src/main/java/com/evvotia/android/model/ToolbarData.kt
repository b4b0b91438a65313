/*
 * Optional toolbar settings; every field stays null unless set.
 */
package com.evvotia.android.model

data class ToolbarData(
    val title: String? = null,
    val subTitle: String? = null,
    val isShowBackIcon: Boolean? = null,
    val isShowImage: Boolean? = null,
)
