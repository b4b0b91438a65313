/*
 * A list bottom sheet that shows Sort rows from the repository and tells the given listener when
 * the user submits. The chosen sort is kept in a companion field that every instance shares, so a
 * sheet opened later highlights the earlier choice once its data arrives. onViewCreated creates
 * the view model, then the adapter, then starts observing the data.
 */
package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.evvotia.android.database.entities.Sort
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.util.getRepository
import com.evvotia.android.view.adapter.SortAdapter
import com.evvotia.android.viewmodel.SortViewModel

open class SortBottomSheet(title: String = "",onSubmitClick: OnSubmitClickListener? = null): ListBaseBottomSheet(title,true), LifecycleObserver {
    var sorts: ArrayList<Sort> = arrayListOf()

    var onSubmitClick = onSubmitClick

    /**
     * This is open so subclasses can supply their own view model, and it runs before the adapter
     * is built.
     */
    open fun initViewModel() {
        sortViewModel = SortViewModel()
    }

    lateinit var sortViewModel : SortViewModel




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        sortAdapter = SortAdapter(sorts,requireActivity())
        setAdapter(sortAdapter)
        setDataFromDatabase()
        // A sheet the system recreated has lost its listener, so it closes.
        if (onSubmitClick == null) dismiss()
    }




    override fun onSubmitEvent() {
        super.onSubmitEvent()
        // The first checked row is stored in the shared field, and the listener is called, with
        // null, only when some row is checked.
        selectedSortItem = getSelectedSort()
        if(selectedSortItem != null) {
            onSubmitClick?.onSubmitClick(null)
        }
    }


    fun setDataFromDatabase() {
        // The observer is tied to viewLifecycleOwner, so updates stop with the view. Each emission
        // replaces the list and re-marks the stored sort by its id.
        getRepository().getSorts().observe(viewLifecycleOwner,{
            if(it != null) {
                sorts = it as ArrayList<Sort>
                sortAdapter.notifyRecyclerView(sorts)

                if(selectedSortItem != null) {
                    sortAdapter.setSelectedItem(selectedSortItem?.id!!)
                }
            }

        })
    }









    /**
     * The first checked sort is returned, or null when no row is checked or the list is empty.
     */
    private fun getSelectedSort(): Sort? {
        sorts.forEach {
            if(it.isChecked) {
                return it
            }
        }

        return null
    }

    companion object {
        var selectedSortItem: Sort? = null
    }

    lateinit var sortAdapter : SortAdapter



}
