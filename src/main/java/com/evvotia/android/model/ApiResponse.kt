/*
 * Generic envelope holding a done flag, a typed result and an ErrorMessage.
 */
package com.evvotia.android.model

data class ApiResponse<T>(
    val done: Boolean,
    val result: T,
    val error: ErrorMessage
)
