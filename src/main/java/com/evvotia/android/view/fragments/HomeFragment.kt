/*
 * Drives the home screen. It inflates a data-bound layout, creates a HomeViewModel and observes
 * its live data: each successful home-data result goes to HomeParentAdapter, and the loader and
 * connection-failure flags toggle the spinner, the pull-to-refresh indicator and the failure
 * views. Observers are registered in onCreateView, while view lookups, adapter setup and the first
 * load happen in onViewCreated. The user's name and premium state come from UserDataHandler.
 * Adapter callbacks open child fragments through childFragmentManager, the plans activity, or an
 * ActionsHandler.
 */
package com.evvotia.android.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evvotia.android.R
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.databinding.FragmentHomeBinding
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.model.BannerActionModel
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.model.GetHomeDataResponse
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.ActionsHandler
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.clearFilteredData
import com.evvotia.android.util.loadSeriesEpisodesFragment
import com.evvotia.android.util.motionText
import com.evvotia.android.util.openFragmentWithSearchItemType
import com.evvotia.android.util.openPlansActivity
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.visibilityConnectionFailViews
import com.evvotia.android.view.adapter.HomeParentAdapter
import com.evvotia.android.view.bottomsheet.GenresFilterBottomSheet
import com.evvotia.android.viewmodel.HomeViewModel

/**
 * Passes itself to HomeParentAdapter as the click listener, so the overridden callbacks below
 * receive taps from the home list items.
 */
