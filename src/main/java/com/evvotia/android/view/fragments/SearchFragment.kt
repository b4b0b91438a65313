/*
 * Shows a two-column grid of series and movie search results, driven by a SearchViewModel whose
 * LiveData streams control the loaders, the search button's enabled state, the toolbar header and
 * the result list. A search from the keyboard or the button clears the view model's list and the
 * local list, then requests offset 0 with the center loader. While isEnded is false, scrolling
 * near the end requests the next page, using the current item count as the offset. Views are
 * looked up in onViewCreated before the adapter, observers and input handler are set up, because
 * those steps use the found views.
 */
package com.evvotia.android.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evvotia.android.R
import com.evvotia.android.databinding.FragmentSearchBinding
import com.evvotia.android.extensions.hideKeyboard
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.Header
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.SearchInputHandler
import com.evvotia.android.util.getTextFromStringXml
import com.evvotia.android.util.loadersVisibility
import com.evvotia.android.util.openFragmentWithSearchItemType
import com.evvotia.android.util.scrollToTopByFabInRecyclerView
import com.evvotia.android.util.searchFragmentToolbarData
import com.evvotia.android.util.setBaseToolbarData
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.showKeyboard
import com.evvotia.android.view.adapter.SearchItemsAdapter
import com.evvotia.android.viewmodel.SearchViewModel

import java.util.ArrayList


class SearchFragment : Fragment() {
    /**
     * Starts true so no page is requested before the first response arrives, and it changes only
     * when a response carries a non-null value.
     */
    var isEnded: Boolean = true
    /**
     * Backs both the adapter and the paging arithmetic; the results observer swaps this reference
     * for the response list and passes the new list to the adapter.
     */
    var seriesAndMoviesGlobalItems: ArrayList<SeriesAndMoviesGlobalItem> = arrayListOf()
    lateinit var binding: FragmentSearchBinding
    lateinit var searchViewModel: SearchViewModel
    lateinit var searchItemsAdapter: SearchItemsAdapter
    lateinit var loaderHandler: Handler
    lateinit var fragmentActivity: FragmentActivity

    private var edtSearch: EditText? = null
    private var recSearchItems: RecyclerView? = null
    private var fabScrollToTop: FloatingActionButton? = null
    private var linLoadMore: LinearLayout? = null
    private var linEmptySearchResult: LinearLayout? = null
    var lottieEmptySearchResult: LottieAnimationView? = null
    private var txtSearchAction: TextView? = null
    private var lin_emptySearch: LinearLayout? = null

