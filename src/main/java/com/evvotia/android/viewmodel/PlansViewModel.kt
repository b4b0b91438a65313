/*
 * Reads plan banners and the plan discount promotion from the local repository. It converts the
 * stored entities, whose expire and action fields hold JSON strings, into model objects published
 * through LiveData.
 */
package com.evvotia.android.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.evvotia.android.database.entities.BannerEntity
import com.evvotia.android.database.entities.PlanDiscountPromotionEntity
import com.evvotia.android.model.Action
import com.evvotia.android.model.Banner
import com.evvotia.android.model.Expire
import com.evvotia.android.model.PlanDiscountPromotion
import com.evvotia.android.util.convertJsonToObject
import com.evvotia.android.util.getRepository

import java.util.ArrayList

class PlansViewModel{

    lateinit var context:Context
    var planBannersMutableLiveData = MutableLiveData<List<Banner>>()
    var planDiscountMutableLiveData = MutableLiveData<PlanDiscountPromotion?>()

    fun getPlanBannersFromDb(){
        // Setting value directly means this must be called on the main thread.
        planBannersMutableLiveData.value = convertBannerEntitiesToBanners(getRepository().getBannerEntities())
    }

    /**
     * Keeps one Banner per input item, so the output has the same size as the input. A null entity
     * yields a Banner whose fields are all null rather than being skipped.
     */
    fun convertBannerEntitiesToBanners(bannerEntities: List<BannerEntity?>):ArrayList<Banner>{
        var banners = ArrayList<Banner>()
        bannerEntities.forEach {
            banners.add(Banner(
                it?.image,
                if(it?.expire == null) null else convertJsonToObject(it.expire!!, Expire::class.java),
                it?.action?.let { action -> convertJsonToObject(action, Action::class.java) }
            ))
        }
        return banners
    }

    fun getPlanDiscountFromDb(){
        planDiscountMutableLiveData.value = getRepository().getPlanDiscount()?.let { convertPlanDiscountEntityToPlanDiscountPromotion(it) }
    }

    /**
     * A promotion without text is treated as absent and yields null, the same value that is posted
     * when the repository has no discount row.
     */
    fun convertPlanDiscountEntityToPlanDiscountPromotion(planDiscountPromotionEntity: PlanDiscountPromotionEntity):PlanDiscountPromotion?{
        return with(planDiscountPromotionEntity) {
            if(text == null) null
            else PlanDiscountPromotion(
                text,
                icon,
                coupon,
                this.buyButtonTitle,
                action = if(this.action == null) null else convertJsonToObject(this.action!!, Action::class.java)
            )
        }
    }
}
