/*
 * Runs the splash screen: a vertical list of four drawables that scrolls endlessly, plus a
 * start-up routine in SplashViewModel that either opens the phone-number login dialog or shows a
 * connection error. onCreate first wires the view model with a UserDataHandler and a Repository
 * over the app database and starts initSplash. It then data-binds the layout and pulls the views
 * out of the binding, and starts the scroll. A main-looper Handler drives the scroll by reposting
 * itself until onDestroy clears it. The error layout appears when initialization reports an error,
 * and tapping the retry text hides it and runs initSplash again.
 */
package com.evvotia.android.view.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import com.evvotia.android.R
import com.evvotia.android.database.AppDatabase
import com.evvotia.android.database.Repository
import com.evvotia.android.databinding.ActivitySplashBinding
import com.evvotia.android.model.SplashModel
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.openPhoneNumberDialogFragment
import com.evvotia.android.util.scaleView
import com.evvotia.android.util.setScreenWidthAndHeight
import com.evvotia.android.view.adapter.SplashAdapter
import com.evvotia.android.viewmodel.SplashViewModel

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate by DataBindingUtil; initViews reads every view from it, so it must run
     * after that call.
     */
    lateinit var binding: ActivitySplashBinding
    private var mlSplash: MotionLayout? = null
    private var txtLogoTopPosition: TextView? = null
    /**
     * Set only through the also block when recSplash is non-null; the scroll runnable reads this
     * field.
     */
    private lateinit var recyclerView: RecyclerView
    private var recSplash: RecyclerView? = null
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private var imgSplashLogo: ImageView? = null
    private var liConnectingError: LinearLayout? = null
    private var txtRetryConnecting: TextView? = null
    private lateinit var handler: Handler
    lateinit var splashImages: List<SplashModel>

    lateinit var splashViewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before the content view is set, so this
        // has to come before the binding call.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initViewModel()
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_splash
        )
        initViews()
        // Gives the layout's binding expressions access to the view model.
        binding.splashViewModel = splashViewModel
        setUpRecyclerView()
        splashViewModel.setApplicationVersion()
        // Retry hides the error and reruns the whole initialization; if it fails again, the error
        // observer shows the layout again.
        txtRetryConnecting?.setOnClickListener {
            liConnectingError?.visibility = View.GONE
            splashViewModel.initSplash()
        }
        openLoginObserver()
        setScreenWidthAndHeight(this)
    }

    private fun initViewModel() {
        splashViewModel = SplashViewModel()
        splashViewModel.activity = this
        val userDataHandler = UserDataHandler()
        splashViewModel.userDataHandler = userDataHandler
        // appContext!! throws if the application context has not been stored yet.
        splashViewModel.mRepository = (
            Repository(
                AppDatabase.createDatabase(
                    MyApplication.appContext!!
                )
            )
        )
        splashViewModel.initSplash()
        // LiveData calls this observer only once the activity is started; by then initViews has
        // filled liConnectingError, even though initSplash already ran before the layout existed.
        splashViewModel.initializeErrorMutableLiveData.observe(
            this,
            Observer { liConnectingError?.visibility = View.VISIBLE })
    }

    private fun initViews() {
        txtLogoTopPosition = binding.txtLogoTopPosition
        recSplash = binding.recSplash
        mlSplash = binding.mlSplash
        imgSplashLogo = binding.imgSplashLogo
        liConnectingError = binding.liConnectingError
        txtRetryConnecting = binding.txtRetryConnecting
    }

    private fun openLoginObserver() {
        splashViewModel.openLoginDialogMutable.observe(this) {
            // When true, the logo is scaled by 0.6 on both axes, the motion transition is set to
            // animate to its end on its own, and the dialog opens under its tag; when false, the
            // automatic transition is turned off.
            if (it) {
                imgSplashLogo?.let { scaleView(it, 0.6f, 0.6f, 400) }
                mlSplash?.getTransition(R.id.transitionId)?.setAutoTransition(MotionScene.Transition.AUTO_ANIMATE_TO_END)
                openPhoneNumberDialogFragment(this@SplashScreenActivity,
                    false,
                    null,
                    "phoneNumberDialogFragment")
            } else mlSplash?.getTransition(R.id.transitionId)
                ?.setAutoTransition(MotionScene.Transition.AUTO_NONE)
        }
    }

    private fun setUpRecyclerView() {
        // Bound to the main looper so the scroll runnable runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        splashImages = createFilmsModelItems()
        // The looping manager repeats the four items, so scrolling one pixel at a time never
        // reaches an end.
        viewManager = LoopingLayoutManager(this, RecyclerView.VERTICAL, false)
        viewAdapter = SplashAdapter(splashImages)
        recSplash?.apply {
            // Declares that item changes do not change the list's size, so the list does not
            // remeasure itself for them.
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }?.also {
            recyclerView = it
        }
        // Scrolls the splash list by one pixel every 5 ms for an endless scroll effect
        handler.postDelayed(object : Runnable {
            override fun run() {
                recyclerView.scrollBy(0, 1)
                // The runnable reposts itself, so the loop lasts until its callbacks are removed.
                handler.postDelayed(this, 5)
            }
        }, 5)
    }

    fun createFilmsModelItems(): MutableList<SplashModel> {
        // The four splash drawables, in the order the list shows them.
        return listOf(
            SplashModel(R.drawable.ic_splash_1),
            SplashModel(R.drawable.ic_splash_2),
            SplashModel(R.drawable.ic_splash_3),
            SplashModel(R.drawable.ic_splash_4)
        ) as MutableList<SplashModel>
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, including the
        // self-reposting scroll runnable, so it stops scrolling the destroyed view.
        handler.removeCallbacksAndMessages(null)
    }
}
