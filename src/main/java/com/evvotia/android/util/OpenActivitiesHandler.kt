/*
 * Top-level helpers that each build an explicit Intent for one screen, attach its extras under
 * fixed keys and start it from the given activity; the target screens must read back the same
 * keys.
 */
package com.evvotia.android.util

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.evvotia.android.database.entities.Plan
import com.evvotia.android.model.Information
import com.evvotia.android.model.MediaModel
import com.evvotia.android.view.activities.PlanActivity
import com.evvotia.android.view.activities.PlayerActivity
import com.evvotia.android.view.activities.ShowAboutUsActivity

import java.util.ArrayList

fun openPlansActivity(activity: FragmentActivity, plan:Plan?=null) {
    val userDataHandler = UserDataHandler()
    // For foreign users no screen opens at all, whether or not a plan was given.
    if (userDataHandler.isForeign) return
    val intent = Intent(activity, PlanActivity::class.java)
    intent.putExtra("plan", plan)
    activity.startActivity(intent)
}
fun openPlayerActivity(activity: FragmentActivity, mediaList:ArrayList<MediaModel>, position:Int) {
    // Only positions below the list size pass; with three items, position 3 returns without
    // starting anything.
    if (mediaList.size <= position) return
    val intent = Intent(activity, PlayerActivity::class.java)
    intent.putExtra("mediaPosition", position)
    intent.putExtra("mediaList", mediaList)
    activity.startActivity(intent)

}
fun openShowAboutUsInfoActivity (activity: FragmentActivity, information: Information?, type: String) {
    val intent = Intent(activity, ShowAboutUsActivity::class.java)
    intent.putExtra("information", information)
    intent.putExtra("type", type)
    activity.startActivity(intent)
}
