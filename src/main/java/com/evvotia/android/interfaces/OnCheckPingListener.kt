/*
 * Callback for a connectivity check reporting connected, down, or the start of its animation.
 */
package com.evvotia.android.interfaces

interface OnCheckPingListener {
    fun onConnected()

    fun onDown()

    fun onAnimationStart()
}
