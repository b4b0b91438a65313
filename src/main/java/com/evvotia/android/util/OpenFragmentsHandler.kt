/*
 * Opens dialogs and pushes fragments. The phone dialog receives its data through an arguments
 * Bundle, the verify-code dialog through its constructor, and content fragments through Bundles
 * keyed "movie_id", "series_id", "episode_id" or "plan". Top-level screens go through the
 * activity's addFragment into R.id.main_container, while movie and series screens are added as
 * children through MyFragmentManager.addChild.
 */
package com.evvotia.android.util

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.evvotia.android.R
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.view.bottomsheet.PhoneNumberDialogFragment
import com.evvotia.android.view.bottomsheet.VerifyCodeDialogFragment
import com.evvotia.android.view.fragments.InvoiceFragment
import com.evvotia.android.view.fragments.MovieFragment
import com.evvotia.android.view.fragments.SeriesEpisodesFragment

fun openPhoneNumberDialogFragment(
    activity: FragmentActivity,
    isFromSetting: Boolean,
    phone: String?,
    tag: String
) {
    val phoneNumberDialogFragment = PhoneNumberDialogFragment()
    val bundle = Bundle()
    bundle.putBoolean("isFromSetting", isFromSetting)
    bundle.putString("phone", phone)
    phoneNumberDialogFragment.arguments = bundle
    phoneNumberDialogFragment.show(activity.supportFragmentManager, tag)
}
fun openVerifyCodeDialogFragment(activity:FragmentActivity,
                                 phone: String,isFromSetting:Boolean,
                                 tag: String
)
{
    val verifyCodeDialogFragment =
        VerifyCodeDialogFragment(phone, isFromSetting)
    verifyCodeDialogFragment.show(activity.supportFragmentManager,tag)
}
/**
 * Always targets R.id.main_container, and the final true is passed unchanged to addFragment.
 */
fun loadFragment(
    activity: FragmentActivity,
    fragment: Fragment,
    bundle: Bundle?,
    tag:String?) {
    activity.addFragment(R.id.main_container, bundle, fragment,tag,true)
}
fun loadSeriesEpisodesFragment(
    fragmentManager: FragmentManager,
    seriesId: Int?,
    episodeId: Int?
) {

    val seriesEpisodeFragment = SeriesEpisodesFragment()
    val bundle = Bundle()
    // Absent IDs are simply not put, so the fragment finds no key rather than a default value.
    seriesId?.let { bundle.putInt("series_id", it) }
    episodeId?.let { bundle.putInt("episode_id", it) }
    seriesEpisodeFragment.arguments = bundle
    MyFragmentManager.addChild(fragmentManager, seriesEpisodeFragment)


}
fun openFragmentWithSearchItemType(childFragmentManager: FragmentManager,
                                   seriesAndMoviesGlobalItem: SeriesAndMoviesGlobalItem) {
    // A null id opens no fragment; of the types, only "movie" and "series" open anything, and all
    // others are ignored.
    val itemId = seriesAndMoviesGlobalItem.id?.toInt()
    itemId?.let {
        when (seriesAndMoviesGlobalItem.type) {
            "movie" -> {
                loadSingleFragment(childFragmentManager,itemId,seriesAndMoviesGlobalItem.thumbnail)
            }
            "series" -> {
                // Series opened from search always pass 0 as the episode ID.
                loadSeriesEpisodesFragment(childFragmentManager,itemId,0)
            }
        }
    }
}

fun loadSingleFragment(
    childFragmentManager: FragmentManager,
    singleId: Int,
    thumbnail: String?
) {
    val singleFragment = MovieFragment()
    val bundle = Bundle()
    bundle.putInt("movie_id", singleId)
    bundle.putString("thumbnail", thumbnail)
    singleFragment.arguments = bundle
    MyFragmentManager.addChild(childFragmentManager, singleFragment)

}



fun openInvoiceFragment(activity: AppCompatActivity, plan: Plan?) {
        // A null plan opens nothing; otherwise the plan goes in through putParcelable, so Plan
        // must be Parcelable.
        plan?.apply {
            val bundle = Bundle()
            bundle.putParcelable("plan", this)
            loadFragment(
                activity,
                InvoiceFragment(),
                bundle,
                "finalizeBuyFragment"
            )
        }


}
