/*
 * Shows one movie's detail page and a looping preview of its media. Arguments give the movie id
 * and a cover image. The id is sent to MovieViewModel, whose LiveData observers fill the titles,
 * the detail grid, the description, the demo banner and the suggested episodes, and then start
 * PlayerController. onCreateView must run first, because it creates the view model and sets
 * fragmentActivity, which almost every later step uses. The preview player is released on pause
 * and before the full player opens, and onResume rebuilds it when its exoPlayer is null. Downloads
 * wait for the storage permission, which may finish in onRequestPermissionsResult.
 */
package com.evvotia.android.view.fragments

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evvotia.android.R
import com.evvotia.android.constant.Constant
import com.evvotia.android.databinding.FragmentMovieBinding
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.interfaces.RequestPermissionInterface
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.model.MediaModel
import com.evvotia.android.model.Movie
import com.evvotia.android.model.SerialMovieDetailModel
import com.evvotia.android.model.VideoItem
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.addMediaToList
import com.evvotia.android.util.isHasServerOrConnectionError
import com.evvotia.android.util.loadSeriesEpisodesFragment
import com.evvotia.android.util.onDownloadClick
import com.evvotia.android.util.openPlansActivity
import com.evvotia.android.util.openPlayerActivity
import com.evvotia.android.util.requestPermissionData
import com.evvotia.android.util.scrollToTopByFabInNestedScrollView
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.setViewBackgroundDrawable
import com.evvotia.android.util.visibilityConnectionFailViews
import com.evvotia.android.view.adapter.DetailAdapter
import com.evvotia.android.view.adapter.TrendingEpisodesAdapter
import com.evvotia.android.view.bottomsheet.DescriptionBottomSheet
import com.evvotia.android.viewmodel.MovieViewModel
import com.evvotia.android.exoplayer.PlayerController

/**
 * Implements OnItemClickListener so the suggested-episodes adapter, which is given this fragment,
 * can route taps back to onItemClick.
 */
class MovieFragment : Fragment(), OnItemClickListener {

    /**
     * Created in onViewCreated with a listener that hides the cover thumbnail once playback is
     * ready; preview start and release go through this one instance.
     */
    lateinit var playerController: PlayerController
    private lateinit var singleDetailAdapter: DetailAdapter
    private lateinit var trendingEpisodesAdapter: TrendingEpisodesAdapter
    private var singleDetailRecyclerView: RecyclerView? = null
    private var singleSuggestionEpisodesRecyclerView: RecyclerView? = null
    private var fabScrollToTop: FloatingActionButton? = null
    private var nestedScrollViewSingle: NestedScrollView? = null
    private var frmShow: FrameLayout? = null
    private var txtSinglePersianName: TextView? = null
    private var txtSingleForeignName: TextView? = null
    private var txtDuration: TextView? = null
    private var itemVideoExoplayer: PlayerView? = null
    private var singlePageBack: ImageView? = null
    private var frmPlay: FrameLayout? = null
    private var txtPlay: TextView? = null
    private var llDescriptionMovie: LinearLayout? = null
    var description: String? = null
    private var txtSingleDownload: TextView? = null
    private var imgVideo: ImageView? = null
    private var thumbnail: ImageView? = null
    private var imgConnectionFailBack: ImageView? = null
    private var linMovieDemo: LinearLayout? = null
    /**
     * Stays 0 until getBundle runs; Bundle.getInt returns 0 when "movie_id" is absent, so the page
     * request would then be made with "0".
     */
    private var movieId = 0
    /**
     * Starts empty so DetailAdapter can be built before any data exists;
     * setupMovieDetailsRecyclerView later replaces it and pushes the new list to the adapter.
     */
    var singleMovieDetailModel: List<SerialMovieDetailModel> = ArrayList()
    /**
     * Filled from movie.videos, or left empty when that is null, and passed to onDownloadClick
     * both on a direct tap and after a permission grant.
     */
    var videos: ArrayList<VideoItem> = ArrayList()
    var thumbnailUrl: String? = null
    lateinit var binding: FragmentMovieBinding
    lateinit var movieViewModel: MovieViewModel
    lateinit var fragmentActivity: FragmentActivity
    lateinit var userDataHandler: UserDataHandler
    /**
     * Built by addMediaToList from the loaded movie; the preview controller and the full player
     * activity both receive this same list.
     */
    var mediaList = ArrayList<MediaModel>()
    /**
     * Holds a default Movie until setMovieDetail stores the loaded one, so a download tap before
     * data arrives passes the default isDemo.
     */
    var movie = Movie()

