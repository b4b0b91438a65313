package com.evvotia.android.util

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

fun scaleView(view: View, toX: Float, toY: Float, duration: Int) {
    // Handler() binds to the calling thread's Looper, so this must be called from a thread that
    // has one, normally the main thread.
    val handler = Handler()
    handler.post {
        val anim: Animation = ScaleAnimation(
            1f, toX, 1f, toY,  //Start and end values for the X and Y axis scaling
            Animation.RELATIVE_TO_SELF, toX,  //Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, toY
        ) //Pivot point of Y scaling
        anim.setDuration(duration.toLong())
        val animSet = AnimationSet(true)
        // Fill after keeps the final scale once the animation ends instead of snapping back.
        animSet.setFillAfter(true)
        animSet.setFillEnabled(true)
        animSet.addAnimation(anim)
        view.startAnimation(animSet)
    }
}
