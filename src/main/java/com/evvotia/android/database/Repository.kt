/*
 * Gives the app one entry point for reading and replacing locally stored reference data, wrapping
 * one DAO from AppDatabase per table. Inserts, deletes and checksum updates are each launched in a
 * new coroutine on the Main dispatcher, and the Job is returned at once. Reads call the DAO
 * directly on the caller's thread. The advertise methods are the exception: they write
 * synchronously and return no Job. A separate checksum record holds per-table values that are
 * changed through their own update methods.
 */
package com.evvotia.android.database

import androidx.lifecycle.LiveData
import com.evvotia.android.database.dao.AdvertiseDao
import com.evvotia.android.database.dao.AgeRangeDao
import com.evvotia.android.database.dao.BannersDao
import com.evvotia.android.database.dao.ChecksumDao
import com.evvotia.android.database.dao.ContactUsDao
import com.evvotia.android.database.dao.GenreDao
import com.evvotia.android.database.dao.PlanDiscountDao
import com.evvotia.android.database.dao.PlanSettingDao
import com.evvotia.android.database.dao.PlansDao
import com.evvotia.android.database.dao.QualitiesDao
import com.evvotia.android.database.dao.SettingDao
import com.evvotia.android.database.dao.SortsDao
import com.evvotia.android.database.dao.TicketFilesDao
import com.evvotia.android.database.dao.TicketPageDao
import com.evvotia.android.database.entities.AdvertiseEntity
import com.evvotia.android.database.entities.AgeRange
import com.evvotia.android.database.entities.BannerEntity
import com.evvotia.android.database.entities.Checksums
import com.evvotia.android.database.entities.ContactUs
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.database.entities.PlanDiscountPromotionEntity
import com.evvotia.android.database.entities.PlanSetting
import com.evvotia.android.database.entities.Quality
import com.evvotia.android.database.entities.Settings
import com.evvotia.android.database.entities.Sort
import com.evvotia.android.database.entities.TicketFiles
import com.evvotia.android.database.entities.TicketPage
import com.evvotia.android.model.Advertise
import com.evvotia.android.model.Banner
import com.evvotia.android.model.PlanDiscountPromotion
import com.evvotia.android.util.convertObjectToJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each DAO field is taken from appDatabase once, when its initializer runs during construction, so
 * every method below reuses the same DAO instance for the life of this repository.
 */
class Repository(val appDatabase: AppDatabase) {
    //Contact us
    private val contactUsDao: ContactUsDao = appDatabase.contactUsDao()

    /**
     * Each CoroutineScope(Dispatchers.Main) here is new and held nowhere, so the launched write
     * can be cancelled only through the returned Job. A caller that must see the new rows, for
     * example by calling getContactUs right after, has to join that Job first.
     */
    fun insertContactUsList(contactUsList: List<ContactUs>) =
        CoroutineScope(Dispatchers.Main).launch {
            contactUsDao.insertContactUs(contactUsList)
        }

    //Ticket Page
    private val ticketPageDao: TicketPageDao = appDatabase.ticketPageDao()

    fun insertTicketPage(ticketPage: TicketPage) = CoroutineScope(Dispatchers.Main).launch {
        ticketPageDao.insertTicketPage(ticketPage)
    }


    //Ticket Files
    private val ticketFilesDao: TicketFilesDao = appDatabase.ticketFilesDao()

    fun insertTicketFiles(ticketFiles: TicketFiles) = CoroutineScope(Dispatchers.Main).launch {
        ticketFilesDao.insertTicketFiles(ticketFiles)
    }

    /**
     * Paired with insertContactUsList to refresh the table. The delete and the insert are separate
     * coroutines, so join this Job before inserting if the delete must be finished first.
     */
    fun deleteContactUsList() = CoroutineScope(Dispatchers.Main).launch {
        contactUsDao.deleteAll()
    }

    fun deleteTicketPage() = CoroutineScope(Dispatchers.Main).launch {
        ticketPageDao.deleteAll()
    }

    fun deleteTicketFiles() = CoroutineScope(Dispatchers.Main).launch {
        ticketFilesDao.deleteAll()
    }

    /**
     * Runs with no coroutine and returns a snapshot, which reflects only writes whose Jobs have
     * already completed.
     */
    fun getContactUs(): List<ContactUs> {
        return contactUsDao.getContactUs()
    }


    /**
     * An empty table gives null.
     */
    fun getTicketPage(): TicketPage? {
        return ticketPageDao.getTicketPage()
    }

    /**
     * Nullable like getTicketPage, so callers must handle the case where no ticket files row
     * exists.
     */
    fun getTicketFiles(): TicketFiles? {
        return ticketFilesDao.getTicketFiles()
    }

    //Setting Dao
    private val settingDao: SettingDao = appDatabase.settingDao()