    private var appbar: AppBarLayout? = null
    private var txtDescription: TextView? = null
    private var txtTitle: TextView? = null
    private var llSearchBox: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)

        // Constructed directly from the activity on each view creation and handed to the layout's
        // data binding.
        searchViewModel = SearchViewModel(requireActivity())
        binding.lifecycleOwner = activity
        binding.searchViewModel = searchViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentActivity = requireActivity()

        initViews()

        setBaseToolbarData(
            fragmentActivity,
            view, searchFragmentToolbarData(
                getTextFromStringXml(R.string.search),
                getTextFromStringXml(R.string.searchDesc)
            )
        )

        loaderHandler = Handler(Looper.getMainLooper())
        fragmentActivity.hideKeyboard()
        defineSearchAdapter()
        searchButtonObserver()
        loaderObserver()
        seriesPageDataObserver()

        // Both callbacks start a fresh search and ignore the query argument; the text is read
        // again from edtSearch when the request is built.
        SearchInputHandler(fragmentActivity, view, object : SearchInputHandler.OnSearchListener {
            override fun onKeyboardAction(query: String) {
                if (query != null) {
                    actionWhenCallSearchButton()
                }
            }

            override fun onButtonSearch(query: String) {
                if (query != null) {
                    actionWhenCallSearchButton()
                }
            }
        })

        showKeyboard()
    }

    /**
     * Lookups go through the fragment's view, so this must run after onCreateView has returned;
     * otherwise every field stays null and the later ?. calls do nothing.
     */
    private fun initViews() {
        appbar = view?.findViewById(R.id.searchAppbar)
        txtDescription = view?.findViewById(R.id.txt_description)
        txtTitle = view?.findViewById(R.id.txt_title)
        edtSearch = view?.findViewById(R.id.edt_search)
        llSearchBox = view?.findViewById(R.id.ll_searchBox)
        recSearchItems = view?.findViewById(R.id.rec_searchItems)
        fabScrollToTop = view?.findViewById(R.id.fab_scrollToTop)
        linLoadMore = view?.findViewById(R.id.lin_loadMore)
        linEmptySearchResult = view?.findViewById(R.id.lin_emptySearchResult)
        lottieEmptySearchResult = view?.findViewById(R.id.lottie_emptySearchResult)
        txtSearchAction = view?.findViewById(R.id.txt_searchAction)
        lin_emptySearch = view?.findViewById(R.id.lin_emptySearch)
    }

    private fun defineSearchAdapter() {
        val gridLayoutManager =
            GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        recSearchItems?.layoutManager = gridLayoutManager

        // Clicks cast the item to SeriesAndMoviesGlobalItem and open it only when a child fragment
        // manager is returned.
        searchItemsAdapter = SearchItemsAdapter(seriesAndMoviesGlobalItems,
            object : OnItemClickListener {
                override fun onItemClick(item: Any?) {
                    val seriesOrMovie = item as SeriesAndMoviesGlobalItem

                    MyFragmentManager.getChildFragmentManager(this@SearchFragment)?.let {
                        openFragmentWithSearchItemType(it, seriesOrMovie)
                    }
                }
            })

        recSearchItems?.adapter = searchItemsAdapter

        recSearchItems?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Returns -1 when no item is fully visible, so with 3 items the check below reads
                // 3 - (-1) = 4 and still asks for more.
                val position =
                    (recSearchItems?.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()

                fabScrollToTop?.let {
                    scrollToTopByFabInRecyclerView(
                        it,
                        recyclerView,
                        appbar,
                        21
                    )
                }

                // Load the next page when five or fewer items remain below the last visible one
                if (seriesAndMoviesGlobalItems.size - position <= 5) {
                    // Example: 40 items with position 36 gives 4, so the next page is requested at
                    // offset 40 without the center loader, using the text currently in the search
                    // box.
                    if (!isEnded) {
                        callSearchHandler(
                            false,
                            seriesAndMoviesGlobalItems.size,
                            edtSearch?.text.toString()
                        )
                    }
                }
            }
        })
    }

    private fun searchButtonObserver() {
        // Observed with the activity as lifecycle owner, so updates follow the activity's
        // lifecycle rather than this fragment's view.
        searchViewModel.searchButtonStateMutableLiveData.observe(fragmentActivity) {
            enableAndDisableSearchButton(it)
        }
    }

    private fun loaderObserver() {
        searchViewModel.searchMutableLiveDataForLoaders.observe(fragmentActivity) {
            // Each response sets the bottom lazy-load row and the center loader independently.
            val hasLazyLoad = it.hasLazyLoad
            val hasCenterLoader = it.hasCenterLoader

            loadersVisibility(linLoadMore, hasLazyLoad)
            setCenterLoaderVisibility(hasCenterLoader, view)
        }
    }

    private fun seriesPageDataObserver() {
        searchViewModel.globalSeriesOrMovieListOnSuccessMutableLiveData.observe(fragmentActivity) {
            // Each field is applied only when present, so a response without a header or results
            // leaves the current toolbar or list unchanged.
            if (it.isEnded != null) {
                isEnded = it.isEnded
            }

            if (it.header != null) {
                val header: Header = it.header
                setBaseToolbarData(
                    fragmentActivity, view, searchFragmentToolbarData(
                        header.title,
                        header.description
                    )
                )
            }

            if (it.results != null) {
                // The adapter is updated with the same list the paging check reads, keeping its
                // size and the scroll threshold in step.
                seriesAndMoviesGlobalItems = it.results
                searchItemsAdapter.notifyRecyclerView(seriesAndMoviesGlobalItems)
                setEmptyResultLayoutVisibility(it.results)
            }
        }
    }

    /**
     * An empty list shows the empty-result layout and plays its animation; a non-empty list hides
     * it and cancels the animation.
     */
    fun setEmptyResultLayoutVisibility(searchItems: ArrayList<SeriesAndMoviesGlobalItem>) {
        val isCallApi = false
        val isEmpty = searchItems.isEmpty()
        linEmptySearchResult?.visibilityState(isEmpty, isCallApi)

        if (isEmpty) {
            lottieEmptySearchResult?.playAnimation()
        } else {
            lottieEmptySearchResult?.cancelAnimation()
        }
    }

    /**
     * Hides any earlier empty-result layout before each request, so it is not on screen while new
     * results load.
     */
    private fun callSearchHandler(hasLoader: Boolean, offset: Int?, q: String) {
        linEmptySearchResult?.visibilityState(
            isShow = false,
            isInvisible = false
        )

        searchViewModel.searchHandler(hasLoader, offset, q)
    }

    /**
     * Hides the initial empty-search layout, then clears the view model's list, the local list and
     * the adapter, so the offset-0 request starts from an empty grid.
     */
    private fun actionWhenCallSearchButton() {
        lin_emptySearch?.visibility = View.GONE
        searchViewModel.clearSearchList()
        seriesAndMoviesGlobalItems.clear()
        searchItemsAdapter.notifyRecyclerView(arrayListOf())
        callSearchHandler(true, 0, edtSearch?.text.toString())
        // The button stays disabled until the view model emits on
        // searchButtonStateMutableLiveData.
        enableAndDisableSearchButton(false)
        fragmentActivity.hideKeyboard()
    }

    private fun enableAndDisableSearchButton(isEnable: Boolean) {
        txtSearchAction?.isEnabled = isEnable
    }

    /**
     * Reopens the keyboard each time the fragment becomes visible again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            showKeyboard()
        }
    }

    /**
     * Depends on edtSearch, so it is effective only after initViews has run.
     */
    private fun showKeyboard() {
        showKeyboard(edtSearch, fragmentActivity)
    }
}
