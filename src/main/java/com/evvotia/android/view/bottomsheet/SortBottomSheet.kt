package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evvotia.android.database.entities.Sort
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.util.getRepository
import com.evvotia.android.view.adapter.SortAdapter
import com.evvotia.android.viewmodel.SortViewModel

open class SortBottomSheet(title: String,onSubmitClick: OnSubmitClickListener): ListBaseBottomSheet(title,true), LifecycleObserver {
    var sorts: ArrayList<Sort> = arrayListOf()

    var onSubmitClick = onSubmitClick

    open fun initViewModel() {
        sortViewModel = SortViewModel()
    }

    lateinit var sortViewModel : SortViewModel




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter is built so subclasses overriding initViewModel() have their
        // view model ready.
        initViewModel()
        sortAdapter = SortAdapter(sorts,requireActivity())
        setAdapter(sortAdapter)
        setDataFromDatabase()
    }




    override fun onSubmitEvent() {
        super.onSubmitEvent()
        // Only fires the callback when some sort is checked; the callback always receives null.
        selectedSortItem = getSelectedSort()
        if(selectedSortItem != null) {
            onSubmitClick.onSubmitClick(null)
        }
    }


    fun setDataFromDatabase() {
        // Observes on the host context's lifecycle, not this fragment's. The cast throws if that
        // context is not a LifecycleOwner.
        getRepository().getSorts().observe(this.context as LifecycleOwner,{
            if(it != null) {
                sorts = it as ArrayList<Sort>
                sortAdapter.notifyRecyclerView(sorts)

                // Re-applies the selection kept across instances once fresh data arrives.
                if(selectedSortItem != null) {
                    sortAdapter.setSelectedItem(selectedSortItem?.id!!)
                }
            }

        })
    }









    private fun getSelectedSort(): Sort? {
        sorts.forEach {
            if(it.isChecked) {
                return it
            }
        }

        return null
    }

    companion object {
        /**
         * Shared by every SortBottomSheet instance, so a chosen sort outlives the sheet.
         */
        var selectedSortItem: Sort? = null
    }

    lateinit var sortAdapter : SortAdapter



}
