/*
 * Switches between the activity's root navigation fragments inside R.id.main_container by hiding
 * and showing them rather than recreating them. Nested screens are stacked as child fragments
 * tagged "child" in each root's R.id.child_frame_layout. One shared instance from getInstance
 * holds the fragments list, and setMainFragments must fill it before loadFragment or
 * substituteFragment index into it. Selecting a root that already exists again removes its "child"
 * fragments, or scrolls it back to the top when it has none. The companion's helpers find the
 * shown root by its tag, reach its child manager and forward refresh calls to the ticket list
 * fragment.
 */
package com.evvotia.android.util

import android.app.Activity

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evvotia.android.R
import com.evvotia.android.ticket.fragments.TicketListFragment
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.fragments.ProfileFragment

import kotlin.jvm.JvmStatic

class MyFragmentManager {
    /**
     * Indexed by navigation position, and substituteFragment replaces entries in place.
     */
    var fragments: ArrayList<Fragment?>? = null
    fun setMainFragments(fragments: ArrayList<Fragment?>?) {
        this.fragments = fragments
    }

    fun loadFragment(
        tag: String?,
        navPosition: Int,
        fm: FragmentManager
    ) {
        // navPosition must be a valid index into fragments, and setMainFragments must have been
        // called first.
        var fragment = fragments!![navPosition]
        // The tag decides between first creation and reuse: a fragment already registered under it
        // is shown again rather than added a second time.
        var existFragment = fm.findFragmentByTag(tag)
        if (existFragment == null) {
            // Hides every current root first, so the newly added fragment is the only one visible.
            hideAll(fm)
            fm.beginTransaction().add(R.id.main_container, fragment!!, tag).commit()
        } else {
            // Removes nested "child" screens when the same root is chosen again, so the user lands
            // back on the root itself.
            removeFragmentChildren(fm, tag)
            showFragmentWithChildren(existFragment, fm)
            // Resets the root's scroll position on every reuse, whether or not children were
            // removed.
            scrollTopHandler(existFragment)
        }
    }

    fun substituteFragment(
        fm: FragmentManager,
        position: Int,
        newFragment: Fragment,
        newTag: String?
    ) {
        // The old fragment's children are removed before the fragment itself, and a fragment that
        // was never added is simply replaced. The list slot is then overwritten, so later
        // loadFragment calls for this position use newFragment.
        val fragment = fragments!![position]!!
        if (fragment.isAdded) {
            removeFragmentChildren(fm, fragment.tag)
            fm.beginTransaction().remove(fragment).commit()
        }
        fm.beginTransaction().add(R.id.main_container, newFragment, newTag).commit()
        //substitution
        fragments!![position] = newFragment
    }

    /**
     * Hides the visible children of each added root and then the root, each in a separate commit.
     */
    fun hideAll(fm: FragmentManager) {
        val fragments = fm.fragments
        for (fragment in fragments) {
            if (fragment.isAdded) {
                val children = fragment.childFragmentManager.fragments
                if (children.size > 0) {
                    for (child in children) {
                        if (child.isVisible) fragment.childFragmentManager.beginTransaction()
                            .hide(child).commit()
                    }
                }
                if (fragment.isVisible) fm.beginTransaction().hide(fragment).commit()
            }
        }
    }

    fun showFragmentWithChildren(fragment: Fragment, fm: FragmentManager) {
        // Because committed transactions run in the order they were queued, these hides are
        // applied before the shows below. All children of the fragment are shown, whichever ones
        // were visible before.
        hideAll(fm)
        val children = fragment.childFragmentManager.fragments
        if (children.size > 0)
            for (childFragment in children)
                fragment.childFragmentManager.beginTransaction().show(childFragment).commit()
        fm.beginTransaction().show(fragment).commit()
    }

