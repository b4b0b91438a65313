/*
 * Shows a list of plans in a RecyclerView, picking one of two row layouts by whether a plan has an
 * image. getItemViewType chooses the type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the shared text, colour, discount and price views through
 * setBaseData. Only image rows then load the plan image. The plans list is shared state:
 * getItemCount, getItemViewType and onBindViewHolder all index it, and setupRecyclerData swaps it
 * and redraws every row.
 */
package com.evvotia.android.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evvotia.android.R
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.OnItemClickListener
import com.evvotia.android.util.responsivePlanImageWidth
import com.evvotia.android.util.setTrimForString
import com.evvotia.android.util.setViewColor

/**
 * The context is used only to size the plan image when binding an image row.
 */
class PlansAdapter(
    var plans: List<Plan>,
    var context: Context,
    val onItemClickListener: OnItemClickListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both layouts must contain every view id BaseViewHolder looks up, since its non-null
        // properties fail at creation if an id is missing.
        return when (viewType) {
            WITHOUT_IMAGE_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.plan_whitout_image_item, parent, false)
                BaseViewHolder(view)
            }
            WITH_IMAGE_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.plan_with_image_item, parent, false)
                WithImageViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.plan_with_image_item, parent, false)
                WithImageViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val plan = plans[position]
        // This cast holds for both types because WithImageViewHolder extends BaseViewHolder; the
        // second cast is reached only for rows created as image holders.
        val base = holder as BaseViewHolder
        setBaseData(base, plan)
        if (base.itemViewType == WITH_IMAGE_TYPE) {
            val withImage = holder as WithImageViewHolder
            setPlanImage(withImage, plan)
        }
    }

    /**
     * The discount-visibility and price steps share one discount test, so the group made visible
     * is the one whose texts get filled.
     */
    fun setBaseData(holder: BaseViewHolder, plan: Plan?) {
        setPlanTexts(holder, plan)
        setPlanDiscountImage(holder, plan)
        setPlanViewsColor(holder, plan)
        setDiscountViewsVisibility(holder, plan)
        setPrices(holder, plan)
        setViewsOnClick(holder, plan)
    }

    fun setPlanTexts(holder: BaseViewHolder, plan: Plan?) {
        holder.txtPlanTitle.text = plan?.planTitle
        holder.txtPlanSubtitle.text = plan?.planSubtitle
        holder.txtDiscountPercent.text = plan?.planDiscountText
        holder.txtTimeSpanTitle.text = plan?.planTimespanTitle
        holder.txtPaymentButton.text = plan?.planBtnText
    }

    fun setPlanDiscountImage(holder: BaseViewHolder, plan: Plan?) {
        holder.imgDiscount.load(plan?.planDiscountIcon)
    }

    fun setPlanImage(holder: WithImageViewHolder, plan: Plan?) {
        // The width is applied before the load starts, so the image is drawn at the adjusted size.
        responsivePlanImageWidth(holder.imgPlan, context)
        holder.imgPlan.load(plan?.planImage) {
            crossfade(true)
        }
    }

    fun setPlanViewsColor(holder: BaseViewHolder, plan: Plan?) {
        holder.txtDiscountPercent.setTextColor(plan?.planBtnColor.setViewColor())
        holder.crdPaymentButton.setCardBackgroundColor(plan?.planBtnColor.setViewColor())
        holder.txtPaymentButton.setTextColor(plan?.planBtnTextColor.setViewColor())
        holder.txtPrice.setTextColor(plan?.planPriceColor.setViewColor())
        holder.txtPriceUnit.setTextColor(plan?.planPriceColor.setViewColor())
        holder.vStrikeThroughSpan.setCardBackgroundColor(plan?.planPriceColor.setViewColor())
    }

    /**
     * Exactly one of the two groups is shown for a row: the discount values when the plan has a
     * discount, the plain price frame otherwise.
     */
    private fun setDiscountViewsVisibility(holder: BaseViewHolder, plan: Plan?) {
        val isVisible = plan.hasPlanDiscount()
        holder.liDiscountValues.visibilityState(isVisible, false)
        holder.frmWithoutDiscount.visibilityState(!isVisible, false)
    }

    private fun setPrices(holder: BaseViewHolder, plan: Plan?) {
        if (plan.hasPlanDiscount())
            setPricesWhenPlanHasDiscount(holder, plan) else setPricesWithoutDiscount(holder, plan)
    }

    /**
     * Both an empty and a null discount text mean no discount. For a null plan,
     * this?.planDiscountText is null, so the second check is false and the result is false; "20%"
     * gives true.
     */
    private fun Plan?.hasPlanDiscount(): Boolean =
        this?.planDiscountText != "" && this?.planDiscountText != null

    /**
     * The old and current prices share planUnitTitle as their unit.
     */
    private fun setPricesWhenPlanHasDiscount(holder: BaseViewHolder?, plan: Plan?) {
        if (holder != null) {
            holder.txtOldPrice.text = plan?.planOldPrice.setTrimForString()
        }
        if (holder != null) {
            holder.txtPrice.text = plan?.planPrice.setTrimForString()
        }
        if (holder != null) {
            holder.txtOldPriceUnit.text = plan?.planUnitTitle.setTrimForString()
        }
        if (holder != null) {
            holder.txtPriceUnit.text = plan?.planUnitTitle.setTrimForString()
        }
    }

    private fun setPricesWithoutDiscount(holder: BaseViewHolder?, plan: Plan?) {
        if (holder != null) {
            holder.txtTimeSpanWithoutDiscountPrice.text = plan?.planTimespanTitle.setTrimForString()
        }
        if (holder != null) {
            holder.txtWithoutDiscount.text = plan?.planPrice.setTrimForString()
        }
        if (holder != null) {
            holder.txtWithoutDiscountUnit.text = plan?.planUnitTitle.setTrimForString()
        }
    }

    private fun setViewsOnClick(holder: BaseViewHolder?, plan: Plan?) {
        // The listener is set again on every bind and captures the plan bound now, so a recycled
        // row reports its current plan and not the one it showed before.
        holder?.itemView?.setOnClickListener {
            onItemClickListener.onItemClick(plan)
        }
    }

    override fun getItemCount(): Int = plans.size

    /**
     * The whole list is replaced, and every row is rebound and its view type re-evaluated. The
     * lint suppression covers the full refresh, which is used instead of finer change
     * notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupRecyclerData(plans: List<Plan>) {
        this.plans = plans
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // This is true only when planImage is null, so any non-null value, even an empty one,
        // selects the image layout.
        return if (plans[position].planImage.equals(null)) {
            WITHOUT_IMAGE_TYPE
        } else {
            WITH_IMAGE_TYPE
        }
    }

    /**
     * Views are looked up once when the holder is created and reused for every later bind.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgDiscount: ImageView = itemView.findViewById(R.id.img_discount)
        var txtPlanTitle: TextView = itemView.findViewById(R.id.txt_planTitle)
        var txtPlanSubtitle: TextView = itemView.findViewById(R.id.txt_planSubtitle)
        var txtPriceUnit: TextView = itemView.findViewById(R.id.txt_priceUnit)
        var txtTimeSpanTitle: TextView = itemView.findViewById(R.id.txt_timeSpanTitle)
        var txtTimeSpanWithoutDiscountPrice: TextView =
            itemView.findViewById(R.id.txt_timeSpanWithoutDiscountPrice)
        var txtDiscountPercent: TextView = itemView.findViewById(R.id.txt_discountPercent)
        var txtPaymentButton: TextView = itemView.findViewById(R.id.txt_paymentButton)
        var txtWithoutDiscount: TextView = itemView.findViewById(R.id.txt_withoutDiscount)
        var txtWithoutDiscountUnit: TextView = itemView.findViewById(R.id.txt_withoutDiscountUnit)
        var txtOldPrice: TextView = itemView.findViewById(R.id.txt_oldPrice)
        var txtPrice: TextView = itemView.findViewById(R.id.txt_price)
        var txtOldPriceUnit: TextView = itemView.findViewById(R.id.txt_oldPriceUnit)
        var crdPaymentButton: CardView = itemView.findViewById(R.id.crd_paymentButton)
        var vStrikeThroughSpan: CardView = itemView.findViewById(R.id.v_strikeThroughSpan)
        var liDiscountValues: LinearLayout = itemView.findViewById(R.id.li_discountValues)
        var frmWithoutDiscount: FrameLayout = itemView.findViewById(R.id.frm_withoutDiscount)
    }

    /**
     * This holder inherits all base views, so setBaseData fills it like a plain row, and the image
     * layout must also provide img_plan.
     */
    class WithImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var imgPlan: ImageView = itemView.findViewById(R.id.img_plan)

    }

    companion object {
        /**
         * These are the only values getItemViewType returns, and onCreateViewHolder and
         * onBindViewHolder compare against them.
         */
        const val WITHOUT_IMAGE_TYPE = 1
        const val WITH_IMAGE_TYPE = 2
    }
}
