/*
 * Submit and cancel callbacks; the submit argument defaults to null, and cancel defaults to a
 * no-op.
 */
package com.evvotia.android.interfaces

interface OnSubmitClickListener {
    fun onSubmitClick(any:Any? = null)
    fun onCancelClick() {}
}
