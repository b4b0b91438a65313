/*
 * Shows the plan-expired variant of BaseDialogFragment, filling a title, description, button text
 * and image from a ShowPlanExpiredDialog and opening the plans screen when the button is tapped.
 * onViewCreated first lets the base class look up the button, then finds its own views and sizes
 * the image through setBaseCustomDialogImageParams. It then passes each value with its view to
 * introDialogsViewsVisibility, whose viewHasVisible callback writes the value. The image goes
 * through loadImage, which shows a center loader until a bitmap or an error comes back.
 */
package com.evvotia.android.view.dialogs

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.evvotia.android.R
import com.evvotia.android.interfaces.OnImageFullyLoadListener
import com.evvotia.android.interfaces.OnViewVisibilityListener
import com.evvotia.android.model.ShowPlanExpiredDialog
import com.evvotia.android.util.introDialogsImageLoaderVisibility
import com.evvotia.android.util.introDialogsViewsVisibility
import com.evvotia.android.util.openPlansActivity
import com.evvotia.android.util.setBaseCustomDialogImageParams
import com.evvotia.android.util.setCenterLoaderVisibility

/**
 * Passes null as the retry handler, so the base listeners only dismiss. The button's extra work
 * comes from the onSubmitButtonClick override instead.
 */
class EndingSubscriptionDialog(val showPlanExpiredDialog: ShowPlanExpiredDialog = ShowPlanExpiredDialog()) :
    BaseDialogFragment(null), LifecycleObserver {
    private var imgDialog: ImageView? = null
    private var txtDialogTitle: TextView? = null
    private var txtDialogDescription: TextView? = null
    private var frmImageParent: FrameLayout? = null
    lateinit var loaderHandler: Handler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This private initViews is separate from the base class's private one. It runs after
        // super.onViewCreated, so txtDialogButton is already set when its text is assigned below.
        initViews()
        //set imageView params for the dialog image
        setBaseCustomDialogImageParams(requireActivity(), imgDialog)
        loaderHandler = Handler(Looper.getMainLooper())
        introDialogsViewsVisibility(
            frmImageParent, showPlanExpiredDialog.image,
            object : OnViewVisibilityListener {
                override fun viewHasVisible() {
                    loadImage()
                }
            })
        introDialogsViewsVisibility(txtDialogDescription,
            showPlanExpiredDialog.description,
            object : OnViewVisibilityListener {
                override fun viewHasVisible() {
                    txtDialogDescription?.let {
                        txtDialogDescription?.text = showPlanExpiredDialog.description
                    }
                }
            })
        introDialogsViewsVisibility(txtDialogTitle, showPlanExpiredDialog.title,
            object : OnViewVisibilityListener {
                override fun viewHasVisible() {
                    txtDialogTitle?.let {
                        txtDialogTitle?.text = showPlanExpiredDialog.title
                    }
                }
            })
        introDialogsViewsVisibility(txtDialogButton, showPlanExpiredDialog.btnText,
            object : OnViewVisibilityListener {
                override fun viewHasVisible() {
                    txtDialogButton?.let {
                        txtDialogButton?.text = showPlanExpiredDialog.btnText
                    }
                }
            })
    }

    private fun initViews() {
        imgDialog = view?.findViewById(R.id.img_dialog)
        frmImageParent = view?.findViewById(R.id.frm_imageParent)
        txtDialogTitle = view?.findViewById(R.id.txt_dialogTitle)
        txtDialogDescription = view?.findViewById(R.id.txt_dialogDescription)
    }

    /**
     * Called by the base button listener right after dismiss. The plans screen is opened from the
     * host activity.
     */
    override fun onSubmitButtonClick() {
        super.onSubmitButtonClick()
        openPlansActivity(requireActivity())
    }

    /**
     * The loader is shown before the request starts and hidden only on success. On error, the
     * whole image frame is hidden instead, which removes the image area.
     */
    private fun loadImage() {
        setCenterLoaderVisibility(true, view)
        introDialogsImageLoaderVisibility(
            requireActivity(), showPlanExpiredDialog.image,
            object : OnImageFullyLoadListener {
                override fun onImageLoaded(resource: Bitmap?) {
                    imgDialog?.setImageBitmap(resource)
                    setCenterLoaderVisibility(false, view)

                }

                override fun onImageError() {
                    frmImageParent?.visibility = View.GONE
                }
            })
    }
}
