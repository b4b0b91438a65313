/*
 * Backs AppDatabase with a fourteen-table SQLite schema and hands out one lazily built DAO per
 * table. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates
 * those tables, then asks the builder's factory for the platform helper that owns the database
 * file. createInvalidationTracker names the same fourteen tables, so observed queries over them
 * learn of committed writes. clearAllTables empties every table in one transaction and then
 * compacts the file. Each DAO getter caches its instance in a volatile field and locks on this
 * database on the first call, so every caller shares one DAO per table.
 */
package com.evvotia.android.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evvotia.android.database.dao.AdvertiseDao;
import com.evvotia.android.database.dao.AdvertiseDao_Impl;
import com.evvotia.android.database.dao.AgeRangeDao;
import com.evvotia.android.database.dao.AgeRangeDao_Impl;
import com.evvotia.android.database.dao.BannersDao;
import com.evvotia.android.database.dao.BannersDao_Impl;
import com.evvotia.android.database.dao.ChecksumDao;
import com.evvotia.android.database.dao.ChecksumDao_Impl;
import com.evvotia.android.database.dao.ContactUsDao;
import com.evvotia.android.database.dao.ContactUsDao_Impl;
import com.evvotia.android.database.dao.GenreDao;
import com.evvotia.android.database.dao.GenreDao_Impl;
import com.evvotia.android.database.dao.PlanDiscountDao;
import com.evvotia.android.database.dao.PlanDiscountDao_Impl;
import com.evvotia.android.database.dao.PlanSettingDao;
import com.evvotia.android.database.dao.PlanSettingDao_Impl;
import com.evvotia.android.database.dao.PlansDao;
import com.evvotia.android.database.dao.PlansDao_Impl;
import com.evvotia.android.database.dao.QualitiesDao;
import com.evvotia.android.database.dao.QualitiesDao_Impl;
import com.evvotia.android.database.dao.SettingDao;
import com.evvotia.android.database.dao.SettingDao_Impl;
import com.evvotia.android.database.dao.SortsDao;
import com.evvotia.android.database.dao.SortsDao_Impl;
import com.evvotia.android.database.dao.TicketFilesDao;
import com.evvotia.android.database.dao.TicketFilesDao_Impl;
import com.evvotia.android.database.dao.TicketPageDao;
import com.evvotia.android.database.dao.TicketPageDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO for contactUsDao(), null until its first call. It is volatile so the unlocked
  // fast-path read in the getter sees a DAO that another thread has fully constructed and
  // published.
  private volatile ContactUsDao _contactUsDao;

  // Cached DAO for qualitiesDao(). It is set once inside the synchronized block and never reset,
  // so it lives as long as this database object.
  private volatile QualitiesDao _qualitiesDao;

  // Cached DAO for planDiscountDao(). It is null until the first call and shared by every later
  // caller.
  private volatile PlanDiscountDao _planDiscountDao;

  // Cached DAO for settingDao(). Like the other caches it is written only while holding this
  // database's monitor.
  private volatile SettingDao _settingDao;

  // Cached DAO for planSettingDao(). It is null until the first call, after which the getter
  // returns it without locking.
  private volatile PlanSettingDao _planSettingDao;

  // Cached DAO for checksumDao(). It is volatile for the same double-checked publication as the
  // other DAO fields.
  private volatile ChecksumDao _checksumDao;

  // Cached DAO for plansDao(). It is built once from this database and then returned on every
  // call.
  private volatile PlansDao _plansDao;

  // Cached DAO for ageRangeDao(). It is null until the first call and never cleared.
  private volatile AgeRangeDao _ageRangeDao;

  // Cached DAO for genreDao(). It is written only under the lock on this database.
  private volatile GenreDao _genreDao;

  // Cached DAO for sortsDao(). It is null until the first call and then shared.
  private volatile SortsDao _sortsDao;

  // Cached DAO for bannersDao(). It is volatile so the unlocked first read is safe to rely on.
  private volatile BannersDao _bannersDao;

  // Cached DAO for ticketPageDao(). It is built at most once per database instance.
  private volatile TicketPageDao _ticketPageDao;

  // Cached DAO for ticketFilesDao(). It is null until the first call and then returned without
  // locking.
  private volatile TicketFilesDao _ticketFilesDao;

  // Cached DAO for advertiseDao(). It is the last of the fourteen caches, one for each abstract
  // DAO getter overridden below.
  private volatile AdvertiseDao _advertiseDao;

  // RoomDatabase calls this while it initializes from the builder's configuration. The result is
  // the helper through which every DAO query reaches the file. Opening is lazy: the delegate's
  // callbacks run only when a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 3 passed to Delegate is the schema version. RoomOpenHelper compares it with the version
    // stored in the file and chooses between createAllTables, the builder's migrations and a
    // destructive drop. The two strings after the delegate are the identity hash and the legacy
    // hash that RoomOpenHelper checks against room_master_table. They must stay equal to the value
    // inserted in createAllTables, or every open of an existing file fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Called by RoomOpenHelper when the file has no schema yet, and again after dropAllTables
      // during a destructive fallback. IF NOT EXISTS makes a repeated run over existing tables do
      // nothing rather than fail.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The same statements AppDatabase uses when a migration recreates the tables, so a fresh
        // install and an upgraded one end with the same schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ages` (`id` INTEGER, `title` TEXT, `minAge` TEXT, `resultCount` INTEGER, `ageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // As in ages, the server-side id is an ordinary nullable INTEGER, while the key is a
        // separate autoincrement column, here idContactUsId. Two rows may therefore carry the same
        // id or a null id, and only idContactUsId is unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contactUs` (`image` TEXT, `buttonName` TEXT, `name` TEXT, `id` INTEGER, `type` TEXT, `value` TEXT, `idContactUsId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key here is quality_id. The columns title, quality, description and id are all
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qualities` (`title` TEXT, `quality` TEXT, `description` TEXT, `id` INTEGER, `quality_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // This table has a single autoincrement setting_id key and nothing else that limits it to
        // one row. Any rule that only one settings row exists must be kept by the code that writes
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setting` (`googlePlay` TEXT, `email` TEXT, `youtubeLink` TEXT, `upkeepText` TEXT, `backupTitle` TEXT, `instagramLink` TEXT, `upkeepActive` TEXT, `telegramLink` TEXT, `backupDescription` TEXT, `directLink` TEXT, `instagramPage` TEXT, `aboutUsText` TEXT, `aboutUsHeader` TEXT, `contactUsHeader` TEXT, `setting_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unlike the tables above, the primary key column here is named id. It is the
        // autoincrement key, so it is not a free server value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plan_discount_promotion` (`text` TEXT, `icon` TEXT, `coupon` TEXT, `buy_button_title` TEXT, `action` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Colors are stored as TEXT, not INTEGER. Any parsing into color ints happens outside this
        // schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_page` (`ticketPageTopImage` TEXT, `ticketPageSecondText` TEXT, `ticketPageTimerTitle` TEXT, `ticketPageFirstText` TEXT, `ticketPageTimerSubtitle` TEXT, `ticketPageFirstColor` TEXT, `ticketPageSecondColor` TEXT, `ticketButtonImage` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // allowedMaxSize uses REAL affinity, so fractional sizes survive. allowedCount is INTEGER,
        // and both may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_files` (`allowedFormats` TEXT, `allowedMaxSize` REAL, `allowedCount` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key column is spelled sort_Id with a capital I. The validation map below uses the
        // same spelling, and TableInfo compares names exactly as given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sorts` (`id` INTEGER, `title` TEXT, `value` TEXT, `sort_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // bannerHeightRelation is the only REAL column in this table. bannerPlaceholder is stored
        // as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `planSetting` (`headerTitle` TEXT, `descriptionBody` TEXT, `headerSubtitle` TEXT, `descriptionTitle` TEXT, `couponTitle` TEXT, `couponCode` TEXT, `bannerHeightRelation` REAL, `bannerPlaceholder` INTEGER, `contactUsTitle` TEXT, `contactUsSubtitle` TEXT, `contactUsLink` TEXT, `contactUsImage` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key is genre_id. The id column, like those in ages and sorts, is a nullable non-key
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`color` TEXT, `id` INTEGER, `title` TEXT, `resultCount` INTEGER, `genre_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // There is one TEXT column per checksum kind, eleven in all, plus an autoincrement id key.
        // They are all nullable, so a row can be inserted before every checksum is known.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checksums` (`ticketPageChecksum` TEXT, `ticketFilesChecksum` TEXT, `settingsChecksum` TEXT, `plansChecksum` TEXT, `genresChecksum` TEXT, `ageRangesChecksum` TEXT, `planSettingsChecksum` TEXT, `contactUsChecksum` TEXT, `sortsChecksum` TEXT, `streamQualitiesChecksum` TEXT, `planBannersChecksum` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // This is the only table whose plain id column is declared NOT NULL. Inserting a row
        // without an id fails here, while the same insert into ages or genre succeeds. The actual
        // key is plan_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plans` (`id` INTEGER NOT NULL, `planTitle` TEXT, `planSubtitle` TEXT, `planImage` TEXT, `planDiscountIcon` TEXT, `planDiscountText` TEXT, `planTimespanTitle` TEXT, `planOldPrice` TEXT, `planPrice` TEXT, `planBtnText` TEXT, `invoiceTitle` TEXT, `invoiceSubtitle` TEXT, `discountInvoiceTitleTotal` TEXT, `invoiceTotalPrice` TEXT, `invoiceTotalOldPrice` TEXT, `planPriceColor` TEXT, `planBtnColor` TEXT, `planBtnTextColor` TEXT, `planBackgroundColor` TEXT, `planDiscountColor` TEXT, `planOldPriceColor` TEXT, `invoiceMonthTitle` TEXT, `invoiceUnitTitle` TEXT, `invoiceMonthlyOldPrice` TEXT, `invoiceMonthlyPrice` TEXT, `invoicePriceFinalTitle` TEXT, `planUnitTitle` TEXT, `plan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // expire is kept as TEXT, so SQLite compares it as text and applies no date arithmetic of
        // its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`image` TEXT, `action` TEXT, `expire` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key column is advertise_id. video_url and the other three columns are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertise` (`video_url` TEXT, `action` TEXT, `description` TEXT, `buttonText` TEXT, `advertise_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // This bookkeeping table holds the identity hash that RoomOpenHelper reads on every later
        // open to detect a schema that does not match this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets this run after a destructive drop, which leaves room_master_table
        // in place, without a unique-key error. The hash written here must match the first string
        // passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e21d64656a3d173187452d24a20f141')");
      }

      // Used when no migration path exists and the builder allows destructive fallback. Every
      // table listed here loses all its rows, and room_master_table is not dropped. RoomOpenHelper
      // then calls createAllTables to rebuild the tables.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ages`");
        db.execSQL("DROP TABLE IF EXISTS `contactUs`");
        db.execSQL("DROP TABLE IF EXISTS `qualities`");
        db.execSQL("DROP TABLE IF EXISTS `setting`");
        db.execSQL("DROP TABLE IF EXISTS `plan_discount_promotion`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_page`");
        db.execSQL("DROP TABLE IF EXISTS `ticket_files`");
        db.execSQL("DROP TABLE IF EXISTS `sorts`");
        db.execSQL("DROP TABLE IF EXISTS `planSetting`");
        db.execSQL("DROP TABLE IF EXISTS `genre`");
        db.execSQL("DROP TABLE IF EXISTS `checksums`");
        db.execSQL("DROP TABLE IF EXISTS `plans`");
        db.execSQL("DROP TABLE IF EXISTS `banners`");
        db.execSQL("DROP TABLE IF EXISTS `advertise`");
        // The field is copied to a local once, so the null check and the loop use the same list.
        // It may be null, and then no callback is told about the destructive migration.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks see the database after the tables are dropped but before they are
            // recreated.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, right after createAllTables on a brand-new file. It only forwards to the
      // registered callbacks, which may seed data because the tables already exist.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialized and before the callbacks run, so both
        // already find the open database on this RoomDatabase.
        mDatabase = db;
        // Sets up the change-tracking state that the InvalidationTracker from
        // createInvalidationTracker needs. Without this step, observers of the fourteen tables
        // would not be told about writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the builder's migrations. The shadow-table map in createInvalidationTracker is
      // empty, so no FTS table of this schema is involved.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Runs after migrations to confirm the upgraded file matches the entities. Each table is
      // checked in turn and the first mismatch is returned. RoomOpenHelper turns a false result
      // into an exception carrying the Expected/Found message, so a migration that leaves any
      // column wrong stops the database from opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The Column arguments are name, declared type, notNull, primary-key position, default
        // value and origin. Here ageId is (true, 1): not null and the first key column. Every
        // other column is (false, 0), matching the CREATE TABLE statement above. The map capacity
        // 5 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsAgeRange = new HashMap<String, TableInfo.Column>(5);
        _columnsAgeRange.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgeRange.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgeRange.put("minAge", new TableInfo.Column("minAge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgeRange.put("resultCount", new TableInfo.Column("resultCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgeRange.put("ageId", new TableInfo.Column("ageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected foreign keys and indices are both empty. An index added to the entity would
        // have to appear here as well as in the CREATE statements, or every open would fail
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgeRange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgeRange = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgeRange = new TableInfo("ages", _columnsAgeRange, _foreignKeysAgeRange, _indicesAgeRange);
        final TableInfo _existingAgeRange = TableInfo.read(db, "ages");
        // The equality covers column names, type affinity, nullability, key positions, foreign
        // keys and indices. For example, if a migration left minAge as INTEGER, the TEXT
        // expectation would not match and this branch returns.
        if (!_infoAgeRange.equals(_existingAgeRange)) {
          // The message names the table and its entity class, then prints both descriptions, so
          // the failing column can be read from the exception text.
          return new RoomOpenHelper.ValidationResult(false, "ages(com.evvotia.android.database.entities.AgeRange).\n"
                  + " Expected:\n" + _infoAgeRange + "\n"
                  + " Found:\n" + _existingAgeRange);
        }
        // contactUs has seven expected columns. idContactUsId is (true, 1), the sole key, and id
        // stays a nullable non-key column.
        final HashMap<String, TableInfo.Column> _columnsContactUs = new HashMap<String, TableInfo.Column>(7);
        _columnsContactUs.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactUs.put("buttonName", new TableInfo.Column("buttonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactUs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactUs.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactUs.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactUs.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactUs.put("idContactUsId", new TableInfo.Column("idContactUsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactUs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactUs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactUs = new TableInfo("contactUs", _columnsContactUs, _foreignKeysContactUs, _indicesContactUs);
        final TableInfo _existingContactUs = TableInfo.read(db, "contactUs");
        if (!_infoContactUs.equals(_existingContactUs)) {
          return new RoomOpenHelper.ValidationResult(false, "contactUs(com.evvotia.android.database.entities.ContactUs).\n"
                  + " Expected:\n" + _infoContactUs + "\n"
                  + " Found:\n" + _existingContactUs);
        }
        // qualities has five expected columns, and only quality_id is marked not null and as key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsQuality = new HashMap<String, TableInfo.Column>(5);
        _columnsQuality.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("quality", new TableInfo.Column("quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("quality_id", new TableInfo.Column("quality_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuality = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuality = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuality = new TableInfo("qualities", _columnsQuality, _foreignKeysQuality, _indicesQuality);
        final TableInfo _existingQuality = TableInfo.read(db, "qualities");
        if (!_infoQuality.equals(_existingQuality)) {
          return new RoomOpenHelper.ValidationResult(false, "qualities(com.evvotia.android.database.entities.Quality).\n"
                  + " Expected:\n" + _infoQuality + "\n"
                  + " Found:\n" + _existingQuality);
        }
        // setting has fifteen expected columns: fourteen nullable TEXT columns plus setting_id as
        // key. A column added by a migration but missing from this map would still fail the
        // equality check.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(15);
        _columnsSettings.put("googlePlay", new TableInfo.Column("googlePlay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("youtubeLink", new TableInfo.Column("youtubeLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("upkeepText", new TableInfo.Column("upkeepText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("backupTitle", new TableInfo.Column("backupTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("instagramLink", new TableInfo.Column("instagramLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("upkeepActive", new TableInfo.Column("upkeepActive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("telegramLink", new TableInfo.Column("telegramLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("backupDescription", new TableInfo.Column("backupDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("directLink", new TableInfo.Column("directLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("instagramPage", new TableInfo.Column("instagramPage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("aboutUsText", new TableInfo.Column("aboutUsText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("aboutUsHeader", new TableInfo.Column("aboutUsHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("contactUsHeader", new TableInfo.Column("contactUsHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("setting_id", new TableInfo.Column("setting_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("setting", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(db, "setting");
        if (!_infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "setting(com.evvotia.android.database.entities.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // plan_discount_promotion has six columns, with its key named id. The snake_case
        // buy_button_title must match the CREATE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsPlanDiscountPromotionEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsPlanDiscountPromotionEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanDiscountPromotionEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanDiscountPromotionEntity.put("coupon", new TableInfo.Column("coupon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanDiscountPromotionEntity.put("buy_button_title", new TableInfo.Column("buy_button_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanDiscountPromotionEntity.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanDiscountPromotionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanDiscountPromotionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanDiscountPromotionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanDiscountPromotionEntity = new TableInfo("plan_discount_promotion", _columnsPlanDiscountPromotionEntity, _foreignKeysPlanDiscountPromotionEntity, _indicesPlanDiscountPromotionEntity);
        final TableInfo _existingPlanDiscountPromotionEntity = TableInfo.read(db, "plan_discount_promotion");
        if (!_infoPlanDiscountPromotionEntity.equals(_existingPlanDiscountPromotionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "plan_discount_promotion(com.evvotia.android.database.entities.PlanDiscountPromotionEntity).\n"
                  + " Expected:\n" + _infoPlanDiscountPromotionEntity + "\n"
                  + " Found:\n" + _existingPlanDiscountPromotionEntity);
        }
        // ticket_page has nine columns: eight nullable TEXT columns and the id key.
        final HashMap<String, TableInfo.Column> _columnsTicketPage = new HashMap<String, TableInfo.Column>(9);
        _columnsTicketPage.put("ticketPageTopImage", new TableInfo.Column("ticketPageTopImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("ticketPageSecondText", new TableInfo.Column("ticketPageSecondText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("ticketPageTimerTitle", new TableInfo.Column("ticketPageTimerTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("ticketPageFirstText", new TableInfo.Column("ticketPageFirstText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("ticketPageTimerSubtitle", new TableInfo.Column("ticketPageTimerSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("ticketPageFirstColor", new TableInfo.Column("ticketPageFirstColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("ticketPageSecondColor", new TableInfo.Column("ticketPageSecondColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("ticketButtonImage", new TableInfo.Column("ticketButtonImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketPage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketPage = new TableInfo("ticket_page", _columnsTicketPage, _foreignKeysTicketPage, _indicesTicketPage);
        final TableInfo _existingTicketPage = TableInfo.read(db, "ticket_page");
        if (!_infoTicketPage.equals(_existingTicketPage)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_page(com.evvotia.android.database.entities.TicketPage).\n"
                  + " Expected:\n" + _infoTicketPage + "\n"
                  + " Found:\n" + _existingTicketPage);
        }
        // ticket_files has four columns. allowedMaxSize is expected as REAL, so a migration that
        // created it as INTEGER fails here.
        final HashMap<String, TableInfo.Column> _columnsTicketFiles = new HashMap<String, TableInfo.Column>(4);
        _columnsTicketFiles.put("allowedFormats", new TableInfo.Column("allowedFormats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketFiles.put("allowedMaxSize", new TableInfo.Column("allowedMaxSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketFiles.put("allowedCount", new TableInfo.Column("allowedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketFiles = new TableInfo("ticket_files", _columnsTicketFiles, _foreignKeysTicketFiles, _indicesTicketFiles);
        final TableInfo _existingTicketFiles = TableInfo.read(db, "ticket_files");
        if (!_infoTicketFiles.equals(_existingTicketFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "ticket_files(com.evvotia.android.database.entities.TicketFiles).\n"
                  + " Expected:\n" + _infoTicketFiles + "\n"
                  + " Found:\n" + _existingTicketFiles);
        }
        final HashMap<String, TableInfo.Column> _columnsSort = new HashMap<String, TableInfo.Column>(4);
        _columnsSort.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSort.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSort.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSort.put("sort_Id", new TableInfo.Column("sort_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSort = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSort = new TableInfo("sorts", _columnsSort, _foreignKeysSort, _indicesSort);
        final TableInfo _existingSort = TableInfo.read(db, "sorts");
        if (!_infoSort.equals(_existingSort)) {
          return new RoomOpenHelper.ValidationResult(false, "sorts(com.evvotia.android.database.entities.Sort).\n"
                  + " Expected:\n" + _infoSort + "\n"
                  + " Found:\n" + _existingSort);
        }
        // planSetting has thirteen columns. bannerHeightRelation is REAL, bannerPlaceholder is
        // INTEGER, and the rest are TEXT apart from the id key.
        final HashMap<String, TableInfo.Column> _columnsPlanSetting = new HashMap<String, TableInfo.Column>(13);
        _columnsPlanSetting.put("headerTitle", new TableInfo.Column("headerTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("descriptionBody", new TableInfo.Column("descriptionBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("headerSubtitle", new TableInfo.Column("headerSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("descriptionTitle", new TableInfo.Column("descriptionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("couponTitle", new TableInfo.Column("couponTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("couponCode", new TableInfo.Column("couponCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("bannerHeightRelation", new TableInfo.Column("bannerHeightRelation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("bannerPlaceholder", new TableInfo.Column("bannerPlaceholder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("contactUsTitle", new TableInfo.Column("contactUsTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("contactUsSubtitle", new TableInfo.Column("contactUsSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("contactUsLink", new TableInfo.Column("contactUsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("contactUsImage", new TableInfo.Column("contactUsImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanSetting = new TableInfo("planSetting", _columnsPlanSetting, _foreignKeysPlanSetting, _indicesPlanSetting);
        final TableInfo _existingPlanSetting = TableInfo.read(db, "planSetting");
        if (!_infoPlanSetting.equals(_existingPlanSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "planSetting(com.evvotia.android.database.entities.PlanSetting).\n"
                  + " Expected:\n" + _infoPlanSetting + "\n"
                  + " Found:\n" + _existingPlanSetting);
        }
        // genre has five columns, with genre_id as key and a nullable id beside it.
        final HashMap<String, TableInfo.Column> _columnsGenreItem = new HashMap<String, TableInfo.Column>(5);
        _columnsGenreItem.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenreItem.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenreItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenreItem.put("resultCount", new TableInfo.Column("resultCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenreItem.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenreItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenreItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenreItem = new TableInfo("genre", _columnsGenreItem, _foreignKeysGenreItem, _indicesGenreItem);
        final TableInfo _existingGenreItem = TableInfo.read(db, "genre");
        if (!_infoGenreItem.equals(_existingGenreItem)) {
          return new RoomOpenHelper.ValidationResult(false, "genre(com.evvotia.android.database.entities.GenreItem).\n"
                  + " Expected:\n" + _infoGenreItem + "\n"
                  + " Found:\n" + _existingGenreItem);
        }
        // checksums has twelve columns: eleven nullable TEXT checksums and the id key.
        final HashMap<String, TableInfo.Column> _columnsChecksums = new HashMap<String, TableInfo.Column>(12);
        _columnsChecksums.put("ticketPageChecksum", new TableInfo.Column("ticketPageChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("ticketFilesChecksum", new TableInfo.Column("ticketFilesChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("settingsChecksum", new TableInfo.Column("settingsChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("plansChecksum", new TableInfo.Column("plansChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("genresChecksum", new TableInfo.Column("genresChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("ageRangesChecksum", new TableInfo.Column("ageRangesChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("planSettingsChecksum", new TableInfo.Column("planSettingsChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("contactUsChecksum", new TableInfo.Column("contactUsChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("sortsChecksum", new TableInfo.Column("sortsChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("streamQualitiesChecksum", new TableInfo.Column("streamQualitiesChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("planBannersChecksum", new TableInfo.Column("planBannersChecksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecksums.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecksums = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecksums = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecksums = new TableInfo("checksums", _columnsChecksums, _foreignKeysChecksums, _indicesChecksums);
        final TableInfo _existingChecksums = TableInfo.read(db, "checksums");
        if (!_infoChecksums.equals(_existingChecksums)) {
          return new RoomOpenHelper.ValidationResult(false, "checksums(com.evvotia.android.database.entities.Checksums).\n"
                  + " Expected:\n" + _infoChecksums + "\n"
                  + " Found:\n" + _existingChecksums);
        }
        // plans has twenty-eight columns. Here id is (true, 0): not null but not part of the key,
        // the one such column in the schema. The map capacity 28 matches that count.
        final HashMap<String, TableInfo.Column> _columnsPlan = new HashMap<String, TableInfo.Column>(28);
        // This is the only Column with notNull true and primary-key position 0. It mirrors id
        // INTEGER NOT NULL in the CREATE statement.
        _columnsPlan.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planTitle", new TableInfo.Column("planTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planSubtitle", new TableInfo.Column("planSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planImage", new TableInfo.Column("planImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planDiscountIcon", new TableInfo.Column("planDiscountIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planDiscountText", new TableInfo.Column("planDiscountText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planTimespanTitle", new TableInfo.Column("planTimespanTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planOldPrice", new TableInfo.Column("planOldPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planPrice", new TableInfo.Column("planPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planBtnText", new TableInfo.Column("planBtnText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceTitle", new TableInfo.Column("invoiceTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceSubtitle", new TableInfo.Column("invoiceSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("discountInvoiceTitleTotal", new TableInfo.Column("discountInvoiceTitleTotal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceTotalPrice", new TableInfo.Column("invoiceTotalPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceTotalOldPrice", new TableInfo.Column("invoiceTotalOldPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planPriceColor", new TableInfo.Column("planPriceColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planBtnColor", new TableInfo.Column("planBtnColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planBtnTextColor", new TableInfo.Column("planBtnTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planBackgroundColor", new TableInfo.Column("planBackgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planDiscountColor", new TableInfo.Column("planDiscountColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planOldPriceColor", new TableInfo.Column("planOldPriceColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceMonthTitle", new TableInfo.Column("invoiceMonthTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceUnitTitle", new TableInfo.Column("invoiceUnitTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceMonthlyOldPrice", new TableInfo.Column("invoiceMonthlyOldPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoiceMonthlyPrice", new TableInfo.Column("invoiceMonthlyPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("invoicePriceFinalTitle", new TableInfo.Column("invoicePriceFinalTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("planUnitTitle", new TableInfo.Column("planUnitTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // plan_id is the sole key, (true, 1), which matches the AUTOINCREMENT key in the CREATE
        // statement.
        _columnsPlan.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlan = new TableInfo("plans", _columnsPlan, _foreignKeysPlan, _indicesPlan);
        final TableInfo _existingPlan = TableInfo.read(db, "plans");
        if (!_infoPlan.equals(_existingPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "plans(com.evvotia.android.database.entities.Plan).\n"
                  + " Expected:\n" + _infoPlan + "\n"
                  + " Found:\n" + _existingPlan);
        }
        // banners has four columns. expire is expected as TEXT, like image and action.
        final HashMap<String, TableInfo.Column> _columnsBannerEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsBannerEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("expire", new TableInfo.Column("expire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerEntity = new TableInfo("banners", _columnsBannerEntity, _foreignKeysBannerEntity, _indicesBannerEntity);
        final TableInfo _existingBannerEntity = TableInfo.read(db, "banners");
        if (!_infoBannerEntity.equals(_existingBannerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "banners(com.evvotia.android.database.entities.BannerEntity).\n"
                  + " Expected:\n" + _infoBannerEntity + "\n"
                  + " Found:\n" + _existingBannerEntity);
        }
        // advertise has five columns, with advertise_id as key. It is the last table checked.
        final HashMap<String, TableInfo.Column> _columnsAdvertiseEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsAdvertiseEntity.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertiseEntity.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertiseEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertiseEntity.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertiseEntity.put("advertise_id", new TableInfo.Column("advertise_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvertiseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvertiseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvertiseEntity = new TableInfo("advertise", _columnsAdvertiseEntity, _foreignKeysAdvertiseEntity, _indicesAdvertiseEntity);
        final TableInfo _existingAdvertiseEntity = TableInfo.read(db, "advertise");
        if (!_infoAdvertiseEntity.equals(_existingAdvertiseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "advertise(com.evvotia.android.database.entities.AdvertiseEntity).\n"
                  + " Expected:\n" + _infoAdvertiseEntity + "\n"
                  + " Found:\n" + _existingAdvertiseEntity);
        }
        // All fourteen tables matched, so RoomOpenHelper lets the open complete.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e21d64656a3d173187452d24a20f141", "32bee516ffad8241f61c066809117aea");
    // The builder's context and database name are combined with the RoomOpenHelper callback. The
    // callback is what makes the create, migrate, validate and open steps above run.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is the one set on the builder, so its helper decides how the file is actually
    // opened. This method returns that helper unchanged.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The shadow-table and view maps are empty because the schema declares no FTS tables or views.
  // The varargs list must name every table that DAOs observe. A table left out would never
  // invalidate queries that read it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ages","contactUs","qualities","setting","plan_discount_promotion","ticket_page","ticket_files","sorts","planSetting","genre","checksums","plans","banners","advertise");
  }

  // Empties all fourteen tables but keeps their schema and room_master_table. The call throws on
  // the main thread unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can run the create or migrate
    // callbacks before any rows are deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so an exception part way through rolls back every table
      // rather than leaving some tables empty.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ages`");
      _db.execSQL("DELETE FROM `contactUs`");
      _db.execSQL("DELETE FROM `qualities`");
      _db.execSQL("DELETE FROM `setting`");
      _db.execSQL("DELETE FROM `plan_discount_promotion`");
      _db.execSQL("DELETE FROM `ticket_page`");
      _db.execSQL("DELETE FROM `ticket_files`");
      _db.execSQL("DELETE FROM `sorts`");
      _db.execSQL("DELETE FROM `planSetting`");
      _db.execSQL("DELETE FROM `genre`");
      _db.execSQL("DELETE FROM `checksums`");
      _db.execSQL("DELETE FROM `plans`");
      _db.execSQL("DELETE FROM `banners`");
      _db.execSQL("DELETE FROM `advertise`");
      // Without this mark, endTransaction in the finally block would roll back all fourteen
      // deletes.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not a delete failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller had already opened an outer transaction, the nested endTransaction leaves it
      // open. VACUUM cannot run inside a transaction, so it is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. RoomDatabase
  // uses these lists to check that every converter a DAO needs was supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContactUsDao.class, ContactUsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QualitiesDao.class, QualitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanDiscountDao.class, PlanDiscountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingDao.class, SettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanSettingDao.class, PlanSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecksumDao.class, ChecksumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlansDao.class, PlansDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AgeRangeDao.class, AgeRangeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GenreDao.class, GenreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SortsDao.class, SortsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannersDao.class, BannersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TicketPageDao.class, TicketPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TicketFilesDao.class, TicketFilesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdvertiseDao.class, AdvertiseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration needs a spec class, so an empty set is returned on every call.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // AppDatabase declares no auto-migrations; its hand-written migrations come from the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The list is empty on every call, and the autoMigrationSpecs argument is not read.
    return _autoMigrations;
  }

  // Uses double-checked locking. The first, unlocked read returns the cached DAO without
  // contention. On a cache miss the method locks on this database and checks again, so when two
  // threads race past the first check, only the first to take the lock constructs the DAO and the
  // second returns that same instance. All fourteen getters lock on the same monitor.
  @Override
  public ContactUsDao contactUsDao() {
    if (_contactUsDao != null) {
      return _contactUsDao;
    } else {
      synchronized(this) {
        if(_contactUsDao == null) {
          _contactUsDao = new ContactUsDao_Impl(this);
        }
        return _contactUsDao;
      }
    }
  }

  // Follows the same double-checked pattern as contactUsDao(), so all callers share one
  // QualitiesDao_Impl.
  @Override
  public QualitiesDao qualitiesDao() {
    if (_qualitiesDao != null) {
      return _qualitiesDao;
    } else {
      synchronized(this) {
        if(_qualitiesDao == null) {
          _qualitiesDao = new QualitiesDao_Impl(this);
        }
        return _qualitiesDao;
      }
    }
  }

  // Builds PlanDiscountDao_Impl once under the shared lock. Later calls return it from the
  // volatile field without locking.
  @Override
  public PlanDiscountDao planDiscountDao() {
    if (_planDiscountDao != null) {
      return _planDiscountDao;
    } else {
      synchronized(this) {
        if(_planDiscountDao == null) {
          _planDiscountDao = new PlanDiscountDao_Impl(this);
        }
        return _planDiscountDao;
      }
    }
  }

  // Returns the single SettingDao_Impl for this database, creating it on the first call only.
  @Override
  public SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }

  // Uses the same lazy creation under the lock on this database. The second null check stops a
  // thread that waited for the lock from building a second instance.
  @Override
  public PlanSettingDao planSettingDao() {
    if (_planSettingDao != null) {
      return _planSettingDao;
    } else {
      synchronized(this) {
        if(_planSettingDao == null) {
          _planSettingDao = new PlanSettingDao_Impl(this);
        }
        return _planSettingDao;
      }
    }
  }

  // Creates ChecksumDao_Impl on the first call and reuses it afterwards. Construction happens
  // while holding the lock shared with the other getters.
  @Override
  public ChecksumDao checksumDao() {
    if (_checksumDao != null) {
      return _checksumDao;
    } else {
      synchronized(this) {
        if(_checksumDao == null) {
          _checksumDao = new ChecksumDao_Impl(this);
        }
        return _checksumDao;
      }
    }
  }

  // Lazily builds the plans DAO. The instance is bound to this database and stays cached for its
  // lifetime.
  @Override
  public PlansDao plansDao() {
    if (_plansDao != null) {
      return _plansDao;
    } else {
      synchronized(this) {
        if(_plansDao == null) {
          _plansDao = new PlansDao_Impl(this);
        }
        return _plansDao;
      }
    }
  }

  // Returns the cached age-range DAO, creating it at most once even when several threads call at
  // the same time.
  @Override
  public AgeRangeDao ageRangeDao() {
    if (_ageRangeDao != null) {
      return _ageRangeDao;
    } else {
      synchronized(this) {
        if(_ageRangeDao == null) {
          _ageRangeDao = new AgeRangeDao_Impl(this);
        }
        return _ageRangeDao;
      }
    }
  }

  // Uses the same double-checked creation, so every caller shares one genre DAO.
  @Override
  public GenreDao genreDao() {
    if (_genreDao != null) {
      return _genreDao;
    } else {
      synchronized(this) {
        if(_genreDao == null) {
          _genreDao = new GenreDao_Impl(this);
        }
        return _genreDao;
      }
    }
  }

  // Builds SortsDao_Impl once, then serves it from the volatile field.
  @Override
  public SortsDao sortsDao() {
    if (_sortsDao != null) {
      return _sortsDao;
    } else {
      synchronized(this) {
        if(_sortsDao == null) {
          _sortsDao = new SortsDao_Impl(this);
        }
        return _sortsDao;
      }
    }
  }

  // Lazily creates the banners DAO under the lock on this database.
  @Override
  public BannersDao bannersDao() {
    if (_bannersDao != null) {
      return _bannersDao;
    } else {
      synchronized(this) {
        if(_bannersDao == null) {
          _bannersDao = new BannersDao_Impl(this);
        }
        return _bannersDao;
      }
    }
  }

  // Returns the single ticket-page DAO for this database, created on the first call.
  @Override
  public TicketPageDao ticketPageDao() {
    if (_ticketPageDao != null) {
      return _ticketPageDao;
    } else {
      synchronized(this) {
        if(_ticketPageDao == null) {
          _ticketPageDao = new TicketPageDao_Impl(this);
        }
        return _ticketPageDao;
      }
    }
  }

  // Returns the ticket-files DAO, built at most once by the same pattern.
  @Override
  public TicketFilesDao ticketFilesDao() {
    if (_ticketFilesDao != null) {
      return _ticketFilesDao;
    } else {
      synchronized(this) {
        if(_ticketFilesDao == null) {
          _ticketFilesDao = new TicketFilesDao_Impl(this);
        }
        return _ticketFilesDao;
      }
    }
  }

  // The last lazy getter. It locks on this database like the rest, so first calls to different
  // getters wait for one another while a DAO is being constructed.
  @Override
  public AdvertiseDao advertiseDao() {
    if (_advertiseDao != null) {
      return _advertiseDao;
    } else {
      synchronized(this) {
        if(_advertiseDao == null) {
          _advertiseDao = new AdvertiseDao_Impl(this);
        }
        return _advertiseDao;
      }
    }
  }
}
