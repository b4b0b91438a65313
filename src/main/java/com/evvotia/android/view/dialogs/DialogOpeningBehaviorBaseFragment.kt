package com.evvotia.android.view.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evvotia.android.R

/**
 * Base of the app's dialog fragments: gives every dialog the same opening behavior, a transparent
 * window with the dialog animation, full width and content height.
 */
open class DialogOpeningBehaviorBaseFragment : DialogFragment(), LifecycleObserver {

    /**
     * Runs on every resume, once the dialog exists. The null-safe calls leave a fragment without a
     * dialog or window untouched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment observes its own lifecycle from attach until detach, so onResumed fires on
        // each ON_RESUME in between.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }
}