    companion object {
        /**
         * Shared instance behind getInstance, created on first request.
         */
        var myFragmentManager: MyFragmentManager? = null
        /**
         * These four tags mark the root fragments, and isInMainFragments and scrollTopHandler
         * recognize a root only by one of them.
         */
        const val HOME_FRAGMENT = "homeFragment"
        const val TICKET_LIST_FRAGMENT = "ticketListFragment"
        const val SEARCH_FRAGMENT = "searchFragment"
        const val PROFILE_FRAGMENT = "profileFragment"

        fun getInstance(): MyFragmentManager? {
            if (myFragmentManager == null) myFragmentManager = MyFragmentManager()
            return myFragmentManager
        }

        fun removeLastChildFragment(
            fm: FragmentManager,
            parentTag: String?
        ): Boolean {
            // Returns false when a visible "child" was removed and true when there was nothing to
            // remove. A missing parent also gives true, because getLastChildFragment returns null
            // for it.
            val parent = fm.findFragmentByTag(parentTag)
            val lastChildFragment =
                getLastChildFragment(parent)
            if (lastChildFragment != null) {
                parent!!.childFragmentManager.beginTransaction().remove(lastChildFragment)
                    .commit()
                //need remove
                return false
            }
            return true
        }

        fun removeFragmentChildren(fm: FragmentManager, parentTag: String?) {
            val parent = fm.findFragmentByTag(parentTag)
            // Records whether any "child" existed, and a root with none is scrolled to the top
            // instead.
            var found = false
            if (parent != null) {
                val children = parent.childFragmentManager.fragments
                if (children.size > 0) {
                    for (childFragment in children) {
                        // Only fragments added by addChild carry this tag, so other children of
                        // the root are left in place.
                        if (childFragment.tag == "child") {
                            found = true
                            parent.childFragmentManager.beginTransaction().remove(childFragment)
                                .commit()
                        }
                    }
                }
                if (!found) scrollTopHandler(parent)
            }
        }

        fun getLastShownChildFragment(fm: FragmentManager?): Fragment? {
            val parent = getAddedShownMainFragment(fm)
            return getLastChildFragment(parent)
        }

        /**
         * Checks only the last entry in the child manager's list and returns it only if it is
         * added, visible and tagged "child". A hidden top child therefore gives null even when
         * other children exist.
         */
        fun getLastChildFragment(parent: Fragment?): Fragment? {
            if (parent != null) {
                val children = parent.childFragmentManager.fragments
                if (children.size > 0) {
                    val lastChildFragment = children[children.size - 1]
                    if (lastChildFragment.isAdded
                        && lastChildFragment.isVisible
                        && lastChildFragment.tag == "child"
                    ) return lastChildFragment
                }
            }
            return null
        }

        /**
         * Removes each added root after first removing its added children.
         */
        fun removeAll(fm: FragmentManager) {
            val fragments = fm.fragments
            for (fragment in fragments) {
                if (fragment.isAdded) {
                    val children = fragment.childFragmentManager.fragments
                    if (children.size > 0) {
                        for (child in children) {
                            if (child.isAdded) fragment.childFragmentManager.beginTransaction()
                                .remove(child).commit()
                        }
                    }
                    fm.beginTransaction().remove(fragment).commit()
                }
            }
        }

        /**
         * Returns the first fragment in manager order that is added, not hidden and carries a root
         * tag. Since roots are switched by hide and show, this is the root currently on screen.
         */
        fun getAddedShownMainFragment(fm: FragmentManager?): Fragment? {
            if (fm != null) {
                val list = fm.fragments
                for (fr in list) {
                    if (fr.isAdded && !fr.isHidden && isInMainFragments(fr.tag)) return fr
                }
            }
            return null
        }

        fun isInMainFragments(tag: String?): Boolean {
            if (tag != null) {
                when (tag) {
                    HOME_FRAGMENT, SEARCH_FRAGMENT, PROFILE_FRAGMENT, TICKET_LIST_FRAGMENT -> return true
                }
            }
            return false
        }

        @JvmStatic
        fun addChild(
            childFragmentManager: FragmentManager,
            fragment: Fragment?
        ) {
            val fragmentTransaction =
                childFragmentManager.beginTransaction()
            // commitAllowingStateLoss lets the child be added even after the host's state was
            // saved, but the change may be lost if that state is later restored.
            fragmentTransaction.add(R.id.child_frame_layout, fragment!!, "child")
                .commitAllowingStateLoss()
        }

        fun selectNavItem(currentActivity: Activity?, navId: Int) {
            if (currentActivity != null) {
                val bnv = currentActivity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                // Setting selectedItemId behaves like tapping the item, so the view's selection
                // listener runs.
                bnv.selectedItemId = navId
            }
        }

        fun getContextFragment(fragment: Fragment?): Fragment? {
            // Climbs at most two levels. A top-level fragment is returned as is, a child returns
            // its parent, and a grandchild returns its grandparent. For example, a fragment inside
            // a "child" that sits inside a root yields the root.
            if (fragment == null || fragment.parentFragment == null) return fragment
            return if (fragment.parentFragment?.parentFragment != null) fragment.parentFragment?.parentFragment else fragment.parentFragment
        }

        fun getMainActivityFragmentManager(activity: Activity?): FragmentManager? {
            return if (activity is MainActivity) {
                activity.supportFragmentManager
            } else {
                null
            }
        }

        @JvmStatic
        fun getChildFragmentManager(fragmentContext: Fragment?): FragmentManager? {
            // Resolves to the root's child manager, which is where addChild stacks nested screens.
            val fragmentContext = getContextFragment(fragmentContext)
            return fragmentContext?.childFragmentManager
        }

        fun getShownMainFragmentChildFragmentManager(fragmentManager: FragmentManager?): FragmentManager? {
            var parent = getAddedShownMainFragment(fragmentManager)
            return getChildFragmentManager(parent)
        }

        fun scrollTopHandler(parent: Fragment?) {
            // Each root tag maps to the scrolling view its layout holds, and any other tag does
            // nothing. requireView throws when the fragment has no view, so this must run only
            // after the root's view exists.
            if (parent != null && parent.tag != null && parent.requireView() != null) {
                when (parent.tag) {
                    TICKET_LIST_FRAGMENT -> {
                        val ticketRec =
                            parent.requireView().findViewById<RecyclerView>(R.id.rec_tickets)
                        ticketRec.scrollToPosition(0)
                        val lyt_appbar = parent.requireView().findViewById<AppBarLayout>(R.id.appbar)
                        // Re-expands the app bar with animation so the header returns along with
                        // the top of the list.
                        lyt_appbar.setExpanded(true, true)
                    }
                    SEARCH_FRAGMENT -> {
                        val seriesRec =
                            parent.requireView().findViewById<RecyclerView>(R.id.rec_searchItems)
                        val lyt_appbar_search =
                            parent.requireView().findViewById<AppBarLayout>(R.id.searchAppbar)
                        seriesRec.scrollToPosition(0)
                        lyt_appbar_search.setExpanded(true, true)
                    }
                    PROFILE_FRAGMENT -> {
                        val nestedProfileFragment =
                            parent.requireView().findViewById<NestedScrollView>(R.id.nestedProfileFragment)
                        // Nested scroll views animate back to 0,0, while the RecyclerViews above
                        // jump there at once.
                        nestedProfileFragment.smoothScrollTo(0, 0)
                    }
                    HOME_FRAGMENT -> {
                        val homeScroll = parent.requireView().findViewById<NestedScrollView>(R.id.nested_home)
                        homeScroll.smoothScrollTo(0, 0)
                    }
                }
            }
        }


        fun getProfileFragment(fm: FragmentManager?): ProfileFragment? {
            // The nullable cast gives null when no fragment has this tag, but a fragment of
            // another type under the tag would throw ClassCastException.
            return fm?.findFragmentByTag(PROFILE_FRAGMENT) as ProfileFragment?
        }

        fun getTicketListFragment(fm: FragmentManager?): TicketListFragment? {
            return fm?.findFragmentByTag(TICKET_LIST_FRAGMENT) as TicketListFragment?
        }

        fun setUnreadTicketsBadgeVisibility(mainActivity: MainActivity) {
            mainActivity.updateTicketBadge()
        }

        fun refreshTicketList(fragmentManager: FragmentManager?) {
            val ticketListFragment = getTicketListFragment(fragmentManager)
            if (ticketListFragment != null) {
                // The isAdded check skips a fragment that is found by tag but is not currently
                // attached to its activity.
                if (ticketListFragment.isAdded) {
                    ticketListFragment.refreshData()
                }
            }
        }

        fun refreshTicketUnreadMessageCount(
            fragmentManager: FragmentManager?,
            ticketId: Int,
            isRequestSent: Boolean,
            isReplyAdded: Boolean
        ) {
            // Uses the same lookup and isAdded guard as refreshTicketList and passes the three
            // arguments through unchanged.
            val ticketListFragment = getTicketListFragment(fragmentManager)
            if (ticketListFragment != null) {
                if (ticketListFragment.isAdded) {
                    ticketListFragment.refreshTicketUnreadMessagesCount(
                        ticketId,
                        isRequestSent,
                        isReplyAdded
                    )
                }
            }
        }
    }
}
