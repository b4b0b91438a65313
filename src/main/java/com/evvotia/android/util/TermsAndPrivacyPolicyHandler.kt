/*
 * Appends a consent sentence to a TextView: the terms-of-use text as a clickable span, a spaced
 * "and", the privacy-policy text as a clickable span, then the closing words. The terms span opens
 * the about-us info screen with "term", and the privacy span opens it with "privacy". The text is
 * appended rather than replaced, so calling this twice on one view repeats the sentence.
 */
package com.evvotia.android.util

import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.evvotia.android.R
import com.evvotia.android.interfaces.OnClickSpannableText

fun setTermsAndPrivacyPolicy(fragmentActivity: FragmentActivity, textView: TextView?) {

    val termAndUse: String? = getTextFromStringXml(R.string.useFromServices)
    // Spaces are added around "and" so it does not run into the neighbouring spans.
    val andSeparator: String = " " + getTextFromStringXml(R.string.and) + " "
    val privacyPolicy: String? = getTextFromStringXml(R.string.privacyPolicy)
    val wordsAfterPrivacyPolicy: String? = getTextFromStringXml(R.string.evvotiaAgree)

    textView?.let { safeTV ->
        safeTV.append(
            setSpannableString(termAndUse.toString() ,R.color.primary,
            object : OnClickSpannableText {
                override fun onSpannableClick() {
                    openShowAboutUsInfoActivity(fragmentActivity, null, "term")
                }
            })
        )
    }

    textView?.append(andSeparator)

    textView?.append(
        setSpannableString(privacyPolicy.toString() ,R.color.primary,
        object : OnClickSpannableText {
            override fun onSpannableClick() {
                openShowAboutUsInfoActivity(fragmentActivity, null, "privacy")
            }
        })
    )
    textView?.append(wordsAfterPrivacyPolicy)
    // Without LinkMovementMethod the clickable spans would not receive taps.
    textView?.movementMethod = LinkMovementMethod.getInstance()
}
