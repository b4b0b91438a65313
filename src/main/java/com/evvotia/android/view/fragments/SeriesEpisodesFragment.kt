/*
 * Shows one series' details and its episodes in a list that plays video inline, plus a horizontal
 * row of suggested episodes. onCreateView inflates the binding and creates the view model, and
 * onViewCreated wires the views, reads the series and episode ids from the arguments, builds both
 * lists, requests the data and starts observing it. Each successful response fills the header,
 * replaces the shared episode list in the adapter and player view, and scrolls to the requested
 * episode. Pause and resume pause the player and rebuild its list, and destroying the view
 * releases the player. Episode taps open the player, and download taps pass through a
 * storage-permission check whose result can restart the download.
 */
package com.evvotia.android.view.fragments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evvotia.android.R
import com.evvotia.android.constant.Constant
import com.evvotia.android.databinding.FragmentSeriesEpisodesBinding
import com.evvotia.android.exoplayer.utils.ExoPlayerRecyclerView
import com.evvotia.android.exoplayer.utils.MediaRecyclerAdapter
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.interfaces.RequestPermissionInterface
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.model.MediaModel
import com.evvotia.android.model.Series
import com.evvotia.android.model.SeasonsItem
import com.evvotia.android.model.VideoItem
import com.evvotia.android.util.addMediaToList
import com.evvotia.android.util.isSafeFragment
import com.evvotia.android.util.onDownloadClick
import com.evvotia.android.util.requestPermissionData
import com.evvotia.android.util.scrollToTopByFabInRecyclerView
import com.evvotia.android.util.visibilityConnectionFailViews
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.openPlayerActivity
import com.evvotia.android.util.SeriesOrMoviesShowDetailHandler
import com.evvotia.android.view.adapter.TrendingEpisodesAdapter
import com.evvotia.android.viewmodel.SeriesEpisodesViewModel

class SeriesEpisodesFragment : Fragment(), MediaRecyclerAdapter.OnVideoClickListener {
    var binding: FragmentSeriesEpisodesBinding? = null
    lateinit var seriesEpisodesViewModel: SeriesEpisodesViewModel
    private var showDetailHandler: SeriesOrMoviesShowDetailHandler? = null
    /**
     * The same instance goes to the adapter and the player view during setup, and each response
     * replaces it; onResume and onPlayerClick read whichever list was assigned last.
     */
    private var episodeList: ArrayList<EpisodesItem> = ArrayList()
    lateinit var fragmentActivity: FragmentActivity
    lateinit var loaderHandler: Handler
    private var mediaList: ArrayList<MediaModel>? = null
    /**
     * Holds the episode whose download was tapped, so the permission callback can start that
     * download once access is granted.
     */
    private var episode: EpisodesItem? = null
    private var seriesItem: Series? = null
    /**
     * Both ids come from the arguments, and Bundle.getInt yields 0 for a missing key, so an
     * episodeId of 0 means no episode was asked for.
     */
    private var seriesId = 0
    private var episodeId = 0
    /**
     * Set by onPause, so onResume rebuilds the list only after a real pause and not on the first
     * resume after creation.
     */
    var isPaused = false

