/*
 * Shows or hides a screen's loader container and starts or cancels its Lottie animation to match.
 */
package com.evvotia.android.util

import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.evvotia.android.R

fun setCenterLoaderVisibility(isShowLoader: Boolean, view: View?) {
    // On a null view both lookups give null, so the calls below do nothing.
    val lottieLoader = view?.findViewById<LottieAnimationView?>(R.id.lottie_enterLoader)
    val loaderLayout = view?.findViewById<FrameLayout>(R.id.frm_centerLoading)
    if (isShowLoader) {
        loaderLayout?.visibility = View.VISIBLE
        lottieLoader?.playAnimation()
    } else {
        loaderLayout?.visibility = View.GONE
        lottieLoader?.cancelAnimation()
    }
}

/**
 * Uses the same Lottie view as the function above but toggles the alpha loading container instead
 * of the centre one.
 */
fun setCenterAlphaLoaderVisibility(isShowLoader: Boolean, view: View?) {
    val lottieLoader = view?.findViewById<LottieAnimationView?>(R.id.lottie_enterLoader)
    val loaderLayout = view?.findViewById<FrameLayout>(R.id.frm_alphaLoading)
    if (isShowLoader) {
        loaderLayout?.visibility = View.VISIBLE
        lottieLoader?.playAnimation()
    } else {
        loaderLayout?.visibility = View.GONE
        lottieLoader?.cancelAnimation()
    }
}
