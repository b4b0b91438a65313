/*
 * Turns a search bar inside the given view into a working control. It looks up the edit text,
 * action text, clear icon and search icon by id, then attaches listeners to them. While the user
 * types, the clear icon and action text are shown and the search icon is hidden; when the text is
 * empty, the reverse happens. A search can be submitted by tapping the action text or by the
 * keyboard's search key. It needs at least three characters after trimming, otherwise a toast is
 * shown; if it passes, the listener gets the text and the keyboard is hidden.
 */
package com.evvotia.android.util

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evvotia.android.R
import com.evvotia.android.extensions.hideKeyboard
import com.evvotia.android.extensions.showLongCustomToast

class SearchInputHandler (
    var activity: Activity,
    var view: View,
    var onSearchListener: OnSearchListener
){
    private var edtSearch: EditText? = null
    private var txtSearchAction: TextView? = null
    private var imgClearSearchText: ImageView? = null
    private var imgSearchIcon: ImageView? = null

    /**
     * The views must be looked up before search() attaches listeners, because every listener is
     * set through a null-safe call. Any id missing from the view leaves its field null, and that
     * listener is silently skipped.
     */
    init {
        initViews()
        search()
    }

    private fun initViews() {
        edtSearch = view.findViewById(R.id.edt_search)
        txtSearchAction = view.findViewById(R.id.txt_searchAction)
        imgClearSearchText = view.findViewById(R.id.img_clearSearchText)
        imgSearchIcon = view.findViewById(R.id.img_searchIcon)
    }

    fun search(){
        edtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // The icons are only toggled when both were found; the action text may be null,
                // which the helper accepts.
                if (imgClearSearchText != null && imgSearchIcon != null) {
                    setViewsVisibilityWhenTyping(
                        editable.toString().length,
                        txtSearchAction,
                        imgClearSearchText!!,
                        imgSearchIcon!!
                    )
                }
            }
        })

        txtSearchAction?.setOnClickListener {
            // The trim drops leading and trailing spaces and control characters, so "  ab " counts
            // as length 2 and shows the toast.
            if (edtSearch?.text.toString().trim { it <= ' ' }.length < 3){
                activity.showLongCustomToast(activity.getString(R.string.minimiumSearchLentghError))
            }else {
                // The listener gets the untrimmed text, not the trimmed copy used for the length
                // check.
                onSearchListener.onButtonSearch(edtSearch?.text.toString())
                activity.hideKeyboard()
            }
        }
        //clear search text
        imgClearSearchText?.setOnClickListener { view ->
            edtSearch?.setText("")
        }
        // search when keyboard action triggered
        edtSearch?.setOnEditorActionListener { textView, action, keyEvent ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                if (edtSearch?.text.toString().trim { it <= ' ' }.length < 3){
                    activity.showLongCustomToast(activity.getString(R.string.minimiumSearchLentghError))
                }else {
                    onSearchListener.onKeyboardAction(edtSearch?.text.toString())
                    activity.hideKeyboard()
                }
                // Returning true consumes the search action; any other IME action returns false
                // and keeps its default handling.
                true
            } else {
                false
            }
        }
    }

    //handling views visibility functions
    private fun setViewsVisibilityWhenTyping(
        editTextLength: Int,
        txtSearchAction: View?,
        imgClearSearchText: View,
        imgSearchIcon: View
    ) {
        // Any non-zero length counts as typing, even spaces alone.
        if (editTextLength != 0) {
            imgClearSearchText.visibility = View.VISIBLE
            txtSearchAction?.visibility = View.VISIBLE
            imgSearchIcon.visibility = View.GONE
        } else {
            imgClearSearchText.visibility = View.GONE
            txtSearchAction?.visibility = View.GONE
            imgSearchIcon.visibility = View.VISIBLE
        }
    }


    /**
     * The two callbacks tell the caller how the search was submitted: by the action text or by the
     * keyboard search key.
     */
    interface OnSearchListener{
        fun onButtonSearch(query: String)
        fun onKeyboardAction(query: String)
    }
}
