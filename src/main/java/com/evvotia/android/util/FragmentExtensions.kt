/*
 * Adds fragments to an activity's container through its support fragment manager, either plainly
 * or with a tag, arguments and an optional back-stack entry.
 */
package com.evvotia.android.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.addFragment(container: Int, fragment: Fragment) {
    this.supportFragmentManager.beginTransaction().add(container, fragment).commit()
}

fun FragmentActivity.addFragment(
    container: Int,
    bundle: Bundle?,
    fragment: Fragment,
    tag: String?,
    isHaveAddToBackStack: Boolean
) {
    val fragmentTransition = this.supportFragmentManager
        .beginTransaction()
    fragmentTransition.add(container, fragment, tag)
    // With a back-stack entry, pressing back undoes this add and removes the fragment.
    if (isHaveAddToBackStack) fragmentTransition.addToBackStack(null)
    // Arguments are set before the commit, so the fragment can read them once it is attached.
    fragment.arguments = bundle
    fragmentTransition.commit()
}
