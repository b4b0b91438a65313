/*
 * Shows a non-cancelable plain dialog whose title, description, action text and image come from a
 * CustomDialogModel, and reports the action or close tap to an OnActionListener. onCreate sets the
 * layout, looks up the views, wires the clicks and then fills the data, in that order because the
 * later steps dereference the looked-up views. Each value goes through visibilityViewIsValidData,
 * which shows or hides its view and then calls back, so only present values are written. The image
 * is a URL loaded with Coil, with a drawable resource id as the fallback when the URL is missing.
 */
package com.evvotia.android.view.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import coil.Coil
import coil.request.ImageRequest
import com.evvotia.android.R
import com.evvotia.android.model.CustomDialogModel
import com.evvotia.android.ticket.javautil.JavaFunctions

class CustomDialog(
    val activity: FragmentActivity,
    val customDialogModel: CustomDialogModel,
    val onActionListener: OnActionListener
) : Dialog(activity, R.style.baseDialogStyle) {
    private var img_image: ImageView? = null
    private var txt_action: TextView? = null
    private var txt_title: TextView? = null
    private var txt_description: TextView? = null
    var img_close: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom)
        findView()
        onClickEvents()
        setData()
    }

    /**
     * With cancelable off, back presses and outside touches do not close the dialog, so the action
     * and close listeners are the only ways out.
     */
    private fun setData() {
        setCancelable(false)
        visibilityViewIsValidData(customDialogModel.title, txt_title,
            object : OnValidData {
                override fun onValid() {
                    txt_title?.text = customDialogModel.title
                }
            }
        )
        visibilityViewIsValidData(customDialogModel.description, txt_description,
            object : OnValidData {
                override fun onValid() {
                    txt_description?.text = customDialogModel.description
                }
            })
        visibilityViewIsValidData(customDialogModel.btnText, txt_action,
            object : OnValidData {
                override fun onValid() {
                    txt_action?.text = customDialogModel.btnText
                }
            })
        visibilityViewIsValidData(customDialogModel.image, img_image,
            object : OnValidData {
                override fun onValid() {
                    // The request targets the image view directly, so Coil sets the drawable
                    // itself with a crossfade; nothing waits for the result here.
                    img_image?.let { imageView ->
                        val imageUrl = customDialogModel.image
                        val context = imageView.context

                        val imageLoader = Coil.imageLoader(context)

                        val request = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .target(imageView)
                            .crossfade(true)
                            .build()

                        imageLoader.enqueue(request)
                    }
                }

                // Reached when the URL fails the check, right after the view was set to GONE. A
                // non-null, non-zero imageVector is shown as a drawable resource and makes the
                // view visible again. Null or 0 keeps it hidden.
                override fun onInValid() {
                    if (customDialogModel.imageVector != null && customDialogModel.imageVector != 0) {
                        img_image?.visibility = View.VISIBLE
                        img_image?.setImageResource(customDialogModel.imageVector!!)
                    } else {
                        img_image?.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Visibility is always set before the callback runs, so a callback can override it, as the
     * image's onInValid does. Both branches require a non-null view.
     */
    private fun visibilityViewIsValidData(
        string: String?, view: View?,
        onValidData: OnValidData,
    ) {
        if (JavaFunctions.isStringValid(string)) {
            view!!.visibility = View.VISIBLE
            onValidData.onValid()
        } else {
            view!!.visibility = View.GONE
            onValidData.onInValid()
        }
    }

    /**
     * Each tap notifies the listener before dismissing. OnActionListener has empty defaults, so a
     * caller may implement only the event it needs.
     */
    private fun onClickEvents() {
        txt_action!!.setOnClickListener {
            onActionListener.onAction()
            dismiss()
        }

        img_close!!.setOnClickListener {
            onActionListener.onDismiss()
            dismiss()
        }
    }

    private fun findView() {
        img_image = findViewById(R.id.img_customDialogImage)
        txt_action = findViewById(R.id.txt_customDialogAction)
        txt_title = findViewById(R.id.txt_customDialogTitle)
        txt_description = findViewById(R.id.txt_customDialogDescription)
        img_close = findViewById(R.id.img_customDialogClose)
    }

    interface OnActionListener {
        fun onAction(){}
        fun onDismiss(){}
    }

    /**
     * Only onValid must be implemented. The text fields rely on the empty onInValid, which leaves
     * their views hidden.
     */
    interface OnValidData {
        fun onValid()
        fun onInValid(){}
    }
}
