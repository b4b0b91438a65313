/*
 * Lets the user pick genres in a checkable list sheet and reports the picked set to a listener
 * only when it differs from the set shown on opening. Genres are observed from the repository, and
 * each emission refreshes the adapter, restores the choice held in the shared companion list and
 * snapshots the checked ids that onSubmitEvent later compares against.
 */
package com.evvotia.android.view.bottomsheet

import android.os.Bundle
import android.view.View
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.util.getRepository
import com.evvotia.android.util.isFieldsChanged
import com.evvotia.android.view.adapter.GenresFilterAdapter
import com.evvotia.android.viewmodel.GenresFilterViewModel

open class GenresFilterBottomSheet(titleBottomSheet: String? = null, var onSubmitClick: OnSubmitClickListener? = null) :
    ListBaseBottomSheet(titleBottomSheet, true) {
    lateinit var genresFilterViewModel: GenresFilterViewModel
    var genres = arrayListOf<GenreItem>()
    lateinit var genresFilterAdapter: GenresFilterAdapter
    var lastSelectedIds = arrayListOf<Int>()


    open fun initViewModel() {
        genresFilterViewModel = GenresFilterViewModel()
        genresFilterViewModel.setActivity(requireActivity())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class has looked up the list view, so setAdapter below has a
        // RecyclerView to attach to.
        initViewModel()
        genresFilterAdapter = GenresFilterAdapter(genres, requireActivity())
        setAdapter(genresFilterAdapter)
        setDataFromDatabase()
        // A sheet the system recreated has lost its listener, so it closes.
        if (onSubmitClick == null) dismiss()
    }

    fun setDataFromDatabase() {
        val list = getRepository().getGenres()

        list.observe(viewLifecycleOwner) {
            if (it != null) {
                // Replacing genres matters because the selection is later read from the isChecked
                // flags of these items.
                this.genres = it as ArrayList<GenreItem>
                genresFilterAdapter.notifyRecyclerView(genres)
                if (selectedGenres.size != 0) {
                    genresFilterAdapter.setSelectedItem(selectedGenres)
                }
                // Taken after the saved choice is restored, so submitting without touching
                // anything counts as no change; for example, reopening with ids 3 and 5 checked
                // stores [3, 5].
                fillLastIdsSelected()
            }
        }
    }


    private fun fillLastIdsSelected() {
        lastSelectedIds = getSelectedItemIds()
    }

    private fun isFieldsChanged(): Boolean {
        return isFieldsChanged(getSelectedItemIds(), lastSelectedIds)
    }

    override fun onSubmitEvent() {
        super.onSubmitEvent()
        // Saved to the companion list whether or not anything changed, so the next sheet restores
        // this choice.
        selectedGenres = getSelectedGenreItems()
        if (isFieldsChanged()) {
            onSubmitClick?.onSubmitClick(selectedGenres)
        }
        dismiss()
    }

    private fun getSelectedGenreItems(): ArrayList<GenreItem> {
        val selectedItem = arrayListOf<GenreItem>()
        for (item in genres) {
            if (item.isChecked) {
                selectedItem.add(item)
            }
        }
        return selectedItem
    }

    private fun getSelectedItemIds(): ArrayList<Int> {
        val ids = arrayListOf<Int>()
        for (item in getSelectedGenreItems()) {
            // Every checked genre is expected to have an id, and the ids follow the order of the
            // genres list.
            ids.add(item.id!!)
        }
        return ids
    }


    companion object {
        // Kept across sheet instances so the selection is restored when the filter is reopened
        var selectedGenres: ArrayList<GenreItem> = arrayListOf()
    }


}
