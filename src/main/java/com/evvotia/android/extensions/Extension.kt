/*
 * Extension helpers used across screens: showing toasts with a custom layout, normalising phone
 * number strings, swapping between ASCII and Arabic-Indic digits, hiding the soft keyboard, and
 * toggling view visibility. The helpers keep no shared state. phoneFixer calls
 * convertToEnglishDigits before any other step, and the Fragment and Activity hideKeyboard
 * variants both pass a view on to the Context one.
 */
package com.evvotia.android.extensions

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.evvotia.android.R

// start custom toast //
fun Toast.showCustomToast(message: String, activity: Activity) {
    // Inflates the custom toast layout against the activity's lin_toast_container and writes the
    // message into its txt_toast view, which becomes the toast's view before show.
    val layout = activity.layoutInflater.inflate(
        R.layout.custom_toast_layout, activity.findViewById(R.id.lin_toast_container)
    )
    val text: TextView = layout.findViewById(R.id.txt_toast)
    text.text = message
    this.setGravity(Gravity.CENTER, 0, 40)
    this.duration = Toast.LENGTH_LONG
    this.setGravity(
        Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL, 0, 0
    )
    this.view = layout
    this.show()
}

fun Activity.showLongCustomToast(message: String) =
    Toast(this).showCustomToast(message, this)

fun Context.shortToast(message: String) =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
// end custom toast ( Short & long toast ) 

fun String.phoneFixer(): String? {
    // Returns the number as 11 characters starting with "09", or null when it cannot get there.
    // For example, "+989121234567" becomes "09121234567" at the replace. "989121234567" has 12
    // characters and starts with 98, so it drops to "9121234567" and then gains a leading 0.
    var phone = this.trim { it <= ' ' }.convertToEnglishDigits()
    phone = phone.replace("+98", "0")
    if (phone.length == 12 && phone.substring(
            0, 2
        ) == "98"
    ) {
        phone = phone.substring(2)
    }
    if (phone.length == 10 && !(phone.substring(
            0, 1
        ) == "0")
    )
        phone = "0$phone"
    if (phone.length == 11 && !(phone.substring(
            0, 1
        ) == "0")
    )
        return null

    // Only 11-character results that start with "09" get past these checks; anything else returns
    // null.
    if (phone.length != 11)
        return null

    if (!(phone.substring(
            0, 2
        ) == "09") && phone.length == 11
    )
        return null

    return phone
}

/**
 * Maps the Arabic-Indic digits U+0660 to U+0669 to ASCII and leaves every other character
 * untouched.
 */
fun String.convertToEnglishDigits(): String {
    return this.replace("\u0661", "1").replace("\u0662", "2").replace("\u0663", "3")
        .replace("\u0664", "4").replace("\u0665", "5").replace("\u0666", "6")
        .replace("\u0667", "7").replace("\u0668", "8").replace("\u0669", "9")
        .replace("\u0660", "0")
}

/**
 * Reverse mapping: ASCII digits become the same U+0660 to U+0669 characters that
 * convertToEnglishDigits reads.
 */
fun String.convertToPersianDigits(): String =
    this.replace("1", "\u0661").replace("2", "\u0662")
        .replace("3", "\u0663").replace("4", "\u0664").replace("5", "\u0665")
        .replace("6", "\u0666").replace("7", "\u0667").replace("8", "\u0668")
        .replace("9", "\u0669").replace("0", "\u0660")

// start hideKeyboard // 
fun Fragment.hideKeyboard() {
    // A fragment without a view, or with no activity, does nothing.
    val view = view ?: return
    activity?.hideKeyboard(view)
}

fun Activity.hideKeyboard() {
    // When nothing has focus, a fresh View stands in, so a view is always passed on.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
// end hideKeyboard //

// start show and hide controlView // 

fun View.visibilityState(isShow: Boolean?, isInvisible: Boolean?) {
    // is invisible = View.Invisible  ||   View.Gone
    val invisible: Int = if (isInvisible == true) View.INVISIBLE

    else View.GONE
    // A null isShow counts as false, and a null isInvisible picks GONE over INVISIBLE.
    this.visibility = if (isShow == true) View.VISIBLE

    else invisible
}
// end show and hide controlView //