    fun insertSetting(setting: Settings) = CoroutineScope(Dispatchers.Main).launch {
        settingDao.insertSetting(setting)
    }


    fun deleteSetting() = CoroutineScope(Dispatchers.Main).launch {
        settingDao.deleteSetting()
    }

    /**
     * Null means no settings row is stored, for example once a deleteSetting Job has completed.
     */
    fun getSetting(): Settings? {
        return settingDao.getSetting()
    }


    //Plan Setting Dao
    private val planSettingDao: PlanSettingDao = appDatabase.planSettingDao()

    fun insertPlanSetting(planSetting: PlanSetting) = CoroutineScope(Dispatchers.Main).launch {
        planSettingDao.insertPlanSetting(planSetting)
    }


    fun deletePlansSetting() = CoroutineScope(Dispatchers.Main).launch {
        planSettingDao.deletePlanSetting()
    }

    /**
     * Same single-row, nullable read pattern as getSetting.
     */
    fun getPlanSetting(): PlanSetting? {
        return planSettingDao.getPlanSetting()
    }

    //Plans Dao
    private val plansDao: PlansDao = appDatabase.plansDao()
    /**
     * Plans follow the same replace pattern as the other tables: deletePlans, then insertPlans,
     * joining between the two when order matters.
     */
    fun insertPlans(plans: List<Plan>) = CoroutineScope(Dispatchers.Main).launch {
        plansDao.insertPlans(plans)
    }


    fun deletePlans() = CoroutineScope(Dispatchers.Main).launch {
        plansDao.deleteAll()
    }

    /**
     * A plain List snapshot, read on the caller's thread.
     */
    fun getPlans(): List<Plan> {
        return plansDao.getPlans()
    }

    //Ranges
    private val ageRangeDao: AgeRangeDao = appDatabase.ageRangeDao()
    fun insertAgeRanges(ageRanges: List<AgeRange>) = CoroutineScope(Dispatchers.Main).launch {
        ageRangeDao.insertAgeRanges(ageRanges)
    }

    fun deleteAgeRanges() = CoroutineScope(Dispatchers.Main).launch {
        ageRangeDao.deleteAll()
    }

    /**
     * Age ranges, genres and sorts come back as LiveData, so callers observe them instead of
     * reading once. Plans, qualities and the other getters return snapshots.
     */
    fun getAgeRanges(): LiveData<List<AgeRange>> {
        return ageRangeDao.getAgeRanges()
    }

    //Genre
    private val genreDao: GenreDao = appDatabase.genreDao()
    fun insertGenres(genres: List<GenreItem>) = CoroutineScope(Dispatchers.Main).launch {
        genreDao.insertGenres(genres)
    }

    fun deleteGenres() = CoroutineScope(Dispatchers.Main).launch {
        genreDao.deleteAll()
    }

    fun getGenres(): LiveData<List<GenreItem>> {
        return genreDao.getGenres()
    }

    //Qualities
    private val qualitiesDao: QualitiesDao = appDatabase.qualitiesDao()
    /**
     * The checksum for this table is updated through updatePlayQualitiesChecksum, not a method
     * named after qualities.
     */
    fun insertQualities(qualities: List<Quality>) = CoroutineScope(Dispatchers.Main).launch {
        qualitiesDao.insertQualities(qualities)
    }

    fun deleteQualities() = CoroutineScope(Dispatchers.Main).launch {
        qualitiesDao.deleteAll()
    }

    /**
     * Unlike its genre and sort neighbours, this returns a snapshot List rather than LiveData.
     */
    fun getQualities(): List<Quality> {
        return qualitiesDao.getQualities()
    }


    //Sorts
    private val sortsDao: SortsDao = appDatabase.sortsDao()
    fun insertSorts(sorts: List<Sort>) = CoroutineScope(Dispatchers.Main).launch {
        sortsDao.insertSorts(sorts)
    }

    fun deleteSorts() = CoroutineScope(Dispatchers.Main).launch {
        sortsDao.deleteAll()
    }

    fun getSorts(): LiveData<List<Sort>> {
        return sortsDao.getSorts()
    }


    //checksums
    private val checksumDao: ChecksumDao = appDatabase.checksumDao()

    /**
     * getChecksum reads this record back as a single nullable value. The update methods below each
     * change one of its values.
     */
    fun insertChecksum(checksum: Checksums) = CoroutineScope(Dispatchers.Main).launch {
        checksumDao.insertChecksum(checksum)
    }

    fun getChecksum(): Checksums? {
        return checksumDao.getChecksum()
    }

    /**
     * Removes the whole checksum record, not just one table's value.
     */
    fun deleteChecksum() = CoroutineScope(Dispatchers.Main).launch {
        checksumDao.delete()
    }


