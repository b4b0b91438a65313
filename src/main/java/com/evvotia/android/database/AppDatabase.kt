/*
 * Defines the app's Room database: a version-3 schema over fourteen entity tables, one shared
 * instance built on first use, and the migrations that bring older database files up to version 3.
 * Callers get the database through invoke, which builds it once through createDatabase, and then
 * reach each table through its abstract DAO accessor, which Room implements. Going from version 1
 * to 2 edits the schema in place, while the paths into version 3 clear the app cache and then drop
 * and recreate every table from the CREATE TABLE strings in the companion, so all stored rows are
 * lost.
 */
package com.evvotia.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evvotia.android.cache.CacheHandler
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
import com.evvotia.android.database.entities.*
import com.evvotia.android.ticket.javautil.JavaFunctions
import java.util.Locale

/**
 * Raising the version makes Room look for a registered migration path from the installed version;
 * each entity listed here needs a matching table afterwards, or Room fails when it opens the
 * database.
 */
@Database(
        entities = [AgeRange::class, ContactUs::class, Quality::class, Settings::class,
            PlanDiscountPromotionEntity::class,TicketPage::class,TicketFiles::class,  Sort::class,
            PlanSetting::class, GenreItem::class, Checksums::class, Plan::class, BannerEntity::class ,
            AdvertiseEntity::class ],
        version = 3
)
abstract class AppDatabase : RoomDatabase() {
    companion object {

        /**
         * These statements are the version-3 table definitions used when tables are recreated;
         * after a migration Room checks the resulting tables against the entity classes, so any
         * column, type, nullability or primary-key change in an entity must be mirrored in the
         * matching string here.
         */
        val CONTACT_US =
                "CREATE TABLE IF NOT EXISTS `contactUs` (`image` TEXT, `buttonName` TEXT, `name` TEXT, `id` INTEGER, `type` TEXT, `value` TEXT, `idContactUsId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val TICKET_FILES = "CREATE TABLE IF NOT EXISTS `ticket_files` " +
                "(`allowedFormats` TEXT, `allowedMaxSize` REAL, `allowedCount` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val TICKET_PAGE = "CREATE TABLE IF NOT EXISTS `ticket_page` (" +
                "`ticketPageTopImage` TEXT, `ticketPageSecondText` TEXT, `ticketPageTimerTitle` TEXT, " +
                "`ticketPageFirstText` TEXT, `ticketPageTimerSubtitle` TEXT, `ticketPageFirstColor` TEXT, " +
                "`ticketPageSecondColor` TEXT, `ticketButtonImage` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val PLAN_SETTING =
                "CREATE TABLE IF NOT EXISTS `planSetting` (`headerTitle` TEXT, `descriptionBody` TEXT, `headerSubtitle` TEXT, `descriptionTitle` TEXT, `couponTitle` TEXT, `couponCode` TEXT, `bannerHeightRelation` REAL, `bannerPlaceholder` INTEGER, `contactUsTitle` TEXT, `contactUsSubtitle` TEXT, `contactUsLink` TEXT, `contactUsImage` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val SETTING =
                "CREATE TABLE IF NOT EXISTS `setting` (`googlePlay` TEXT, `email` TEXT, `youtubeLink` TEXT, `upkeepText` TEXT, `backupTitle` TEXT, `instagramLink` TEXT, `upkeepActive` TEXT, `telegramLink` TEXT, `backupDescription` TEXT, `directLink` TEXT, `instagramPage` TEXT, `aboutUsText` TEXT, `aboutUsHeader` TEXT, `contactUsHeader` TEXT, `setting_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val CHECKSUMS = "CREATE TABLE IF NOT EXISTS `checksums` " +
                "(`ticketPageChecksum` TEXT, `ticketFilesChecksum` TEXT, `settingsChecksum` TEXT, `plansChecksum` TEXT, `genresChecksum` TEXT, `ageRangesChecksum` TEXT, `planSettingsChecksum` TEXT, `contactUsChecksum` TEXT, `sortsChecksum` TEXT, `streamQualitiesChecksum` TEXT, `planBannersChecksum` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val PLANS =
                "CREATE TABLE IF NOT EXISTS `plans` " +
                        "(`id` INTEGER NOT NULL, `planTitle` TEXT, `planSubtitle` TEXT, `planImage` TEXT, `planDiscountIcon` TEXT, `planDiscountText` TEXT, `planTimespanTitle` TEXT, `planOldPrice` TEXT, `planPrice` TEXT, `planBtnText` TEXT, `invoiceTitle` TEXT, `invoiceSubtitle` TEXT, `discountInvoiceTitleTotal` TEXT, `invoiceTotalPrice` TEXT, `invoiceTotalOldPrice` TEXT, `planPriceColor` TEXT, `planBtnColor` TEXT, `planBtnTextColor` TEXT, `planBackgroundColor` TEXT, `planDiscountColor` TEXT, `planOldPriceColor` TEXT, `invoiceMonthTitle` TEXT, `invoiceUnitTitle` TEXT, `invoiceMonthlyOldPrice` TEXT, `invoiceMonthlyPrice` TEXT, `invoicePriceFinalTitle` TEXT, `planUnitTitle` TEXT, `plan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val AGES =
                "CREATE TABLE IF NOT EXISTS `ages` (`id` INTEGER, `title` TEXT, `minAge` TEXT, `resultCount` INTEGER, `ageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val GENRE =
                "CREATE TABLE IF NOT EXISTS `genre` (`color` TEXT, `id` INTEGER, `title` TEXT, `resultCount` INTEGER, `genre_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val QUALITIES = "CREATE TABLE IF NOT EXISTS `qualities` " +
                "(`title` TEXT, `quality` TEXT, `description` TEXT, `id` INTEGER, `quality_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val SORTS = "CREATE TABLE IF NOT EXISTS `sorts` (`id` INTEGER, `title` TEXT, `value` TEXT, `sort_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val BANNERS = "CREATE TABLE IF NOT EXISTS `banners` " +
                "(`image` TEXT, `action` TEXT, `expire` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val PLAN_DISCOUNT_PROMOTION = "CREATE TABLE IF NOT EXISTS `plan_discount_promotion` " +
                "(`text` TEXT, `icon` TEXT, `coupon` TEXT, `buy_button_title` TEXT, `action` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        val ADVERTISE = "CREATE TABLE IF NOT EXISTS `advertise` " +
                "(`video_url` TEXT, `action` TEXT, `description` TEXT, `buttonText` TEXT, `advertise_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        @Volatile
        private var instance: AppDatabase? = null
        /**
         * Private monitor for the second check in invoke, so only one thread at a time can build
         * the database.
         */
        private val LOCK = Any()
        /**
         * Moves a version-1 file to version 2 in place: adds the two ticket tables and three new
         * columns, keeping the existing rows.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE ticket_files (id INTEGER PRIMARY KEY NOT NULL," +
                        "allowedMaxSize REAL DEFAULT null, allowedFormats TEXT," +
                        "allowedCount INTEGER DEFAULT null)")

                database.execSQL("CREATE TABLE ticket_page (id INTEGER PRIMARY KEY NOT NULL , " +
                        "ticketPageTopImage TEXT," +
                        "ticketPageSecondText TEXT," +
                        "ticketPageTimerTitle TEXT," +
                        "ticketPageFirstText TEXT," +
                        "ticketPageTimerSubtitle TEXT," +
                        "ticketPageFirstColor TEXT," +
                        "ticketPageSecondColor TEXT," +
                        "ticketButtonImage TEXT)")
                // Rows already in checksums and setting get an empty string in each new column,
                // not null.
                database.execSQL("ALTER TABLE checksums ADD COLUMN ticketPageChecksum TEXT  DEFAULT ''")
                database.execSQL("ALTER TABLE checksums ADD COLUMN ticketFilesChecksum TEXT  DEFAULT ''")
                database.execSQL("ALTER TABLE setting ADD COLUMN email TEXT  DEFAULT ''")
            }
        }

        /**
         * Version 3 is reached by rebuilding rather than altering: both this and the direct 1→3
         * step wipe the cache and every table, so whatever was stored has to be fetched again.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                dropAllTablesAndCreate(database)
            }
        }

        val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                dropAllTablesAndCreate(database)
            }
        }


        /**
         * Double-checked lazy creation: once the instance exists, the first read returns it
         * without locking; inside the lock the check is repeated, so two threads arriving together
         * build only one database. AppDatabase(context) calls this.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: createDatabase(context).also { instance = it }
        }

        // Clears the cache, then drops every table and recreates it with its latest schema
        private fun dropAllTablesAndCreate(sqLiteDatabase: SupportSQLiteDatabase) {
            CacheHandler.deleteCache()
            recreateTables(sqLiteDatabase, CONTACT_US, TICKET_FILES, TICKET_PAGE,
                    PLAN_SETTING, SETTING, CHECKSUMS,
                    PLANS, AGES, GENRE, QUALITIES,
                   SORTS, BANNERS, PLAN_DISCOUNT_PROMOTION, ADVERTISE)
        }

        /**
         * Runs createTable once per statement, in the order given; each statement's table is
         * dropped and recreated before the next one is handled.
         */
        fun recreateTables(sqLiteDatabase: SupportSQLiteDatabase, vararg tableCreateQuery: String) {
            tableCreateQuery.forEach {
                createTable(sqLiteDatabase, it)
            }
        }

        fun createTable(
                sqLiteDatabase: SupportSQLiteDatabase,
                sqlQuery: String
        ) {
            // The drop comes first so that a table left from an older schema is replaced, not kept
            // by the IF NOT EXISTS clause of the statement that follows.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `${getTableNameFromSqlCreateTableQuery(sqlQuery)}`")
            sqLiteDatabase.execSQL(sqlQuery)
        }

        fun getTableNameFromSqlCreateTableQuery(
                sqlQuery: String
        ): String {
            // Matching runs on the lowercased query, so the marker is lowercase too; for
            // CONTACT_US the part between the markers is contactus, which still drops contactUs
            // because SQLite compares table names without regard to case.
            val commandLookAfter = "if not exists `"
            val closingBacktick = "`"
            return JavaFunctions.getStringBetweenTwoChars(sqlQuery.lowercase(Locale.getDefault()), commandLookAfter, closingBacktick)
        }

        /**
         * Builds from the application context so the database does not keep an Activity alive; the
         * file is named evvoTia.database, and main-thread queries are allowed, so DAO calls can
         * run on the UI thread without Room throwing.
         */
        fun createDatabase(context: Context) =
                Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "evvoTia.database"
                )
                        .addMigrations(MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3)
                        .allowMainThreadQueries()
                        .build()
    }

    /**
     * Room generates the implementation of each DAO accessor below, backed by this database
     * instance.
     */
    abstract fun contactUsDao(): ContactUsDao

    abstract fun qualitiesDao(): QualitiesDao

    abstract fun planDiscountDao(): PlanDiscountDao

    abstract fun settingDao(): SettingDao

    abstract fun planSettingDao(): PlanSettingDao

    abstract fun checksumDao(): ChecksumDao

    abstract fun plansDao(): PlansDao

    abstract fun ageRangeDao(): AgeRangeDao

    abstract fun genreDao(): GenreDao

    abstract fun sortsDao(): SortsDao

    abstract fun bannersDao(): BannersDao

    abstract fun ticketPageDao(): TicketPageDao

    abstract fun ticketFilesDao(): TicketFilesDao

    abstract fun advertiseDao() : AdvertiseDao

}
