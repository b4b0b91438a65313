/*
 * Shows a dialog whose content comes from a CustomDialogModel read from the fragment arguments
 * under the key "customDialog". onViewCreated first looks up the views, then reads the model. It
 * then passes each view and its model value to introDialogsViewsVisibility, and a listener fills
 * that view once it is reported visible. The image is fetched through
 * introDialogsImageLoaderVisibility, with a center loader shown while it loads. The submit button
 * hands the model's action to ActionsHandler.
 */
package com.evvotia.android.view.bottomsheet

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.evvotia.android.R
import com.evvotia.android.interfaces.OnImageFullyLoadListener
import com.evvotia.android.interfaces.OnViewVisibilityListener
import com.evvotia.android.model.CustomDialogModel
import com.evvotia.android.util.ActionsHandler
import com.evvotia.android.util.introDialogsImageLoaderVisibility
import com.evvotia.android.util.introDialogsViewsVisibility
import com.evvotia.android.util.setBaseCustomDialogImageParams
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.view.dialogs.BaseDialogFragment

class CustomDialogBottomSheet : BaseDialogFragment(null) {

    lateinit var fragmentActivity: FragmentActivity
    var customDialogModel: CustomDialogModel? = null
    private var imgDialog: ImageView? = null
    private var frmImageParent: FrameLayout? = null
    private var txtDialogDescription: TextView? = null
    private var txtDialogTitle: TextView? = null

    /**
     * Order matters here: super runs first so the view exists for initViews. fragmentActivity is
     * set before any listener below can call loadImage, which reads it; as a lateinit field it
     * would throw if read earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        fragmentActivity = requireActivity()
        getCustomDialogFromBundle()
        setBaseCustomDialogImageParams(fragmentActivity, imgDialog)

        // The image, text or button label is set only from the viewHasVisible callback, never
        // directly here.
        introDialogsViewsVisibility(frmImageParent, customDialogModel?.image, object : OnViewVisibilityListener {
            override fun viewHasVisible() {
                loadImage()
            }
        })
        introDialogsViewsVisibility(txtDialogDescription, customDialogModel?.description, object : OnViewVisibilityListener {
            override fun viewHasVisible() {
                txtDialogDescription?.text = customDialogModel?.description
            }
        })
        introDialogsViewsVisibility(txtDialogTitle, customDialogModel?.title, object : OnViewVisibilityListener {
            override fun viewHasVisible() {
                txtDialogTitle?.text = customDialogModel?.title
            }
        })
        introDialogsViewsVisibility(txtDialogButton, customDialogModel?.btnText, object : OnViewVisibilityListener {
            override fun viewHasVisible() {
                txtDialogButton?.text = customDialogModel?.btnText
            }
        })
    }

    /**
     * Reads the fragment's view property, so it only finds views after onCreateView has returned a
     * layout; an id absent from it leaves that field null.
     */
    private fun initViews() {
        imgDialog = view?.findViewById(R.id.img_dialog)
        frmImageParent = view?.findViewById(R.id.frm_imageParent)
        txtDialogDescription = view?.findViewById(R.id.txt_dialogDescription)
        txtDialogTitle = view?.findViewById(R.id.txt_dialogTitle)
        txtDialogButton = view?.findViewById(R.id.txt_dialogButton)
    }

    /**
     * A missing arguments bundle or key leaves customDialogModel null, so every value passed to
     * the visibility calls is null and the submit action is skipped.
     */
    private fun getCustomDialogFromBundle() {
        customDialogModel = arguments?.getParcelable("customDialog")
    }

    /**
     * ActionsHandler is constructed only when the model carries an action, and the instance is not
     * kept.
     */
    override fun onSubmitButtonClick() {
        super.onSubmitButtonClick()
        customDialogModel?.action?.let { ActionsHandler(fragmentActivity, it) }
    }

    /**
     * The loader is shown before the request; a successful load sets the bitmap and hides the
     * loader, while an error hides the whole image frame.
     */
    private fun loadImage() {
        setCenterLoaderVisibility(true, view)
        introDialogsImageLoaderVisibility(fragmentActivity, customDialogModel?.image, object : OnImageFullyLoadListener {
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