class HomeFragment : Fragment(), HomeParentAdapter.OnHomeItemClickListener {
    /**
     * Assigned in setupRecyclerView but used by the data observer. This works because LiveData
     * delivers to viewLifecycleOwner only once it is started, which is after onViewCreated has
     * run.
     */
    lateinit var homeParentAdapter: HomeParentAdapter
    lateinit var fragmentActivity: FragmentActivity
    lateinit var binding: FragmentHomeBinding
    lateinit var homeViewModel: HomeViewModel
    private var linHomePremium: LinearLayout? = null
    private var txt_getPremium: TextView? = null
    private var frm_userPremiumState: FrameLayout? = null
    private var nestedHome: NestedScrollView? = null
    private var imgLogo: ImageView? = null
    private var txtUserName: TextView? = null
    private var liPremiumDays: LinearLayout? = null
    private var txtRemainingDays: TextView? = null
    private var txt_notPremium: TextView? = null
    private var homeRecycler: RecyclerView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var linRenewalAccount: LinearLayout? = null
    /**
     * Starts as an empty response so the adapter can be built before any data arrives. The
     * observer replaces it on each success.
     */
    var homeDataResponse = GetHomeDataResponse()
    private var imgConnectionFailBack: ImageView? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Kept for click handlers, string lookups and helpers that need the host activity.
        fragmentActivity = requireActivity()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Must run before the binding and observers below touch homeViewModel, or the lateinit
        // access throws.
        initViewModel()
        // Lets the layout's binding expressions follow LiveData for the lifetime of the fragment's
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.homeViewModel = homeViewModel
        homeDataObserver()
        loaderObserver()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's view is only available after onCreateView returns, so the lookups run
        // here. setupRecyclerView depends on homeRecycler, which initViews sets.
        initViews()
        setupRecyclerView(view.context)
        // Requests the first load; its results reach the UI through the observers registered in
        // onCreateView.
        homeViewModel.homeDataHandler(true)
        setViewsVisibilityForForeignUser()
        setUserDetails()
        onClick()
    }

    private fun setViewsVisibilityForForeignUser() {
        // Each premium-related view gets the negated foreign flag, so these views follow the
        // opposite of isForeign.
        val isForeign = UserDataHandler().isForeign
        linHomePremium?.visibilityState(!isForeign, false)
        txt_getPremium?.visibilityState(!isForeign, false)
        frm_userPremiumState?.visibilityState(!isForeign, false)

    }

    private fun initViews() {
        // Lookups go through the nullable view. An id that is not in the layout leaves its field
        // null, and later calls with ?. on that field are then skipped.
        swipeRefresh = view?.findViewById(R.id.swipe_refresh)

        frm_userPremiumState = view?.findViewById(R.id.frm_userPremiumState)
        linHomePremium = view?.findViewById(R.id.lin_homePremium)
        linRenewalAccount = view?.findViewById(R.id.lin_renewalAccount)
        nestedHome = view?.findViewById(R.id.nested_home)
        imgLogo = view?.findViewById(R.id.img_logo)
        txtUserName = view?.findViewById(R.id.txt_userName)
        liPremiumDays = view?.findViewById(R.id.li_premiumDays)
        txtRemainingDays = view?.findViewById(R.id.txt_remainingDays)
        txt_notPremium = view?.findViewById(R.id.txt_notPremium)
        txt_getPremium = view?.findViewById(R.id.txt_getPremium)
        homeRecycler = view?.findViewById(R.id.homeRecycler)
        imgConnectionFailBack = view?.findViewById(R.id.img_connectionFailBack)


    }

    private fun initViewModel() {
        // A fresh instance is created on each onCreateView call and given the activity.
        homeViewModel = HomeViewModel()
        homeViewModel.fragmentActivity = requireActivity()
    }

    private fun homeDataObserver() {
        // Observes with the view's lifecycle owner, so the callback is tied to this fragment's
        // view rather than the activity.
        homeViewModel.onSuccessMutableLiveData.observe(
                viewLifecycleOwner,
                {
                    homeDataResponse = it
                    // The adapter receives the whole new response and rebuilds its sections from
                    // it.
                    homeParentAdapter.notifyRecyclerView(homeDataResponse)
                })

    }

    private fun loaderObserver() {
        homeViewModel.mutableLiveDataForLoaders.observe(viewLifecycleOwner, {
            // When true, the center loader shows. When false, it hides and any pull-to-refresh
            // spinner is also stopped, so a swipe-started refresh ends with the load.
            setCenterLoaderVisibility(it, view)
            if (!it)
                swipeRefresh?.isRefreshing = false
        })
        homeViewModel.mutableLiveDataIsFailedConnectionModel.observe(viewLifecycleOwner, {
            // Both flags are passed on so the helper can tell a failed request apart from one with
            // no cached data.
            visibilityConnectionFailViews(
                    fragmentActivity,
                    view, it.isRequestFail, it.isCacheEmpty
            )
        })

    }

    private fun setupRecyclerView(context: Context) {
        // Built with the initial empty response; real data arrives later through
        // notifyRecyclerView.
        homeParentAdapter = HomeParentAdapter(context, homeDataResponse, this)
        homeRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        homeRecycler?.adapter = homeParentAdapter
    }

    private fun setUserDetails() {
        val handler = UserDataHandler()
        val userData = handler.getUserData()
        motionText(txtUserName, userData.fullName)
        // Nullable: the label choice below treats null apart from 0.
        val premiumDaysLeft = userData.premiumDaysLeft

        // Comparing with true makes a null isPremium count as not premium.
        if (userData.isPremium == true) {
            liPremiumDays?.visibility = View.VISIBLE
            txt_notPremium?.visibility = View.GONE
            // With premiumDaysLeft 12, this gives the creditTime string, a space, 12, a space, and
            // the day string.
            txtRemainingDays?.text =
                buildString {
                    append(handler.context?.getString(R.string.creditTime))
                    append(' ')
                    append(premiumDaysLeft)
                    append(' ')
                    append(handler.context?.getString(R.string.day))
                }
        } else {
            liPremiumDays?.visibility = View.GONE
            txt_notPremium?.visibility = View.VISIBLE

        }
        // The label is beSpecial only when exactly 0 days are left. For example, 5 or null gives
        // renewal, while 0 gives beSpecial.
        txt_getPremium?.let {
            it.text =
                fragmentActivity.getString(
                    if (premiumDaysLeft == null || premiumDaysLeft != 0) R.string.renewal
                    else R.string.beSpecial
                )
        }
    }

    fun onClick() {
        // Pull-to-refresh calls getHomeData with the call the view model returns from getCall. The
        // spinner is cleared by the loader observer.
        swipeRefresh?.setOnRefreshListener {
            // Refresh reuses the view model's stored call rather than the initial homeDataHandler
            // path.
            homeViewModel.getHomeData(homeViewModel.getCall())
        }
        // The renewal row, the premium-days row and the get-premium label all open the plans
        // activity.
        linRenewalAccount?.setOnClickListener { openPlansActivity(fragmentActivity) }
        liPremiumDays?.setOnClickListener { openPlansActivity(fragmentActivity) }
        // The back image on the connection-failure view acts like the system back action.
        imgConnectionFailBack?.setOnClickListener { fragmentActivity.onBackPressed() }
        txt_getPremium?.setOnClickListener {
            openPlansActivity(fragmentActivity)

        }
    }

    /*Adapter Callback*/
    override fun onTheBestSerialItemClick(item: SeriesAndMoviesGlobalItem) {
        // Proceeds only when item.id is non-null. The episodes fragment opens with episodeId 0
        // rather than a chosen episode.
        item.id?.toInt()?.let {
            loadSeriesEpisodesFragment(
                    childFragmentManager,
                    seriesId = item.id,
                    episodeId = 0
            )
        }
    }

    override fun onTheOnePartItemClick(item: SeriesAndMoviesGlobalItem) {
        openFragmentWithSearchItemType(childFragmentManager, item)
    }

    override fun onTrendingItemClick(item: EpisodesItem) {
        // Trending items carry both ids, so the episodes fragment opens on that exact episode.
        loadSeriesEpisodesFragment(
                childFragmentManager, seriesId = item.seriesId,
                episodeId = item.id
        )
    }

    override fun onTheBestSerialsAllClick(type: String) {
        val bundle = Bundle().apply {
            // BestSeriesAndMoviesFragment reads the section type under this key to know which list
            // to show.
            putString("show_more_service", type)

        }
        val bestSeriesAndMoviesFragment = BestSeriesAndMoviesFragment()
        bestSeriesAndMoviesFragment.arguments = bundle
        MyFragmentManager.addChild(childFragmentManager, bestSeriesAndMoviesFragment)

    }

    override fun onSliderClick(bannerActionModel: BannerActionModel) {
        // Banners whose item has no action ignore the tap.
        if (!isActionDeactivate(bannerActionModel))
            ActionsHandler(fragmentActivity, bannerActionModel.item.action)

    }


    /** if it returns true it means disable click */
    private fun isActionDeactivate(bannerActionModel: BannerActionModel) =
            bannerActionModel.item.action == null

    override fun onTheGenreItemClick(item: GenreItem) {
        // Filter state is cleared first. The tapped genre is then added to the selectedGenres
        // collection, which is held on the GenresFilterBottomSheet class itself rather than on an
        // instance.
        clearFilteredData()
        GenresFilterBottomSheet.selectedGenres.add(item)
        val bundle = Bundle().apply {
            // GenreFragment receives the genre as a Parcelable under the key genreItem.
            putParcelable("genreItem", item)
        }
        val genreFragment = GenreFragment()
        genreFragment.arguments = bundle
        MyFragmentManager.addChild(childFragmentManager, genreFragment)
    }

}
