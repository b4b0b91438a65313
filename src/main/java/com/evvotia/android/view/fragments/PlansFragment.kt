/*
 * Shows the plans screen: a vertical list of plans read from the repository, texts from the plan
 * settings, a horizontal banner slider and either a coupon block or a promotion block.
 * onCreateView inflates the data binding and creates the view model. onViewCreated then looks up
 * the views, fills the list synchronously, registers the banner and discount observers and only
 * then asks the view model to load both from the database. The banner observer reaches the slider
 * through the nullable sliderAdapter field, which definePlansSliderRecyclerView sets near the end
 * of onViewCreated. isAutoScrollSet makes sure only one auto-scroll timer is started per fragment
 * instance.
 */
package com.evvotia.android.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evvotia.android.R
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.databinding.FragmentPlansBinding
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.model.Banner
import com.evvotia.android.model.BannerActionModel
import com.evvotia.android.model.PlanDiscountPromotion
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler
import com.evvotia.android.util.ActionsHandler
import com.evvotia.android.util.AutoScrollTimer
import com.evvotia.android.util.copyToClipboard
import com.evvotia.android.util.getRepository
import com.evvotia.android.util.initActionHandler
import com.evvotia.android.util.openInvoiceFragment
import com.evvotia.android.util.responsivePlanContactWidth
import com.evvotia.android.util.setAutoScrollForBanner
import com.evvotia.android.util.setBannerSliderHeight
import com.evvotia.android.view.adapter.PlansAdapter
import com.evvotia.android.view.adapter.PlansSliderAdapter
import com.evvotia.android.view.adapter.SliderAdapter
import com.evvotia.android.viewmodel.PlansViewModel

class PlansFragment : Fragment()
{
    /**
     * The same list instance is handed to PlansAdapter, and setPlanListData clears and refills it
     * in place rather than replacing it.
     */
    var plans: MutableList<Plan>  = ArrayList<Plan>()
    lateinit var plansViewModel: PlansViewModel
    lateinit var plansAdapter: PlansAdapter
    lateinit var binding: FragmentPlansBinding
    lateinit var fragmentActivity: FragmentActivity

    private var txtDescriptionTitle: TextView? = null
    private var txtDescriptionBody: TextView? = null
    private var txtPlansContactTitle: TextView? = null
    private var txtPlansContactDesc: TextView? = null

    private var txtCouponCode: TextView? = null
    private var txtCouponTitle: TextView? = null
    private var txtSpecialPlanForUserSubtitle: TextView? = null
    private var txtSpecialPlanForUserTitle: TextView? = null
    private var txtSpecialPlanForUserButton: TextView? = null


    private var imgPlansContact: ImageView? = null

    private var liCopyText: LinearLayout? = null
    private var liPlansContact: LinearLayout? = null
    private var liCouponParent: LinearLayout? = null
    private var liSpecialPlanForUser: LinearLayout? = null

    private var frmSpecialPlanForUserButton: FrameLayout? = null

    private var toolbarBack: ImageView? = null
    private var sliderView: RecyclerView? = null

    private var plansRecyclerView: RecyclerView? = null
    private var sliderAdapter: SliderAdapter? = null
    /**
     * Set once the first non-empty banner list starts the timer; later banner updates then skip
     * timer setup.
     */
    private var isAutoScrollSet = false
    private var autoScrollTimer: AutoScrollTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // attachToRoot is false because the fragment returns binding.root itself and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plans, container, false)