    /**
     * Each update changes only its own table's checksum and runs as an independent launch. Two
     * updates started back to back are not ordered relative to the data writes they describe
     * unless the caller joins the Jobs.
     */
    fun updateContactUsChecksum(contactUsChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateContactUsChecksum(contactUsChecksum)
        }

    fun updateTicketFilesChecksum(ticketFilesChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateTicketFilesChecksum(ticketFilesChecksum)
        }

    fun updateSettingChecksum(settingsChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateSettingChecksum(settingsChecksum)
        }

    fun updatePlanSettingChecksum(planSettingsChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updatePlanSettingChecksum(planSettingsChecksum)
        }

    fun updatePlansChecksum(plansChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updatePlansChecksum(plansChecksum)
        }

    fun updateGenresChecksum(genresChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateGenresChecksum(genresChecksum)
        }

    fun updateAgeRangeChecksum(ageRangesChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateAgeRangeChecksum(ageRangesChecksum)
        }


    /**
     * Pairs with the qualities table (insertQualities and getQualities).
     */
    fun updatePlayQualitiesChecksum(playQualitiesChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updatePlayQualitiesChecksum(playQualitiesChecksum)
        }

    fun updateSortsChecksum(sortsChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateSortsChecksum(sortsChecksum)
        }


    /**
     * These two fields are internal rather than private, so code elsewhere in the module can reach
     * the banner and discount rows directly.
     */
    internal val bannersDao: BannersDao = appDatabase.bannersDao()
    internal val planDiscountDao: PlanDiscountDao = appDatabase.planDiscountDao()

    fun deleteBanners() = CoroutineScope(Dispatchers.Main).launch {
        bannersDao.deleteAll()
    }

    /**
     * The checksum for the banners table, which is replaced through deleteBanners and
     * insertBanners.
     */
    fun updateBannersChecksum(planBannersChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateBannersChecksum(planBannersChecksum)
        }

    /**
     * Placed apart from the other checksum updates but works the same way, changing only the
     * ticket page value.
     */
    fun updateTicketPageChecksum(ticketPageChecksum: String) =
        CoroutineScope(Dispatchers.Main).launch {
            checksumDao.updateTicketPageChecksum(ticketPageChecksum)
        }

    /**
     * Returns stored BannerEntity rows, whereas insertBanners takes Banner models.
     */
    fun getBannerEntities(): List<BannerEntity> {
        return bannersDao.getBannerEntities()
    }

    fun deletePlanDiscount() = CoroutineScope(Dispatchers.Main).launch {
        planDiscountDao.deleteAll()
    }

    fun insertPlanDiscount(planDiscountPromotion: PlanDiscountPromotion?) =
        CoroutineScope(Dispatchers.Main).launch {
            // A null promotion launches a Job that writes nothing.
            planDiscountPromotion?.let { insertPlanDiscountPromotion(it) }
        }

    /**
     * Returns the stored entity, not the PlanDiscountPromotion model that insertPlanDiscount
     * accepts. It is null when nothing is stored.
     */
    fun getPlanDiscount(): PlanDiscountPromotionEntity? {
        return planDiscountDao.getPlanDiscountPromotion()
    }

    fun insertBanners(banners: List<Banner>) = CoroutineScope(Dispatchers.Main).launch {
        // The banner rows are built outside this class. An empty list is still passed to the DAO.
        insertBannersList(banners)
    }


    private val advertiseDao: AdvertiseDao = appDatabase.advertiseDao()

    /**
     * Unlike the other writes, this runs on the caller's thread and returns nothing, so there is
     * no Job to join and the rows are stored once it returns.
     */
    fun insertAdvertises(advertises: List<Advertise>) {
        val list = arrayListOf<AdvertiseEntity>()
        advertises.forEach {
            // Each Advertise becomes one entity, in input order. The second argument is passed by
            // position, so it fills AdvertiseEntity's second constructor parameter with the output
            // of convertObjectToJson for the action; a null action stays null.
            list.add(
                AdvertiseEntity(
                    videoUrl = it.videoUrl,
                    it.action?.let { action -> convertObjectToJson(action) },
                    description = it.description,
                    buttonText = it.buttonText
                )
            )
        }
        // A single DAO call for the whole list; an empty input still reaches the DAO as an empty
        // list.
        advertiseDao.insertAdvertises(list)
    }

    /**
     * Also synchronous, like insertAdvertises, and runs on the caller's thread.
     */
    fun deleteAdvertises()= advertiseDao.deleteAdvertises()

    /**
     * Entities come back with the action in its converted form; turning it back into an object is
     * up to the caller.
     */
    fun getAdvertises(): List<AdvertiseEntity> {
        return advertiseDao.getAdvertises()
    }

}
