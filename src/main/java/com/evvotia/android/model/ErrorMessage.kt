/*
 * Pairs an optional error message text with a non-null integer code.
 */
package com.evvotia.android.model

data class ErrorMessage(
    val message: String?,
    val code: Int
)
