package com.evvotia.android.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.evvotia.android.R
import com.evvotia.android.util.checkLink
import com.evvotia.android.util.getRepository

/**
 * Shares the app's direct link from the stored settings through the system share sheet.
 */
class ShareViewModel(val activity: FragmentActivity) {

    /**
     * Does nothing while no direct link is stored.
     */
    fun shareLink() {
        val link = getRepository().getSetting()?.directLink
        if (checkLink(link)) {
            val intent = Intent(Intent.ACTION_SEND)
            // The link goes as plain text in EXTRA_TEXT, so any app that takes shared text can
            // receive it. The chooser is titled with shareApp.
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, link)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shareApp)))
        }
    }
}
