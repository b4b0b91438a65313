/*
 * Wraps one immutable Int image value, with data-class equality and copying.
 */
package com.evvotia.android.model

data class SplashModel(val image: Int)
