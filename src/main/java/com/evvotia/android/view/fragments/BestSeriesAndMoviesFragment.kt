/*
 * Shows a two-column, paged grid of series or movie items for the type given in the fragment
 * arguments, with filter chips for subtitle, genre, age and sort. onViewCreated wires the views,
 * the adapter and the LiveData observers, then asks the view model for offset 0. The view model's
 * success LiveData feeds showDataHandler, which swaps in the results, and its loader LiveData
 * toggles the loaders. Scrolling near the end asks for the next page while isEnded is false.
 * Filter bottom sheets call onSubmitClick, which restarts from offset 0, and sort and genre state
 * is read from static fields on the bottom-sheet classes.
 */
package com.evvotia.android.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evvotia.android.R
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.databinding.FragmentBestSeriesAndMoviesBaseBinding
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.interfaces.OnSubmitClickListener
import com.evvotia.android.model.GlobalSeriesOrMovieListResponse
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.ticket.javautil.JavaFunctions
import com.evvotia.android.util.BestSeriesAndMoviesFragmentToolbarData
import com.evvotia.android.util.DeleteFilterButtonHandler
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.clearFilteredData
import com.evvotia.android.util.clearSortData
import com.evvotia.android.util.fillSelectedGenre
import com.evvotia.android.util.isAnyFilterApplied
import com.evvotia.android.util.loadersVisibility
import com.evvotia.android.util.scrollToTopByFabInRecyclerView
import com.evvotia.android.util.setBaseToolbarData
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.openAgeRangeBottomSheet
import com.evvotia.android.util.openGenreBottomSheet
import com.evvotia.android.util.openSubtitleBottomSheet
import com.evvotia.android.util.openFragmentWithSearchItemType
import com.evvotia.android.view.adapter.SearchItemsAdapter
import com.evvotia.android.view.bottomsheet.GenresFilterBottomSheet
import com.evvotia.android.view.bottomsheet.SortBottomSheet
import com.evvotia.android.viewmodel.BestSeriesAndMoviesViewModel

/**
 * Implements OnSubmitClickListener so each filter bottom sheet can be handed this fragment and
 * trigger a reload when the user submits.
 */
class BestSeriesAndMoviesFragment : Fragment(), OnSubmitClickListener {

    // Components
    lateinit var binding: FragmentBestSeriesAndMoviesBaseBinding

    // View models
    lateinit var bestSeriesAndMoviesViewModel: BestSeriesAndMoviesViewModel

    // ------------------------------------------------------------------------------------------------------------------------
    lateinit var fragmentActivity: FragmentActivity
    lateinit var loaderHandler: Handler

    // ------------------------------------------------------------------------------------------------------------------------

    private var appbar: AppBarLayout? = null
    private var toolbarBack: ImageView? = null
    private var liFilterSubtitle: LinearLayout? = null
    private var txtFilterSubtitle: TextView? = null
    private var liFilterGenres: LinearLayout? = null
    private var txtFilterGenres: TextView? = null
    private var liFilterAges: LinearLayout? = null
    private var txtFilterAge: TextView? = null
    private var liFilterSort: LinearLayout? = null
    private var txtFilterSort: TextView? = null

    private var recItems: RecyclerView? = null
    private var linLoadMore: LinearLayout? = null
    private var fabScrollToTop: FloatingActionButton? = null

    // ------------------------------------------------------------------------------------------------------------------------

    var seriesAndMoviesGlobalItems: ArrayList<SeriesAndMoviesGlobalItem> = ArrayList()
    /**
     * Built in setRecycler, so anything that notifies it must run after setRecycler.
     */
    lateinit var searchItemsAdapter: SearchItemsAdapter
    /**
     * Starts true, so no paging request fires until a response reports a non-null isEnded of
     * false.
     */
    var isEnded = true
    /**
     * Must be assigned before requestHandler runs, but getBundleItems only assigns it when the
     * "show_more_service" argument is present.
     */
    lateinit var type: String

