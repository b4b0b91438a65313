/*
 * Shows or hides a badge on a bottom navigation item according to the stored unread ticket count.
 * The badge layout is inflated into the chosen item view once by initBadgeForBottomNavIndex, and
 * syncProfileBadgeVisibility later finds its txt_badge view in item 1 and toggles it. Both methods
 * walk the same view path, from the bottomNavigationView through its first child (the menu view)
 * to the item at the given index, so the init call must come first for index 1.
 */
package com.evvotia.android.ticket.javautil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvotia.android.R;
import com.evvotia.android.util.UserDataHandler;

public class BadgeHandler {

    /**
     * Hard-wired to item 1, so it relies on initBadgeForBottomNavIndex(activity, 1) having run on
     * this activity. Otherwise the text view lookup finds nothing.
     */
    public static void syncProfileBadgeVisibility(Activity activity) {
        TextView textView = getBadgeTextViewItem(activity, 1);
        int myUnreadTicketCount = new UserDataHandler().getUnreadTicketCount();
        textView.setVisibility(View.GONE);
        // Any count above zero shows the badge, for example 3 unread tickets. Zero or a negative
        // count hides it.
        if (myUnreadTicketCount > 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void initBadgeForBottomNavIndex(Activity activity, int indexOfItem) {
        BottomNavigationView bottomNavigationView = activity.findViewById(R.id.bottomNavigationView);
        // The menu view is taken to be child 0 of the navigation view, and each of its children is
        // one item view in menu order.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(indexOfItem);
        // Inflating with attachToRoot false takes layout params from the menu view without
        // attaching there. The view is then added to the single item view instead.
        bottomNavigationItemView.addView(LayoutInflater.from(activity).inflate(R.layout.badge_layout, bottomNavigationMenuView, false));
    }

    private static TextView getBadgeTextViewItem(Activity activity, int indexOfItem) {
        BottomNavigationView bottomNavigationView = activity.findViewById(R.id.bottomNavigationView);
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView badgeItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(indexOfItem);
        return badgeItemView.findViewById(R.id.txt_badge);
    }
}
