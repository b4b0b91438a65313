/*
 * Lists the given video items in a bottom sheet and acts on the one the user picks. setRecycler
 * wires a DownloadQualityAdapter whose click handler stores the item in the companion field
 * videoItem. The handler then shows a premium dialog when isDemo is true, or otherwise starts a
 * download. The sheet is dismissed in both cases. accessUserToDownload reads the shared field and
 * clears it after calling downloadVideo.
 */
package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvotia.android.R
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.VideoItem
import com.evvotia.android.util.customDialogData
import com.evvotia.android.util.downloadVideo
import com.evvotia.android.util.getTextFromStringXml
import com.evvotia.android.util.openPlansActivity
import com.evvotia.android.view.adapter.DownloadQualityAdapter
import com.evvotia.android.view.dialogs.CustomDialog

open class DownloadQualityBottomSheet(val videoItems: ArrayList<VideoItem> = ArrayList(),
                                      titleBottomSheet: String? = null,
                                      val isDemo: Boolean? = null) : ListBaseBottomSheet(titleBottomSheet, false), LifecycleObserver {

    /**
     * Because it lives in the companion, one value is shared by every instance of this class and
     * its subclasses.
     */
    companion object {
        var videoItem: VideoItem? = null
    }

    var fragmentActivity: FragmentActivity? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    lateinit var downloadQualityAdapter: DownloadQualityAdapter
    private var img_bottomsheetClose: ImageView? = null
    private var rec_listBottomSheet: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentActivity = requireActivity()
        // The parent cast throws if the parent is not a View, and BottomSheetBehavior.from throws
        // if the parent's layout params carry no BottomSheetBehavior.
        mBehavior = BottomSheetBehavior.from(view.parent as View)
        initViews()
        img_bottomsheetClose?.setOnClickListener { dismiss() }
        setRecycler()
        onClick()
    }

    private fun initViews() {
        img_bottomsheetClose = view?.findViewById(R.id.img_bottomsheetClose)
        rec_listBottomSheet = view?.findViewById(R.id.rec_listBottomSheet)
    }

    fun onClick() {

    }

    fun setRecycler() {
        // The cast throws when the clicked item is null or not a VideoItem.
        downloadQualityAdapter = DownloadQualityAdapter(videoItems, object : OnItemClickListener {
            override fun onItemClick(item: Any?) {
                videoItem = item as VideoItem
                // isDemo is nullable and only true selects the premium dialog; both null and false
                // lead to the download.
                if (isDemo == true) {
                    openDownloadPremiumDialog()
                } else {
                    accessUserToDownload()
                }
                // Dismissal follows either branch; the premium dialog is built on fragmentActivity
                // rather than on this fragment.
                dismiss()
            }
        })
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rec_listBottomSheet?.layoutManager = linearLayoutManager
        rec_listBottomSheet?.adapter = downloadQualityAdapter
        rec_listBottomSheet?.setPadding(0, 0, 0, 0)
    }

    fun openDownloadPremiumDialog() {
        // fragmentActivity!! throws if onViewCreated has not yet run; the dialog's action opens
        // the plans screen.
        CustomDialog(fragmentActivity!!, customDialogData(
                "",
                getTextFromStringXml(R.string.download_ban_title),
                getTextFromStringXml(R.string.download_ban_description),
                getTextFromStringXml(R.string.buy_subscription),
                R.drawable.ic_turtle,
                null
        ), object : CustomDialog.OnActionListener {
            override fun onAction() {
                openPlansActivity(fragmentActivity!!)
            }
        }).show()
    }

    /**
     * Once the call returns, the shared field is reset to null, so later reads see null until
     * another item is clicked.
     */
    fun accessUserToDownload() {
        downloadVideo(videoItem, fragmentActivity)

        videoItem = null
    }

}
