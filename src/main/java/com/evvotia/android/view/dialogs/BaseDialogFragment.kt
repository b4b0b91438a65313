/*
 * Shows a dialog fragment built from a shared layout that has one action text and a close icon,
 * and passes their taps to an optional handler. Once the view exists, both views are looked up.
 * The action tap calls onClickRetry, dismisses, then runs the onSubmitButtonClick hook that
 * subclasses override. The close tap calls onClickExit and dismisses.
 */
package com.evvotia.android.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.evvotia.android.R

open class BaseDialogFragment(
    open val retryDialogClickHandler: RetryDialogClickHandler?,
) : DialogOpeningBehaviorBaseFragment(), LifecycleObserver {
    /**
     * Left public so subclasses can set the button's text after super.onViewCreated has looked it
     * up.
     */
    var txtDialogButton: TextView? = null
    private var imgClose: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return inflater.inflate(
            R.layout.base_dialog_fragment,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        txtDialogButton?.setOnClickListener {
            retryDialogClickHandler?.onClickRetry()
            dismiss()
            onSubmitButtonClick()
        }
        imgClose?.setOnClickListener {
            retryDialogClickHandler?.onClickExit()
            dismiss()
        }
    }

    /**
     * Reads from the fragment's view, so the lookups only succeed after onCreateView has returned;
     * until then both fields stay null and no listeners are attached.
     */
    private fun initViews() {
        txtDialogButton = view?.findViewById(R.id.txt_dialogButton)
        imgClose = view?.findViewById(R.id.img_close)
    }

    open fun onSubmitButtonClick() {}
    interface RetryDialogClickHandler {
        fun onClickRetry()
        fun onClickExit() {}
    }
}
