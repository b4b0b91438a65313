/*
 * Shows the titles of one genre: it reads a GenreItem from the fragment arguments, asks
 * GenreViewModel to load that genre and fills a vertical RecyclerView through GenreParentAdapter.
 * The adapter starts with an empty GetByGenreResponse and is refreshed by the success observer,
 * which also sets the toolbar title and subtitle. The adapter calls back into this fragment on
 * clicks, which open a detail screen or a show-more screen in the child fragment manager. In
 * onViewCreated the activity, views, adapter and observers are set up before the request is sent.
 */
package com.evvotia.android.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.databinding.FragmentGenreBinding
import com.evvotia.android.model.GetByGenreResponse
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.clearFilteredData
import com.evvotia.android.util.clearSortData
import com.evvotia.android.util.fillSelectedGenre
import com.evvotia.android.util.GenreToolbarData
import com.evvotia.android.util.openFragmentWithSearchItemType
import com.evvotia.android.util.setBaseToolbarData
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.view.adapter.GenreParentAdapter
import com.evvotia.android.view.bottomsheet.GenresFilterBottomSheet
import com.evvotia.android.viewmodel.GenreViewModel

/**
 * Implements the adapter's click listener, so this fragment is passed to GenreParentAdapter as its
 * callback.
 */
class GenreFragment : Fragment(), GenreParentAdapter.OnGenreItemClickListener {

    // Binding
    lateinit var binding: FragmentGenreBinding

    // ViewModel
    lateinit var genreViewModel: GenreViewModel

    // Handler
    lateinit var loaderHandler: Handler

    // Data
    private lateinit var genreParentAdapter: GenreParentAdapter

    // Views
    private var recGenreItemsRecyclerView: RecyclerView? = null
    private var img_baseToolbarBack: ImageView? = null

    lateinit var fragmentActivity: FragmentActivity
    /**
     * Stays null if MyFragmentManager returns none, and then neither click handler opens anything.
     */
    private var childFm: FragmentManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment returns binding.root itself and the container
        // attaches it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_genre, container, false
        )
        // Must run before genreViewModel is assigned to the binding, or reading the lateinit
        // property throws.
        initViewModel()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.genreViewModel = genreViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here because defaultGenreParentRecyclerView passes fragmentActivity to the adapter.
        fragmentActivity = requireActivity()
        childFm = MyFragmentManager.getChildFragmentManager(this)

        // Runs after onCreateView has returned, so view is non-null and the lookups can succeed.
        initViews()

        // Handlers
        loaderHandler = Handler(Looper.getMainLooper())

        // Default
        defaultGenreParentRecyclerView()

        // Observers
        loaderObserver()
        genreResponseObserver()

        // Default Methods
        val genreItem = getGenreItemFromBundle()
        // With no item or no id, no request is made and the list stays empty.
        if (genreItem?.id!=null) {
            fillSelectedGenre(genreItem)
            genreViewModel.getByGenreHandler(true, genreItem.id)
        }

        // Click
        onClick()

    }

    // Init Views
    private fun initViews() {
        recGenreItemsRecyclerView = view?.findViewById(R.id.rec_genreItemsRecyclerView)
        img_baseToolbarBack = view?.findViewById(R.id.img_baseToolbarBack)
    }

    // Init ViewModel
    private fun initViewModel() {
        // Built directly with the activity, so every onCreateView makes a new ViewModel instance.
        genreViewModel = GenreViewModel(requireActivity())
    }

    // Get Genre Item From Bundle
    private fun getGenreItemFromBundle(): GenreItem? {
        // Same key that onTheShowMoreItemClick uses when it passes the item on.
        return arguments?.getParcelable("genreItem")
    }

    // GenreParentRecyclerView
    private fun defaultGenreParentRecyclerView() {
        // Empty placeholder response so the adapter can exist before any data arrives.
        val getByGenreResponse = GetByGenreResponse()
        val linearLayout = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recGenreItemsRecyclerView?.layoutManager = linearLayout
        genreParentAdapter =
            GenreParentAdapter(
                fragmentActivity,
                getByGenreResponse,
                this
            )
        recGenreItemsRecyclerView?.adapter = genreParentAdapter
    }

    // Loader Observe
    private fun loaderObserver() {
        // Observers are tied to the fragment's view lifecycle, so they are removed when this
        // fragment's view is gone.
        genreViewModel.mutableLiveDataForLoaders.observe(viewLifecycleOwner) {
            setCenterLoaderVisibility(it, view)
        }
    }

    // Genre Response
    private fun genreResponseObserver() {
        // The toolbar is updated for every response, even one whose collection is null.
        genreViewModel.onSuccessMutableLiveData.observe(viewLifecycleOwner) { it: GetByGenreResponse ->
            // Set Toolbar
            setToolbar(it.title, it.subtitle)

            // Notify data on Parent Recycler
            if (it.collection!=null) {
                // Only responses with a non-null collection reach the adapter.
                genreParentAdapter.notifyRecyclerView(it)
            }
        }
    }

    // On Click
    private fun onClick() {
        onClickForBack()
    }

    // On Click as back
    private fun onClickForBack() {
        img_baseToolbarBack?.setOnClickListener {

            // Clears the genre selection held on GenresFilterBottomSheet before leaving, so it is
            // not carried to the next screen.
            GenresFilterBottomSheet.selectedGenres?.clear()
            fragmentActivity.onBackPressed()

        }
    }

    // Open Detail
    override fun onTheVideoItemClick(item: SeriesAndMoviesGlobalItem) {
        // The explicit null check and let both skip navigation when there is no child manager.
        if (childFm!=null) {
            childFm?.let { openFragmentWithSearchItemType(it, item) }
        }
    }

    /**
     * Receives a type string from the adapter and forwards it unchanged as show_more_service.
     */
    override fun onTheShowMoreItemClick(type: String) {

        // Filter and sort state are reset before the show-more screen opens, and the genre is then
        // marked selected again.
        clearFilteredData()
        clearSortData()

        // Bundle
        val bundle = Bundle()

        // Open Best Series And Movies Fragment
        val bestFragment:BestSeriesAndMoviesFragment = BestSeriesAndMoviesFragment()

        // Genre Item
        val genreItem = getGenreItemFromBundle()
        // Without a genre argument the show-more screen gets only the service type.
        if (genreItem!=null) {
            fillSelectedGenre(genreItem)
            bundle.putParcelable(
                "genreItem",
                genreItem
            )
        }

        // Show More Service
        bundle.putString("show_more_service", type)

        // Open
        bestFragment.arguments = bundle
        // The fragment is built either way but added only when a child manager exists.
        if (childFm!=null) {
            MyFragmentManager.addChild(childFm!!, bestFragment)
        }

    }

    // -------------------------------- Toolbar --------------------------------
    private fun setToolbar(title: String?, subTitle: String?) {

        // Null title or subtitle values are passed through unchanged inside GenreToolbarData.
        setBaseToolbarData(fragmentActivity, view, GenreToolbarData(title, subTitle))
    }
    // -------------------------------- Toolbar --------------------------------

}
