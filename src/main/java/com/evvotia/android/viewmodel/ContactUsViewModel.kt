package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity

/**
 * View model bound as contactUsViewModel in fragment_call_us; the fragment reads the contact
 * items from the repository itself.
 */
class ContactUsViewModel {
    private lateinit var context: FragmentActivity

    fun setContext(context: FragmentActivity) {
        // Must be called before context is read, or the lateinit read throws.
        this.context = context
    }
}
