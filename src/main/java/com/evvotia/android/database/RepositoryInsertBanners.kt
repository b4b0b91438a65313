/*
 * Maps each banner from the model into a BannerEntity, turning its action and expire values into
 * JSON text when present and leaving them null otherwise, then hands the whole list to bannersDao
 * in a single insert call.
 */
package com.evvotia.android.database

import com.evvotia.android.database.entities.BannerEntity
import com.evvotia.android.model.Banner
import com.evvotia.android.util.convertObjectToJson

suspend fun Repository.insertBannersList(banners: List<Banner>) {
    val bannerEntities = mutableListOf<BannerEntity>()
    banners.forEach { banner ->
        bannerEntities.add(
                BannerEntity(
                        image = banner.image,
                        action = banner.action?.let { convertObjectToJson(banner.action) },
                        expire = banner.expire?.let { convertObjectToJson(banner.expire) }
                )
        )
    }
    bannersDao.insertBanners(bannerEntities)
}