        // Must run before binding.plansViewModel is assigned, since reading the lateinit field
        // earlier throws UninitializedPropertyAccessException.
        initViewModel()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.plansViewModel = plansViewModel
        return binding.root
    }

    private fun initViewModel()
    {
        // Built directly rather than through a provider, so every call to onCreateView creates a
        // new instance that holds the activity as its context.
        plansViewModel = PlansViewModel()
        plansViewModel.context = this.requireActivity();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the steps below, because setPlansRecycler, definePlansSliderRecyclerView
        // and the click handlers read it.
        fragmentActivity = requireActivity()

        // Has to come first, because every later step reads the view fields it fills, and those
        // lookups need the root view that onCreateView has already returned.
        initViews()
        // Must precede setPlanListData, which calls the lateinit plansAdapter created here.
        setPlansRecycler()
        setPlanListData()
        setPlanSettingData()

        // Observers are registered before the two load calls, so values the loads post reach
        // setSliderData and setPlanDiscountData.
        setPlanBannersObserver()
        setPlanDiscountObserver()

        plansViewModel.getPlanBannersFromDb()
        plansViewModel.getPlanDiscountFromDb()

        responsivePlanContactWidth(liPlansContact,imgPlansContact)

        definePlansSliderRecyclerView()
        onViewsClick()
    }

    private fun initViews()
    {
        liCouponParent = view?.findViewById(R.id.li_couponParent)
        liSpecialPlanForUser = view?.findViewById(R.id.li_specialPlanForUser)
        toolbarBack = view?.findViewById(R.id.toolbar_back)
        liPlansContact = view?.findViewById(R.id.li_plansContact)
        imgPlansContact = view?.findViewById(R.id.img_plansContact)
        plansRecyclerView = view?.findViewById(R.id.plansRecyclerView)
        liCopyText = view?.findViewById(R.id.li_copyText)
        txtCouponCode = view?.findViewById(R.id.txt_couponCode)
        txtDescriptionBody = view?.findViewById(R.id.txt_descriptionBody)
        txtDescriptionTitle = view?.findViewById(R.id.txt_descriptionTitle)
        txtPlansContactTitle = view?.findViewById(R.id.txt_plansContactTitle)
        txtPlansContactDesc = view?.findViewById(R.id.txt_plansContactDesc)
        txtCouponTitle = view?.findViewById(R.id.txt_couponTitle)

        sliderView = view?.findViewById(R.id.sliderView)

        txtSpecialPlanForUserTitle = view?.findViewById(R.id.txt_specialPlanForUserTitle)
        txtSpecialPlanForUserSubtitle = view?.findViewById(R.id.txt_specialPlanForUserSubtitle)
        txtSpecialPlanForUserButton = view?.findViewById(R.id.txt_specialPlanForUserButton)
        frmSpecialPlanForUserButton = view?.findViewById(R.id.frm_specialPlanForUserButton)
    }

    private fun setPlansRecycler()
    {
        val linearLayoutManager: LinearLayoutManager =
            LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false)
        plansRecyclerView?.layoutManager = linearLayoutManager
        // The click callback casts the item to Plan, so any other item type throws
        // ClassCastException.
        plansAdapter = PlansAdapter(plans, fragmentActivity, object : OnItemClickListener
        {
            override fun onItemClick(item: Any?)
            {

                val plan = (item as Plan)
                openInvoiceFragment(requireActivity() as AppCompatActivity,plan)

            }
        })
        plansRecyclerView?.adapter = plansAdapter

    }

    fun setPlanListData()
    {
        // Clearing first keeps the list free of duplicates when this is called again, for example
        // 3 stored plans stay 3 rows and do not become 6.
        plans.clear()
        plans.addAll(getRepository().getPlans())

        plansAdapter.setupRecyclerData(plans)
    }

    private fun setPlanSettingData()
    {
        val planSetting = getRepository().getPlanSetting()
        // When no setting is stored, the texts keep their layout values and the contact card gets
        // no click listener.
        if (planSetting != null)
        {
            txtDescriptionBody?.text = planSetting?.descriptionBody
            txtDescriptionTitle?.text = planSetting?.descriptionTitle
            txtPlansContactTitle?.text = planSetting?.contactUsTitle
            txtPlansContactDesc?.text = planSetting?.contactUsSubtitle

            imgPlansContact?.let {
                // Coil loads the image asynchronously into the view and crossfades it in once it
                // arrives.
                it.load(planSetting.contactUsImage) {
                    crossfade(true)
                }
            }

            liPlansContact?.setOnClickListener {
                OpenActivitiesHandler.openTicketActivity(fragmentActivity, true)
            }
        }
    }

    private fun setPlanBannersObserver()
    {
        // Observes with the view's lifecycle owner, so updates stop with the fragment's view.
        plansViewModel.planBannersMutableLiveData.observe(viewLifecycleOwner, {
            it?.let {
                setSliderData(it)
            }
        })
    }

    private fun setSliderData(slides: List<Banner>?)
    {
        // A null list returns before visibility is touched, while an empty list hides the slider
        // below.
        if (slides == null)
            return

        val isVisible = slides.isNotEmpty()

        sliderView?.visibilityState(isVisible, false)

        if (isVisible)
        {
            // The safe call skips the update if the slider adapter has not been created yet.
            sliderAdapter?.notifySliderItems(slides)
            sliderView?.setAutoScrollForPlansBanner(slides.size)
        }
    }

    private fun RecyclerView.setAutoScrollForPlansBanner(bannerCount: Int?)
    {
        // Null or zero banners start no timer, so the flag stays false and a later non-empty list
        // can still start one.
        if (bannerCount == 0 || bannerCount == null)
            return

        // The timer keeps the count from the first non-empty list: if 3 banners arrive and then 5,
        // only the first call reaches setAutoScrollForBanner, with 3.
        if (isAutoScrollSet)
            return

        isAutoScrollSet = true
        autoScrollTimer = AutoScrollTimer()

        setAutoScrollForBanner(this, bannerCount, autoScrollTimer!!)
    }

    private fun setPlanDiscountObserver()
    {
        // Same view-scoped lifecycle as the banner observer.
        plansViewModel.planDiscountMutableLiveData.observe(viewLifecycleOwner, {
            it?.let {
                setPlanDiscountData(it)
            }
        })
    }

    private fun setPlanDiscountData(planDiscountPromotion: PlanDiscountPromotion?)
    {
        if (planDiscountPromotion == null)
        {
            gonePlanDiscountLayout()
            return
        }

        // The presence of a coupon alone chooses the layout: coupon "X" shows the coupon block,
        // and a null coupon shows the promotion block even when text is set.
        val isCouponLayout = planDiscountPromotion.coupon != null

        showCouponOrSuggestionsLayout(isCouponLayout)
        setCouponOrSuggestionData(planDiscountPromotion, isCouponLayout)
    }

    fun gonePlanDiscountLayout()
    {
        liSpecialPlanForUser?.visibility = View.GONE
        liCouponParent?.visibility = View.GONE
    }

    fun showCouponOrSuggestionsLayout(isCouponLayout: Boolean?)
    {
        // Comparing with true handles the nullable flag, so both null and false select the
        // promotion layout.
        if (isCouponLayout == true)
            showCouponLayout()
        else
            showPromotionLayout()
    }

    fun showCouponLayout()
    {
        liSpecialPlanForUser?.visibility = View.GONE
        liCouponParent?.visibility = View.VISIBLE
    }

    fun showPromotionLayout()
    {
        liSpecialPlanForUser?.visibility = View.VISIBLE
        liCouponParent?.visibility = View.GONE
    }

    private fun setCouponOrSuggestionData(planDiscountPromotion: PlanDiscountPromotion?, isCouponLayout: Boolean)
    {
        if (isCouponLayout)
            setCouponLayoutData(planDiscountPromotion)
        else
            setPromotionLayoutData(planDiscountPromotion)
    }

    private fun setCouponLayoutData(planDiscountPromotion: PlanDiscountPromotion?)
    {
        txtCouponTitle?.text = planDiscountPromotion?.text
        txtCouponCode?.text = planDiscountPromotion?.coupon
    }

    private fun setPromotionLayoutData(planDiscountPromotion: PlanDiscountPromotion?)
    {
        txtSpecialPlanForUserTitle?.text = planDiscountPromotion?.text
        txtSpecialPlanForUserButton?.text = planDiscountPromotion?.buyButtonTitle

        setPromotionAction(planDiscountPromotion)
    }

    private fun setPromotionAction(planDiscountPromotion: PlanDiscountPromotion?)
    {
        // Without an action no listener is set, so the button keeps whatever listener an earlier
        // promotion gave it.
        val action = planDiscountPromotion?.action ?: return

        frmSpecialPlanForUserButton?.setOnClickListener {
            initActionHandler(requireActivity(), action)
        }
    }

    private fun definePlansSliderRecyclerView()
    {
        // This early return is what makes the later sliderView!! non-null.
        sliderView ?: return

        // Both settings are required: a null plan setting, or a null placeholder or height field,
        // throws NullPointerException here.
        val withPlaceholder: Boolean = getRepository().getPlanSetting()!!.bannerPlaceholder!!
        val bannerRelation: Float = getRepository().getPlanSetting()!!.bannerHeightRelation!!


        setBannerSliderHeight(fragmentActivity, sliderView!!, bannerRelation)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        sliderView?.layoutManager = layoutManager

        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when a fling listener
        // is already set, so it is cleared first.
        sliderView?.onFlingListener = null

        // When keep on scrolling view scrolls slightly right left
        // to solve this issue we use below 2 line
        // bellow code allow for scrolling one item at a time
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(sliderView)

        // The adapter starts with no items, and banners reach it later through notifySliderItems
        // in setSliderData.
        sliderAdapter = PlansSliderAdapter(fragmentActivity, null, false, withPlaceholder,object :
            OnItemClickListener
        {
            override fun onItemClick(item: Any?)
            {
                // The slider adapter is expected to pass a BannerActionModel, and any other item
                // type throws ClassCastException.
                val actionModel = item as BannerActionModel

                if (isActionDeactivate(actionModel))
                    return

                // The handler is created only for its effect of running the banner's action, and
                // the instance is not kept.
                ActionsHandler(fragmentActivity, actionModel.item.action)
            }
        })
        sliderView?.adapter = sliderAdapter
    }

    private fun isActionDeactivate(bannerActionModel: BannerActionModel): Boolean
    {
        // A banner without an action is treated as inactive, so clicking it does nothing.
        if (bannerActionModel.item.action == null)
            return true

        return false
    }

    fun onViewsClick()
    {
        liCopyText?.setOnClickListener {
            // Copies whatever text the coupon view currently shows; if that view is missing, the
            // nullable text turns into the string "null".
            copyToClipboard(txtCouponCode?.text.toString(),fragmentActivity)
        }

        toolbarBack?.setOnClickListener {
            // Back is forwarded to the hosting activity, so the fragment does not pop itself.
            fragmentActivity.onBackPressed()
        }
    }

    /**
     * The slider adapter reference is dropped when the fragment is destroyed, after
     * isHome is set to true on it.
     */
    override fun onDestroy()
    {
        super.onDestroy()
        sliderAdapter?.isHome = true
        sliderAdapter = null
    }
}