    // ================================ life cycle ========================================== //

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_movie,
            container,
            false
        )
        // Must come before binding.movieViewModel is set, and it also assigns fragmentActivity,
        // which the later setup steps read.
        initViewModel()
        // The view's lifecycle owner, so bound LiveData updates stop with this fragment's view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.movieViewModel = movieViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userDataHandler = UserDataHandler()
        // When the player reports it is ready, the thumbnail that covered it during loading is
        // hidden.
        playerController = PlayerController(object : PlayerController.OnPlayerEventListener {
            override fun onStateReady() {
                super.onStateReady()
                playerLoaderState(false)
            }
        })

        // ====== Define view ============== //
        initViews()

        // ====== get data from bundle ============ //
        getBundle()

        // ======= set thumbnail image in big image view ============= //
        setMediaThumbNail()

        // ===== observers ================= //
        loaderObserver()
        // Both observer groups are registered before moviePageHandler sends the page request a few
        // lines below.
        seriesPageDataObserver()

        // ======= define view recyclerview =============== //
        defineSingleDetailsRecyclerView()

        // ===== set trending Recyclerview Adapter =========== //
        defaultTrendingRecyclerview()

        // ===== get data from api ======= //
        movieViewModel.moviePageHandler(true, movieId.toString())

        // ===== onClick on items or card view =========//
        onClick()

        // ======= set scrollToTop fab ================= //
        if (fabScrollToTop != null && nestedScrollViewSingle != null) {
            // Both views were null-checked on the line above, so the non-null assertions only run
            // on views that exist.
            scrollToTopByFabInNestedScrollView(fabScrollToTop!!, nestedScrollViewSingle!!)
        }
    }

    /**
     * Reads from the fragment's view, which is only set after onCreateView returns, so this has to
     * run from onViewCreated or later; an id missing from the layout leaves its field null, and
     * each later use goes through ?.
     */
    private fun initViews() {
        thumbnail = view?.findViewById(R.id.thumbnail)
        fabScrollToTop = view?.findViewById(R.id.fab_scrollToTop)
        nestedScrollViewSingle = view?.findViewById(R.id.nested_scrollViewSingle)
        frmShow = view?.findViewById(R.id.frm_viewing)
        singleDetailRecyclerView = view?.findViewById(R.id.singleDetailRecyclerView)
        singleSuggestionEpisodesRecyclerView =
            view?.findViewById(R.id.singleSuggestionEpisodesRecyclerView)
        txtSinglePersianName = view?.findViewById(R.id.txt_singlePersianName)
        imgVideo = view?.findViewById(R.id.img_movie)
        txtSingleForeignName = view?.findViewById(R.id.txt_singleForeignName)
        txtDuration = view?.findViewById(R.id.txt_duration)
        itemVideoExoplayer = view?.findViewById(R.id.item_video_exoplayer)
        singlePageBack = view?.findViewById(R.id.singlePageBack)
        frmPlay = view?.findViewById(R.id.frm_videoPlay)
        txtPlay = view?.findViewById(R.id.txt_videoViewer)
        llDescriptionMovie = view?.findViewById(R.id.ll_descriptionMovie)
        txtSingleDownload = view?.findViewById(R.id.txt_singleDownload)
        imgConnectionFailBack = view?.findViewById(R.id.img_connectionFailBack)
        linMovieDemo = view?.findViewById(R.id.lin_movie_demo)
        // Duration is shown as a row of the detail grid instead.
        txtDuration?.visibility = View.GONE

    }

    /**
     * Passes isShowLoader to visibilityState on the thumbnail. It is true when playback starts and
     * false from onStateReady, so the cover sits over the player until the first frame is ready.
     * It is skipped while isHasServerOrConnectionError is true.
     */
    fun playerLoaderState(isShowLoader: Boolean) {
        if (!isHasServerOrConnectionError()) {
            thumbnail?.visibilityState(isShowLoader, false)
        }
    }

    /**
     * Has no effect when the fragment was created without arguments, leaving movieId 0 and
     * thumbnailUrl null.
     */
    fun getBundle() {
        arguments?.let { bundle ->
            movieId = bundle.getInt("movie_id")
            thumbnailUrl = bundle.getString("thumbnail") ?: ""
        }
    }

    /**
     * Runs before the API request, so the passed-in cover shows at once while the page loads.
     */
    fun setMediaThumbNail() {
        thumbnail?.let { imageView ->
            imageView.load(thumbnailUrl)
        }
    }

    private fun defineSingleDetailsRecyclerView() {
        // Two columns: the four rows from createSerialDetailsModelItems lay out as a two-by-two
        // grid.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        singleDetailRecyclerView?.layoutManager = layoutManager
        singleDetailAdapter = DetailAdapter(singleMovieDetailModel)
        singleDetailRecyclerView?.adapter = singleDetailAdapter
    }

    private fun defaultTrendingRecyclerview() {
        // Starts with an empty list that is filled when suggestionEpisodes arrive; passing this
        // makes onItemClick receive the taps.
        trendingEpisodesAdapter =
            TrendingEpisodesAdapter(fragmentActivity, "suggestionEpisodes", ArrayList(), this)
        singleSuggestionEpisodesRecyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        singleSuggestionEpisodesRecyclerView?.adapter = trendingEpisodesAdapter
    }

    private fun loaderObserver() {

        // The observers are tied to viewLifecycleOwner, so they are removed when this fragment's
        // view is destroyed.
        movieViewModel.mutableLiveDataForLoaders.observe(viewLifecycleOwner) { loader ->
            setCenterLoaderVisibility(loader, view)
        }

        // Each connection-fail update hands its isRequestFail and isCacheEmpty flags to
        // visibilityConnectionFailViews together with the root view.
        movieViewModel.mutableLiveDataIsFailedConnectionModel
            .observe(viewLifecycleOwner) { connectionFailModel ->
                visibilityConnectionFailViews(
                    fragmentActivity,
                    view,
                    connectionFailModel.isRequestFail,
                    connectionFailModel.isCacheEmpty
                )
            }
    }

    /* get Api data */
    private fun seriesPageDataObserver() {
        // Runs for each success value. Movie data and suggestions are handled independently, so a
        // response may update either or both.
        movieViewModel.onSuccessMutableLiveData.observe(viewLifecycleOwner) { response ->

            // ---------- set movie detail data --------- //
            response.movie?.let { movie ->
                setDemoLayoutVisibility(movie)
                setMovieDetail(movie)
                // Built before initPlayer, because setPlayerControllerData hands this list to the
                // controller.
                mediaList = addMediaToList(movie, movie.isDemo)
                initPlayer()
                // Shows the cover again over the newly started player until onStateReady hides it.
                playerLoaderState(true)
                description = movie.description?.toString()
                // A null description hides the description row, and showDescription then does
                // nothing.
                llDescriptionMovie?.visibilityState(description != null, false)
                videos = movie.videos ?: ArrayList()
            }

            // ========= set suggestion series =============== //
            if (response.suggestionEpisodes != null) {
                // Only a non-null suggestion list replaces the adapter's items; otherwise the
                // earlier list stays.
                trendingEpisodesAdapter.notifyRecyclerView(response.suggestionEpisodes)
            }
        }
    }

    private fun setDemoLayoutVisibility(movie: Movie) {
        setDownloadButtonColor(movie.isDemo)
        // The demo banner is shown for demo movies, and tapping it opens the plans screen from
        // onClick.
        linMovieDemo?.visibilityState(movie.isDemo!!, false)
    }

    private fun setDownloadButtonColor(isDemo: Boolean?) {
        // A demo movie gets the accent2 background; false or null isDemo gets the primary one.
        val color = if (isDemo == true) R.drawable.ripple_button_accent2_r15 else R.drawable.ripple_button_primary_r15
        setViewBackgroundDrawable(txtSingleDownload, color)
    }

    private fun setMovieDetail(movieData: Movie) {
        movie = movieData
        txtSinglePersianName?.text = movieData.faTitle
        txtSingleForeignName?.text = movie.enTitle
        val hasSubtitle =
            if (movie.hasSubtitle == true) fragmentActivity.getString(R.string.hasIt) else fragmentActivity.getString(
                R.string.doesNotHave
            )
        val language = movie.language
        val ageRange = movie.ageRange
        val duration = movie.duration
        // The grid is only rebuilt when language, age range and duration are all present;
        // otherwise it keeps its earlier rows, which are empty on first load.
        if (language != null && ageRange != null && duration != null)
            setupMovieDetailsRecyclerView(hasSubtitle, language, ageRange, duration)
        imgVideo?.let {
            it.load(
                movie.image
            )
        }
    }

    /**
     * The data is set before startPlayer, and the view is bound after it, because
     * setPlayerControllerView reads playerController.exoPlayer.
     */
    fun initPlayer() {
        setPlayerControllerData()
        playerController.startPlayer()
        setPlayerControllerView()
    }

    fun setPlayerControllerData() {
        // Position 0 starts the preview at the first entry of mediaList.
        playerController.position = 0
        playerController.isPreview = true
        playerController.mediaList = mediaList

    }

    fun setPlayerControllerView() {
        itemVideoExoplayer?.player = playerController.exoPlayer
        itemVideoExoplayer?.setControllerAutoShow(false)
        // Loops the whole media list; controller auto-show is off so the controls don't appear on
        // their own during the preview.
        playerController.exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
    }


    private fun setupMovieDetailsRecyclerView(
        subtitle: String,
        language: String,
        ageRange: String,
        duration: String
    ) {
        // Replaces the list instead of editing it, then hands the new list to the adapter below.
        singleMovieDetailModel = createSerialDetailsModelItems(
            subtitle,
            language,
            ageRange,
            duration
        )
        singleDetailAdapter.notifyRecyclerView(singleMovieDetailModel)
    }

    fun createSerialDetailsModelItems(
        subtitle: String,
        language: String,
        ageRange: String,
        duration: String
    ): MutableList<SerialMovieDetailModel> {
        // Always four rows in a fixed order: age range, duration, language, subtitle. Each pairs a
        // label string with its value and a color; age and subtitle share accent2.
        return listOf(
            SerialMovieDetailModel(
                fragmentActivity.getString(R.string.ageCategoryWithColumn),
                ageRange,
                ContextCompat.getColor(fragmentActivity, R.color.accent2)
            ),
            SerialMovieDetailModel(
                fragmentActivity.getString(R.string.videoLenghtWithColumn),
                duration,
                ContextCompat.getColor(fragmentActivity, R.color.yellow)
            ),
            SerialMovieDetailModel(
                fragmentActivity.getString(R.string.languageWithColumn),
                language,
                ContextCompat.getColor(fragmentActivity, R.color.primary)
            ),
            SerialMovieDetailModel(
                fragmentActivity.getString(R.string.subtitleWithColumn),
                subtitle,
                ContextCompat.getColor(fragmentActivity, R.color.accent2)
            )
        ) as MutableList<SerialMovieDetailModel>
    }

    private fun onClick() {

        // Both this back icon and the connection-fail back icon call onBackPressed on the host
        // activity.
        singlePageBack?.setOnClickListener { fragmentActivity.onBackPressed() }

        frmPlay?.setOnClickListener {
            openPlayerActivity()
        }

        txtPlay?.setOnClickListener {
            openPlayerActivity()
        }

        llDescriptionMovie?.setOnClickListener {
            showDescription()
        }

        // If checkPermissionGrantFragment returns false, it has just asked for the permission, and
        // the download then continues from onRequestPermissionsResult instead of here.
        txtSingleDownload?.setOnClickListener {
            if (checkPermissionGrantFragment(
                    activity,
                    Constant.PERMISSION_REQUEST_CODE_FRAGMENT
                )
            ) {
                onDownloadClick(fragmentActivity, videos, movie.isDemo)
            }
        }

        imgConnectionFailBack?.setOnClickListener {
            fragmentActivity.onBackPressed()
        }

        linMovieDemo?.setOnClickListener {
            openPlansActivity(fragmentActivity, null)
        }
    }

    /**
     * Releases the preview first, then opens the full player at index 0 of the same mediaList;
     * onResume rebuilds the preview when the user returns.
     */
    fun openPlayerActivity() {
        playerController.releasePlayer()
        openPlayerActivity(fragmentActivity, mediaList, 0)
    }

    fun showDescription() {
        description?.let {
            val bottomDialog = DescriptionBottomSheet(it)
            bottomDialog.show(
                fragmentActivity.supportFragmentManager,
                "DescriptionBottomSheet"
            )
        }
    }

    /**
     * Only EpisodesItem taps are handled. They open the episodes page in the child fragment
     * manager with the item's series and episode ids, and nothing happens when MyFragmentManager
     * returns null.
     */
    override fun onItemClick(item: Any?) {
        if (item is EpisodesItem) {
            // ----------- open series episodes page ----------- //
            MyFragmentManager.getChildFragmentManager(this)?.let {
                loadSeriesEpisodesFragment(
                    it,
                    item.seriesId!!,
                    item.id!!
                )
            }
        }
    }

    // =================================== life cycle ================================== //

    override fun onPause() {
        super.onPause()
        // Frees the preview player whenever the fragment leaves the foreground; onResume checks
        // exoPlayer and rebuilds it with the same mediaList.
        playerController.releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (playerController != null && playerController.exoPlayer == null) {
            initPlayer()
        }
    }

    private fun initViewModel() {
        // Built directly rather than through a ViewModelProvider, so each onCreateView creates a
        // fresh MovieViewModel bound to the current activity.
        movieViewModel = MovieViewModel()
        movieViewModel.fragmentActivity = requireActivity()
        fragmentActivity = requireActivity()
    }


    /**
     * Returns true below API 23 or when the permission is already held. For example, on API 30
     * without the permission, or with a null activity, it calls requestPermissions with
     * requestCode and returns false.
     */
    fun checkPermissionGrantFragment(activity: Activity?, requestCode: Int): Boolean {
        var permissionGranted = false
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity == null || activity.checkSelfPermission(WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(WRITE_EXTERNAL_STORAGE),
                    requestCode
                )
            } else {
                permissionGranted = true
            }
        } else {
            permissionGranted = true
        }
        return permissionGranted
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestPermissionData decides from the grant results whether to call back; the callback
        // repeats the download with the current videos and isDemo.
        requestPermissionData(requestCode, grantResults, activity, object : RequestPermissionInterface{
            override fun onRequestPermission() {
                onDownloadClick(fragmentActivity, videos, movie.isDemo)
            }
        })
    }

}