    // ------------------------------------------------------------------------------------------------------------------------
    private var deleteFilterButtonHandler: DeleteFilterButtonHandler? = null

    // ------------------------------------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_best_series_and_movies_base,
            container,
            false
        )
        // The view model has to exist before it is assigned to the binding on the next line.
        initViewModel()
        binding.bestSeriesAndMoviesViewModel = bestSeriesAndMoviesViewModel
        // Binding observes with the fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of these calls matters: clearFilteredData runs before getBundleItems, so a
        // genre from the arguments is applied after the reset rather than wiped. setRecycler and
        // getBundleItems must come before clearListAndSendRequest, which needs searchItemsAdapter
        // and type.
        fragmentActivity = requireActivity()
        loaderHandler = Handler(Looper.getMainLooper())
        clearFilteredData()
        initViews()
        setRecycler()
        loaderObserver()
        seriesListDataObserver()
        getBundleItems()
        clearListAndSendRequest()
        initDeleteFilterButtonHandler()
        onClick()
        // Runs after getBundleItems so the genre chip shows any genre that fillSelectedGenre
        // selected.
        setTextOfGenreTitle()
        deleteFilterButtonHandler?.goneDeactivateAndActiveButton()
    }

    private fun initDeleteFilterButtonHandler() {
        deleteFilterButtonHandler = DeleteFilterButtonHandler(binding.root)
    }

    /**
     * Filter and sort selections are reset when the fragment is destroyed, so the next instance
     * does not start with them.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFilteredData()
        clearSortData()
    }

    /**
     * Each onCreateView builds a fresh view model directly from the activity rather than reusing
     * an existing instance.
     */
    private fun initViewModel() {
        val activity = requireActivity()
        bestSeriesAndMoviesViewModel =
            BestSeriesAndMoviesViewModel(activity)
    }

    /**
     * view is only non-null after onCreateView returns, which is why this is called from
     * onViewCreated.
     */
    private fun initViews() {
        appbar = view?.findViewById(R.id.appbar)
        toolbarBack = view?.findViewById(R.id.toolbar_back)
        liFilterSubtitle = view?.findViewById(R.id.li_filterSubtitle)
        txtFilterSubtitle = view?.findViewById(R.id.txt_filterSubtitle)
        liFilterGenres = view?.findViewById(R.id.li_filterGenres)
        txtFilterGenres = view?.findViewById(R.id.txt_filterGenres)
        liFilterAges = view?.findViewById(R.id.li_filterAges)
        txtFilterAge = view?.findViewById(R.id.txt_filterAge)
        liFilterSort = view?.findViewById(R.id.li_filterSort)
        txtFilterSort = view?.findViewById(R.id.txt_filterSort)
        recItems = view?.findViewById(R.id.rec_items)
        linLoadMore = view?.findViewById(R.id.lin_loadMore)
        fabScrollToTop = view?.findViewById(R.id.fab_scrollToTop)
    }

    private fun getBundleItems() {
        arguments?.let { bundle ->
            bundle.getString("show_more_service")?.let {
                type = it
            }

            // An optional genre preselects the genre filter for the first request.
            val genreItem = bundle.getParcelable<GenreItem>("genreItem")

            genreItem?.let {
                fillSelectedGenre(it)
            }
        }
    }

    /**
     * Resets the age, genre and subtitle chips to their base labels, hides the delete-filter
     * button and reloads from offset 0. The sort label is refreshed by requestHandler instead.
     */
    private fun clearFilterHandler() {
        clearFilteredData()
        txtFilterAge?.text = JavaFunctions.getTextFromStringXml(R.string.ageWithColumn)
        txtFilterGenres?.text = JavaFunctions.getTextFromStringXml(R.string.genreWithColumn)
        txtFilterSubtitle?.text = JavaFunctions.getTextFromStringXml(R.string.subtitleWithColumn)
        deleteButtonVisibilityHandler()
        clearListAndSendRequest()
    }

    fun setRecycler() {
        val mLayoutManager = GridLayoutManager(
            context, // Context
            2, // Span Count:number of columns
            RecyclerView.VERTICAL, // Orientation
            false // Reverse Layout
        )

        recItems?.layoutManager = mLayoutManager
        searchItemsAdapter =
            SearchItemsAdapter(seriesAndMoviesGlobalItems, object : OnItemClickListener {
                override fun onItemClick(item: Any?) {
                    // Adapter items are expected to be SeriesAndMoviesGlobalItem; any other type
                    // throws ClassCastException here.
                    val searchItemModel = item as SeriesAndMoviesGlobalItem
                    // If no child fragment manager is returned, the tap does nothing.
                    MyFragmentManager.getChildFragmentManager(this@BestSeriesAndMoviesFragment)
                        ?.let {
                            openFragmentWithSearchItemType(
                                it,
                                searchItemModel
                            )
                        }
                }
            })
        recItems?.adapter = searchItemsAdapter
        recItems?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val gridManager = recItems?.layoutManager as GridLayoutManager
                // This is -1 when no item is fully visible. For example, with 40 items and
                // position 35 fully visible, 40 - 35 = 5, so the next page is requested at offset
                // 40.
                val lastVisibleItemPosition = gridManager.findLastCompletelyVisibleItemPosition()

                fabScrollToTop?.let {
                    scrollToTopByFabInRecyclerView(
                        fabScrollToTop = it,
                        recyclerView = recyclerView,
                        appBarLayout = appbar,
                        seenItems = 21
                    )
                }

                // Load the next page when close to the end of the list
                if (seriesAndMoviesGlobalItems.size - lastVisibleItemPosition <= 5) {
                    // Every scroll event inside the last five positions can repeat this call until
                    // a response sets isEnded to true.
                    if (!isEnded)
                        requestHandler(false, offset = seriesAndMoviesGlobalItems.size)
                }
            }
        })
    }


    /**
     * hasLazyLoad drives the bottom "load more" row, and hasCenterLoader drives the full-screen
     * loader.
     */
    private fun loaderObserver() {
        bestSeriesAndMoviesViewModel.serialMutableLiveDataForLoaders.observe(
            viewLifecycleOwner
        ) { loadingModel ->
            val showLazyLoad = loadingModel.hasLazyLoad
            val showCenterLoader = loadingModel.hasCenterLoader

            loadersVisibility(linLoadMore, showLazyLoad)
            // Observers are tied to the view lifecycle, so the view is set here.
            setCenterLoaderVisibility(showCenterLoader, view)
        }
    }

    private fun seriesListDataObserver() {
        bestSeriesAndMoviesViewModel.serialOnSuccessMutableLiveData.observe(
            viewLifecycleOwner
        ) { apiModel ->
            showDataHandler(apiModel)
        }
    }

    /**
     * Fields that are null in the response leave the current state unchanged. Because the results
     * replace the list instead of being appended to it, the next page's offset is the size of the
     * last results received.
     */
    fun showDataHandler(globalSeriesOrMovieListResponse: GlobalSeriesOrMovieListResponse) {
        if (globalSeriesOrMovieListResponse.isEnded != null)
            isEnded = globalSeriesOrMovieListResponse.isEnded

        if (globalSeriesOrMovieListResponse.header != null) {
            setToolbarData(
                globalSeriesOrMovieListResponse.header.title,
                globalSeriesOrMovieListResponse.header.description
            )
        }

        if (globalSeriesOrMovieListResponse.results != null) {
            seriesAndMoviesGlobalItems = globalSeriesOrMovieListResponse.results
            searchItemsAdapter.notifyRecyclerView(seriesAndMoviesGlobalItems)
        }
    }

    /**
     * The active delete-filter button is shown only while isAnyFilterApplied reports a filter;
     * otherwise it is hidden.
     */
    private fun deleteButtonVisibilityHandler() {
        if (isAnyFilterApplied()) {
            deleteFilterButtonHandler?.showActivateDeleteFilterButton()
        } else {
            deleteFilterButtonHandler?.goneActivateDeleteFilterButton()
        }
    }

    /**
     * Clears the fragment list, the view model's items and its verifiedCacheItems counter, and
     * empties the grid before requesting the first page. This way stale items never mix with the
     * new filter's results.
     */
    private fun clearListAndSendRequest() {
        seriesAndMoviesGlobalItems.clear()
        bestSeriesAndMoviesViewModel.items.clear()
        bestSeriesAndMoviesViewModel.verifiedCacheItems = 0
        searchItemsAdapter.notifyDataSetChanged()
        requestHandler(true, 0)
    }

    /**
     * loaderActive is true for a fresh load (offset 0) and false for paging. The sort label is
     * refreshed before every request so it matches the sort being sent.
     */
    private fun requestHandler(loaderActive: Boolean, offset: Int?) {
        setTextOfSortTitle()
        bestSeriesAndMoviesViewModel.showMoreHandler(loaderActive, offset, type)
    }

    /**
     * The label is "sort" alone when nothing is selected; otherwise the selected item's title is
     * appended after a space.
     */
    private fun setTextOfSortTitle() {
        if (SortBottomSheet.selectedSortItem == null) {
            txtFilterSort?.text = fragmentActivity.getString(R.string.sort)
        } else {
            txtFilterSort?.text =
                fragmentActivity.getString(R.string.sort) + " " + SortBottomSheet.selectedSortItem?.title
        }
    }

    private fun setTextOfGenreTitle() {
        // Only the first selected genre's title is appended, even when several genres are
        // selected.
        if (GenresFilterBottomSheet.selectedGenres.size == 0) {
            txtFilterGenres?.text = fragmentActivity.getString(R.string.genreWithColumn)
        } else {
            txtFilterGenres?.text =
                fragmentActivity.getString(R.string.genreWithColumn) + " " + GenresFilterBottomSheet.selectedGenres[0]?.title
        }
    }

    /**
     * The sort, genre, age and subtitle pickers all receive this fragment as the listener, so
     * submitting any of them reaches onSubmitClick.
     */
    private fun onClick() {
        deleteFilterButtonHandler?.ll_activeDeleteFilter?.setOnClickListener {
            clearFilterHandler()
        }
        liFilterSort?.setOnClickListener {
            // The sheet is shown on the activity's fragment manager under the tag
            // "SortBottomSheet".
            SortBottomSheet(
                fragmentActivity.resources.getString(R.string.sort),
                this
            ).show(fragmentActivity.supportFragmentManager, "SortBottomSheet")
        }

        liFilterGenres?.setOnClickListener {
            // The chip's TextView is passed along so the helper can work with the chip's label.
            txtFilterGenres?.let {
                openGenreBottomSheet(fragmentActivity, it, this)
            }
        }

        liFilterAges?.setOnClickListener {
            txtFilterAge?.let {
                openAgeRangeBottomSheet(fragmentActivity, it, this)
            }
        }

        liFilterSubtitle?.setOnClickListener {
            txtFilterSubtitle?.let {
                openSubtitleBottomSheet(fragmentActivity, it, this)
            }
        }

        toolbarBack?.setOnClickListener {
            // Back goes through the activity's back handling rather than popping this fragment
            // directly.
            fragmentActivity.onBackPressed()
        }
    }

    /**
     * The header's title and description are wrapped in BestSeriesAndMoviesFragmentToolbarData for
     * the shared toolbar helper, which also receives the current view.
     */
    private fun setToolbarData(title: String?, subtitle: String?) {
        setBaseToolbarData(
            fragmentActivity,
            view,
            BestSeriesAndMoviesFragmentToolbarData(
                title, subtitle
            )
        )
    }

    /**
     * The submitted value is ignored; any submit refreshes the delete button and reloads from
     * offset 0 using the current filter state.
     */
    override fun onSubmitClick(submit: Any?) {
        deleteButtonVisibilityHandler()
        clearListAndSendRequest()
    }

}
