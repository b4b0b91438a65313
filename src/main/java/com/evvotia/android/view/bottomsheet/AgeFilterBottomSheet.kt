/*
 * Shows age ranges from the repository in a list bottom sheet and reports the checked one through
 * onSubmitClick. onViewCreated builds the view model and the adapter, then starts observing the
 * repository. Each emission replaces ages, refreshes the adapter and reapplies the last submitted
 * range. On submit, the first checked entry of ages is stored in the shared selectedAgeRange and
 * passed to the listener.
 */
package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.evvotia.android.database.entities.AgeRange
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.util.getRepository
import com.evvotia.android.view.adapter.AgeFilterAdapter
import com.evvotia.android.viewmodel.AgeFilterViewModel

open class AgeFilterBottomSheet(title: String? = null, var onSubmitClick: OnSubmitClickListener? = null) :
    ListBaseBottomSheet(title, true), LifecycleObserver {

    var ages: ArrayList<AgeRange> = ArrayList()
    lateinit var ageFilterAdapter: AgeFilterAdapter
    lateinit var ageFilterViewModel: AgeFilterViewModel

    companion object {
        // Last submitted range, kept across sheet instances to restore the selection
        var selectedAgeRange: AgeRange? = null
    }

    open fun initViewModel() {
        ageFilterViewModel = AgeFilterViewModel()
        ageFilterViewModel.setActivity(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        // The adapter starts with the empty ages list, and real rows arrive only when the observer
        // below fires.
        ageFilterAdapter = AgeFilterAdapter(ages, requireActivity())
        setAdapter(ageFilterAdapter)
        setDataFromDatabase()
        // A sheet the system recreated has lost its listener, so it closes.
        if (onSubmitClick == null) dismiss()
    }

    fun setDataFromDatabase() {
        getRepository().getAgeRanges().observe(viewLifecycleOwner) { ageList: List<AgeRange>? ->
            if (ageList != null) {
                ages = ageList as ArrayList<AgeRange>
                ageFilterAdapter.notifyRecyclerView(ages)

                // Runs on every emission, so a refreshed list keeps the previously submitted range
                // selected.
                if (selectedAgeRange != null) {
                    ageFilterAdapter.setSelectedItem(selectedAgeRange!!)
                }
            }
        }
    }

    override fun onSubmitEvent() {
        super.onSubmitEvent()
        // Stored before the null check, so submitting with nothing checked clears the remembered
        // range and skips the listener.
        selectedAgeRange = selectedAge
        if (selectedAgeRange != null) {
            onSubmitClick?.onSubmitClick(selectedAgeRange)
        }
    }

    /**
     * Scans in list order and returns the first checked entry, or null for an empty or unchecked
     * list; e.g. with 18-25 unchecked and 26-35 checked it returns 26-35.
     */
    private val selectedAge: AgeRange?
        get() {
            for (age in ages) {
                if (age.isChecked) {
                    return age
                }
            }
            return null
        }
}