    //views
    private var fabScrollToTop: FloatingActionButton? = null
    private var seriesForeignName: TextView? = null
    private var seriesPersianName: TextView? = null
    private var txtYearLength: TextView? = null
    lateinit var trendingEpisodesAdapter: TrendingEpisodesAdapter
    var episodesAdapter: MediaRecyclerAdapter? = null
    private var exoPlayerRecyclerView: ExoPlayerRecyclerView? = null
    /**
     * After onViewCreated this holds the same view as exoPlayerRecyclerView, so calls through
     * either reach one list and one player.
     */
    var mRecyclerView: ExoPlayerRecyclerView? = null
    var suggestedTrendingRecyclerView: RecyclerView? = null
    private var appbar: AppBarLayout? = null
    private var seriesBack: ImageView? = null
    private var imgConnectionFailBack: ImageView? = null
    private var imgSeries: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentActivity = requireActivity()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series_episodes, container, false)

        // This must run after fragmentActivity is set, because the view model gets the activity,
        // and before the binding variable below is assigned.
        initViewModel()
        // The view's lifecycle owner is the binding's, so bound data stops updating with this
        // fragment's view.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.seriesEpisodesViewModel = seriesEpisodesViewModel

        return binding?.root
    }

    private fun initViewModel() {
        seriesEpisodesViewModel = SeriesEpisodesViewModel()
        seriesEpisodesViewModel.fragmentActivity = fragmentActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentActivity = requireActivity()
        initViews()
        if (fragmentActivity != null) {
            showDetailHandler = SeriesOrMoviesShowDetailHandler(fragmentActivity, view)
        }
        loaderHandler = Handler(Looper.getMainLooper())
        // Aliases the found view so the scroll, pause and release calls act on the list that shows
        // the episodes.
        mRecyclerView = exoPlayerRecyclerView
        // The ids must be read before the request below, which sends seriesId.
        getBundle()
        defineEpisodesRecyclerView()
        // The suggestion adapter is lateinit and the success observer calls it, so it has to exist
        // before that observer is registered.
        defaultTrendingRecyclerview()
        // The request is sent before the observers attach; LiveData hands its latest value to an
        // observer when it starts observing, so a result already posted still arrives.
        seriesEpisodesViewModel.getSeriesEpisodes(true, seriesId)
        loaderObserver()
        seriesPageDataObserver()
        onClick()
    }

    private fun initViews() {
        fabScrollToTop = view?.findViewById(R.id.fab_scrollToTop)
        suggestedTrendingRecyclerView = view?.findViewById(R.id.suggestedTrendingRecyclerView)
        exoPlayerRecyclerView = view?.findViewById(R.id.exoPlayerRecyclerView)
        appbar = view?.findViewById(R.id.appbar)
        seriesForeignName = view?.findViewById(R.id.serial_foreign_name)
        seriesPersianName = view?.findViewById(R.id.serial_persian_name)
        imgSeries = view?.findViewById(R.id.img_serial)
        txtYearLength = view?.findViewById(R.id.serial_productionYear)
        seriesBack = view?.findViewById(R.id.back)
        imgConnectionFailBack = view?.findViewById(R.id.img_connectionFailBack)
    }

    fun getBundle() {
        arguments?.apply {
            seriesId = getInt("series_id")
            episodeId = getInt("episode_id")
        }
    }

    /**
     * Chooses the scroll position after new episodes arrive: the top when no episode was
     * requested, otherwise the first row whose id matches.
     */
    private fun setEpisodeSelected() {
        if (episodeId == 0) {
            scrollTo(0)
        } else {
            // An empty list gives the range 0..-1, so the loop does not run; entries with a null
            // id are skipped, and when no id matches nothing scrolls.
            for (i in 0..episodeList.size - 1) {
                if (episodeList[i].id != null)
                    if (episodeList[i].id!! == episodeId) {
                        // Collapsing the app bar first gives the matched episode more of the
                        // screen, for example an id found at index 4 collapses the bar and then
                        // jumps to row 4.
                        appbar?.setExpanded(false)
                        scrollTo(i)
                        break
                    }
            }
        }
        // A one-pixel nudge calls the list's scroll listeners, including the one added below, for
        // the position just reached.
        exoPlayerRecyclerView?.scrollBy(0, 1)
    }

    private fun scrollTo(position: Int) {
        mRecyclerView?.scrollToPosition(position)
    }

    private fun defineEpisodesRecyclerView() {
        exoPlayerRecyclerView?.setMediaObjects(episodeList)
        episodesAdapter = MediaRecyclerAdapter(fragmentActivity, episodeList, this)
        mRecyclerView?.layoutManager = LinearLayoutManager(fragmentActivity)
        mRecyclerView?.adapter = episodesAdapter
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                fabScrollToTop?.let {
                    // Runs on every scroll, passing the button, the list and the app bar to the
                    // shared helper.
                    scrollToTopByFabInRecyclerView(it, recyclerView, appbar, 3)
                }
            }
        })
    }

    private fun loaderObserver() {
        // Observing with viewLifecycleOwner ties these observers to this fragment's view
        // lifecycle.
        seriesEpisodesViewModel.mutableLiveDataForLoaders.observe(viewLifecycleOwner, Observer { loader ->
            setCenterLoaderVisibility(loader, view)
        })

        seriesEpisodesViewModel.mutableLiveDataIsFailedConnectionModel.observe(viewLifecycleOwner, Observer { isFailConnection ->
            visibilityConnectionFailViews(fragmentActivity, view, isFailConnection.isRequestFail, isFailConnection.isCacheEmpty)
        })
    }

    private fun seriesPageDataObserver() {
        // Each part of the response is applied on its own, so a response with episodes but a null
        // series updates the list and keeps the existing header.
        seriesEpisodesViewModel.onSuccessMutableLiveData.observe(viewLifecycleOwner, Observer { response ->
            response.series.let {
                if (it != null) {
                    seriesItem = it
                    setSeriesDetail(it)
                }
            }

            response.episodes.let {
                if (it != null) {
                    // Replacing the field, and not just the adapter's data, keeps onResume and the
                    // player click on the newest episodes.
                    episodeList = it
                    exoPlayerRecyclerView?.setMediaObjects(it)
                    episodesAdapter?.updateList(it)
                    setEpisodeSelected()
                }
            }

            response.suggestionEpisodes.let {
                if (it != null) {
                    trendingEpisodesAdapter.notifyRecyclerView(it)
                }
            }
        })
    }

    private fun setSeriesDetail(series: Series) {
        // Skips the update when the helper rejects the fragment's current state, so the header is
        // changed only when it passes.
        if (isSafeFragment(this)) {
            seriesForeignName?.text = series.enTitle + " "
            seriesPersianName?.text = series.faTitle.toString()
            imgSeries?.load(series.image) {
                crossfade(true)
            }

            if (fragmentActivity != null) {
                // The production-year text is built from the series' first and last years by the
                // detail handler.
                txtYearLength?.text =
                        showDetailHandler?.getProductionYearLengthText(fragmentActivity, series.fromYear, series.toYear)
            }

            showDetailHandler?.showSeriesOrMoviesDetails(series.ageRange, series.language, series.description, series.hasSubtitle)
            showDetailHandler?.setDescriptionLayoutVisibility(series.description)
        }
    }

    private fun defaultTrendingRecyclerview() {
        trendingEpisodesAdapter = TrendingEpisodesAdapter(fragmentActivity, "suggestionEpisodes", ArrayList<EpisodesItem>(), object : OnItemClickListener {
            override fun onItemClick(item: Any?) {
                when (item) {
                    is EpisodesItem -> {

                    }
                    is SeasonsItem -> {

                    }
                }
            }

        })
        // Suggestions scroll sideways, unlike the vertical episode list.
        suggestedTrendingRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        suggestedTrendingRecyclerView?.adapter = trendingEpisodesAdapter
    }

    private fun onClick() {
        seriesBack?.setOnClickListener { onClickForBack() }
        imgConnectionFailBack?.setOnClickListener { fragmentActivity.onBackPressed() }
    }

    private fun onClickForBack() {
        fragmentActivity.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Pauses playback through the list's own player while the fragment is not in the
        // foreground.
        mRecyclerView?.onPausePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Runs only after onPause and while the list view exists; it re-sends the episodes to the
        // adapter and the player view, nudges one pixel so scroll handling runs, then calls
        // playVideo.
        if (isPaused && exoPlayerRecyclerView != null) {
            episodesAdapter?.updateList(episodeList)
            exoPlayerRecyclerView?.setMediaObjects(episodeList)
            mRecyclerView!!.scrollBy(0, 1)
            exoPlayerRecyclerView?.playVideo(false)
            isPaused = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each view has its own player, so it is released with the view that made it.
        mRecyclerView?.releasePlayer()
    }

    override fun onPlayerClick(episodeItem: EpisodesItem) {
        // Builds the playlist given to the player screen along with the index of the tapped
        // episode.
        mediaList = ArrayList()
        var currentIndex = 0
        if (episodeItem.isDemo == true) {
            // A demo episode opens alone, so the playlist is only its entries and the index stays
            // 0.
            mediaList = addMediaToList(episodeItem, true)
        } else {
            // Otherwise each episode adds the first entry from addMediaToList with its own demo
            // flag, so tapping the third of five gives five entries and index 2; indexOf returns
            // -1 when the item is not in episodeList.
            episodeList.forEach { mediaList!!.add(addMediaToList(it, it.isDemo)[0]) }
            currentIndex = episodeList.indexOf(episodeItem)
        }

        mediaList?.let { openPlayerActivity(fragmentActivity, it, currentIndex) }
    }

    override fun onDownloadClick(episodeItem: EpisodesItem) {
        // Stored before the check because a permission request ends this call, and the download
        // then resumes from onRequestPermissionsResult.
        this.episode = episodeItem
        if (checkPermissionGrantFragment(activity, Constant.PERMISSION_REQUEST_CODE_FRAGMENT)) {
            episode?.let { onDownloadClick(fragmentActivity, it.video as ArrayList<VideoItem>, it.isDemo) }
        }
    }

    /**
     * Returns true only when writing storage is already allowed, or always below API 23 where no
     * runtime check is made; a null activity counts as needing a request, and whenever a request
     * is made the result is false.
     */
    fun checkPermissionGrantFragment(activity: Activity?, requestCode: Int): Boolean {
        var isHaveAllPermissions = false
        var mustRequestPermission = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // true when the permission still has to be requested
            mustRequestPermission = ((activity == null) || (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
            if (mustRequestPermission) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
            } else {
                isHaveAllPermissions = true
            }
        } else {
            isHaveAllPermissions = true
        }

        return isHaveAllPermissions
    }

    /**
     * The shared helper reads the request code and the grant results and calls back to repeat the
     * download for the stored episode, which does nothing while episode is null.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        requestPermissionData(requestCode, grantResults, activity, object : RequestPermissionInterface {
            override fun onRequestPermission() {
                episode?.let { onDownloadClick(fragmentActivity, it.video as ArrayList<VideoItem>, it.isDemo) }
            }
        })
    }
}
