/*
 * Callback for text edits; both methods default to no-op, so implementers override only what they
 * need.
 */
package com.evvotia.android.interfaces

interface EditTextListener {

    fun onChangeEditable(editable: String?) {}
    fun isEmpty() {}
}
