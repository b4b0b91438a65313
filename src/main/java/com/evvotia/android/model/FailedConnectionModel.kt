/*
 * Two mutable flags: whether the cache is empty and whether a request failed.
 */
package com.evvotia.android.model

class FailedConnectionModel(
    var isCacheEmpty:Boolean,
    var isRequestFail:Boolean
)
