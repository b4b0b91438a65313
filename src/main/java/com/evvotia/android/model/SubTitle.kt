/*
 * Mutable record of a nullable id, title and value, plus a checked flag that starts false.
 */
package com.evvotia.android.model

data class SubTitle(
    var id: Int? = null,
    var title: String? = null,
    var value: Int? = null,
    var isChecked: Boolean = false
)
