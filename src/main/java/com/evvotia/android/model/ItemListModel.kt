/*
 * Bundles a mutable ArrayList of items with an isEnd marker.
 */
package com.evvotia.android.model

import java.util.ArrayList

data class ItemListModel(
    val itemList: ArrayList<SeriesAndMoviesGlobalItem>,
    val isEnd: Boolean
)
