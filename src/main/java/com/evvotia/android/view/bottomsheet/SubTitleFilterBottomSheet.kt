/*
 * Subtitle picker built on ListBaseBottomSheet. After the base view is created, it builds the view
 * model, attaches a SubTitleFilterAdapter and loads the subtitles into it. On submit it takes the
 * first checked subtitle, stores it in the shared selectedSubtitle and passes it to onSubmitClick.
 * The next sheet that loads its data marks that stored subtitle as selected.
 */
package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleObserver

import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.model.SubTitle
import com.evvotia.android.view.adapter.SubTitleFilterAdapter
import com.evvotia.android.viewmodel.SubTitleFilterViewModel

open class SubTitleFilterBottomSheet(
    title: String? = null,
    var onSubmitClick: OnSubmitClickListener? = null
) : ListBaseBottomSheet(title, true),
    LifecycleObserver {


    companion object {
        /**
         * Shared by all instances and kept after a sheet closes. A submit with nothing checked
         * sets it back to null.
         */
        var selectedSubtitle: SubTitle? = null
    }

    lateinit var subTitleFilterViewModel: SubTitleFilterViewModel
    lateinit var subTitleFilterAdapter: SubTitleFilterAdapter

    var subTitles: ArrayList<SubTitle> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        subTitleFilterAdapter = SubTitleFilterAdapter(subTitles,
            requireActivity())
        setAdapter(subTitleFilterAdapter)
        setDataFromDatabase()
        // A sheet the system recreated has lost its listener, so it closes.
        if (onSubmitClick == null) dismiss()
    }


    open fun initViewModel() {
        subTitleFilterViewModel = SubTitleFilterViewModel(requireActivity())
    }


    override fun onSubmitEvent() {
        super.onSubmitEvent()
        selectedSubtitle = getSelectedSubtitle()
        selectedSubtitle?.let {
            onSubmitClick?.onSubmitClick(it)
        }
    }


    fun setDataFromDatabase() {
        // This replaces the field with a new list, so the adapter, which was built with the old
        // empty list, is given the new one. getSelectedSubtitle scans this field.
        subTitles = subTitleFilterViewModel.getSubTitles()
        subTitleFilterAdapter.notifyRecyclerView(subTitles)

        selectedSubtitle?.let {
            subTitleFilterAdapter.setSelectedItem(it)
        }
    }

    /**
     * Returns the first checked subtitle, or null when none is checked or the list is empty.
     */
    private fun getSelectedSubtitle(): SubTitle? {
        for (item in subTitles) {
            if (item.isChecked) {
                return item
            }
        }
        return null
    }

}
