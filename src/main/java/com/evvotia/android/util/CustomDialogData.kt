/*
 * Builds a CustomDialogModel from six nullable values, passing them through in the same order.
 */
package com.evvotia.android.util

import com.evvotia.android.model.Action
import com.evvotia.android.model.CustomDialogModel

fun customDialogData(
    image: String?,
    title: String?,
    description: String?,
    buttonText: String?,
    imageVector: Int?,
    action: Action?
) = CustomDialogModel(image,
    title,
    description,
    buttonText,
    imageVector,
    action)
