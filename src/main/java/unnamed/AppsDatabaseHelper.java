/*
 * Creates and migrates the SQLCipher schema that holds app catalog data: apps, bundles, bundle and
 * category links, key-value pairs, custom attributes, app details and reviews. onCreate builds
 * every table and then applies the same ALTER steps that onUpgrade runs, so a new database and a
 * migrated one end with matching columns. onUpgrade moves one version at a time from oldVersion +
 * 1 to newVersion and runs the case for each number that has one. Each method runs in a single
 * transaction. If a statement throws, the exception is logged rather than thrown, and the whole
 * transaction is rolled back.
 */
package unnamed;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Owns the app store schema. onCreate builds it from scratch and onUpgrade
 * migrates older files one step at a time.
 */
public class AppsDatabaseHelper extends BaseDatabaseHelper {

    /**
     * Log tag shared by every info, error and upgrade log call in this helper.
     */
    private static final String TAG = "tt";

    public AppsDatabaseHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs when no schema exists yet. All statements form one unit, so a failure in any of them
     * discards the tables created before it as well.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        FileLogger.logInfoMessages(TAG, "Creating Apps DB");
        try {
            db.beginTransaction();
            // If the handle is closed, nothing is created, yet the transaction is still marked
            // successful below and no error is logged.
            if (db.isOpen()) {
                /* Table to store application metadata */
                db.execSQL("CREATE TABLE IF NOT EXISTS app (_id INTEGER PRIMARY KEY AUTOINCREMENT, appServerId TEXT, " +
                        "appName TEXT NOT NULL, appUrl TEXT, iconDownloadUrl TEXT, " +
                        "appType INTEGER, appPackageName TEXT, versionName TEXT, " +
                        "versionCode INTEGER, categoryList TEXT, price TEXT, " +
                        "numberOfCorpRatings REAL, corpRating REAL, " +
                        "downloadCount REAL, appSize INTEGER, instantInstall INTEGER, " +
                        "sha1CheckSum TEXT, sha1ChecksumEnc TEXT, encKey TEXT," +
                        " sdkVersion INTEGER, installInKnox INTEGER," +
                        " instantInstallInTransport TEXT, removeAppOnSignOut INTEGER," +
                        " removeOnMDMRemove INTEGER, removeOnStopDistribution INTEGER," +
                        " removeOnSelectiveWipe INTEGER, isRemovable INTEGER," +
                        " source TEXT," +
                        " publishTime REAL, packageUpdateTime REAL, packageUpgradeTime REAL, " +
                        "blockOnOOC INTEGER, authOnUse INTEGER, isFeatured INTEGER, " +
                        "featureOrder INTEGER, openInFullScreen INTEGER, " +
                        "downloadMgrId INTEGER DEFAULT -1, " +
                        "appStatus INTEGER, appLastInstallTime REAL, appFirstInstallTime REAL, " +
                        "appFilePath STRING, reportingActionTime REAL, " +
                        "actionId STRING, statusBitMask INTEGER, " +
                        "featuredImageUrl STRING, featuredName TEXT, " +
                        "showFeaturedName INTEGER, copiedFromChannel INTEGER, " +
                        "isWorkplaceApp INTEGER,isWrappedApp INTEGER)");

                // Bundles are keyed by their server id text, so saving a bundle with an existing
                // id violates the primary key instead of adding a second row. appIconUrlList holds
                // its icon URLs in a single text column.
                db.execSQL("CREATE TABLE IF NOT EXISTS appBundles( bundleServerId TEXT PRIMARY KEY," +
                        "bundleName TEXT NOT NULL,bundleDesc TEXT, " +
                        "iconDownloadUrl TEXT, isFeaturedBundle INTEGER, " +
                        "bundleFeaturedOrder INTEGER, appIconUrlList TEXT," +
                        " featuredImageUrl TEXT, featuredName TEXT, showFeaturedName INTEGER  )");

                // The link tables use composite primary keys, so each app id and bundle id pair,
                // and below each app id and category name pair, is stored only once. Both id
                // columns are text, not the app table's integer _id.
                db.execSQL("CREATE TABLE IF NOT EXISTS bundleAppAssoc ( bundleAssoc_appId TEXT NOT NULL," +
                        "bundleId TEXT NOT NULL, PRIMARY KEY (bundleAssoc_appId, bundleId))");

                db.execSQL("CREATE TABLE IF NOT EXISTS categoryAppAssoc ( categoryAssoc_appId TEXT NOT NULL,"
                        + "categoryName TEXT NOT NULL, PRIMARY KEY (categoryAssoc_appId,categoryName ))");

                // Generic text store with one row per unique key.
                db.execSQL("CREATE TABLE IF NOT EXISTS keyValue ( key TEXT PRIMARY KEY," +
                        "value TEXT )");

                // One row per app id and attribute name, with attributeType kept beside the value
                // as text.
                db.execSQL("CREATE TABLE IF NOT EXISTS customAttribute ( ca_appId TEXT," +
                        "attributeName TEXT NOT NULL,attributeValue TEXT," +
                        "attributeType TEXT,  PRIMARY KEY (ca_appId,attributeName))");

                /* Table to store app details, including screenshot URLs */
                db.execSQL("CREATE TABLE IF NOT EXISTS appDetail ( appDetail_appId TEXT PRIMARY KEY, " +
                        "description TEXT, whatsNew TEXT, ratingDistribution TEXT, " +
                        "currentUserRating INTEGER, currentUserReview TEXT, " +
                        "currentUserReviewDate REAL, detailWebServiceTime REAL, " +
                        "reviewWebServiceTime REAL, playRating TEXT, " +
                        "playReviewCount TEXT, screenshotURL TEXT )");


                // Reviews are keyed by reviewId alone, so a given review id can exist only once
                // across all apps.
                db.execSQL("CREATE TABLE IF NOT EXISTS appReviews( appReviews_appId TEXT, " +
                        "firstName TEXT,lastName TEXT,emailId TEXT,reviewDate REAL," +
                        "reviewId TEXT,userRating INTEGER,review TEXT, PRIMARY KEY (reviewId ))");


                // Columns added by later schema versions

                db.execSQL("ALTER TABLE app ADD instantUpgrade INTEGER DEFAULT 0 ");

                // These ALTERs, together with the one above, repeat upgrade steps 2 and 4 to 7, so
                // a fresh database gets the same columns as a migrated one. clearDataOnSignOut
                // from step 8 is left out because step 9 drops it. Unlike CREATE TABLE IF NOT
                // EXISTS, ADD throws if the column already exists. Columns listed here and in
                // onUpgrade must stay in step.
                db.execSQL("ALTER TABLE app ADD featuredBannerStyle TEXT ");

                db.execSQL("ALTER TABLE app ADD featuredTextColor TEXT ");

                db.execSQL("ALTER TABLE appBundles ADD featuredBannerStyle TEXT ");

                db.execSQL("ALTER TABLE appBundles ADD featuredTextColor TEXT ");

                // Matches upgrade step 4; steps 5, 6 and 7 follow below in the same order.
                db.execSQL("ALTER TABLE app ADD instantUpgradeTime REAL DEFAULT 0 ");

                db.execSQL("ALTER TABLE app ADD customDownloadUrl TEXT ");

                db.execSQL("ALTER TABLE app ADD appDownloadTime REAL DEFAULT 0 ");

                db.execSQL("ALTER TABLE app ADD appReportingStatus INTEGER DEFAULT 0 ");
            }
            // Reached only if every statement above succeeded; without this call, endTransaction
            // rolls back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is logged and not rethrown, so the caller gets no exception while none of
            // the schema from this call is kept.
            FileLogger.logErrorWithDetails(TAG, e, "Exception while creating database!!!!!!!!!");
        } finally {
            // Runs on success and failure alike, and commits or rolls back depending on whether
            // setTransactionSuccessful was reached.
            db.endTransaction();
        }
    }

    /*
     * Applies each schema step from oldVersion + 1 up to newVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FileLogger.logInfoMessages(TAG, "Upgrading App Store database from old version: " + oldVersion + ", new version: " + newVersion);
        FileLogger.logUpgrade(TAG, "Upgrading app Store database from old version: " + oldVersion + ", new version: " + newVersion);
        try {
            db.beginTransaction();
            // The pre-increment skips the stored version itself. With oldVersion 3 and newVersion
            // 7, the loop runs 4, 5, 6 and 7 and leaves oldVersion at 8. When oldVersion already
            // equals newVersion, no step runs.
            while (++oldVersion <= newVersion) {
                switch (oldVersion) {
                    // Step 2 adds five columns across app and appBundles; onCreate repeats them so
                    // that fresh databases match.
                    case 2: {
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE app ADD instantUpgrade INTEGER DEFAULT 0 ");

                            db.execSQL("ALTER TABLE app ADD featuredBannerStyle TEXT ");

                            db.execSQL("ALTER TABLE app ADD featuredTextColor TEXT ");

                            db.execSQL("ALTER TABLE appBundles ADD featuredBannerStyle TEXT ");

                            db.execSQL("ALTER TABLE appBundles ADD featuredTextColor TEXT ");
                            FileLogger.logUpgrade(TAG, "V2 alter app/bundle data table");
                        } else {
                            String dbErrMsg = "Database not open while executing upgrade for version " + oldVersion;
                            FileLogger.logErrorMessages(TAG, dbErrMsg);
                            FileLogger.logUpgrade(TAG, dbErrMsg);
                        }
                        break;
                    }
                    // There is no case 3, so an upgrade from 2 passes version 3 with no change.
                    case 4: {
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE app ADD instantUpgradeTime REAL DEFAULT 0 ");
                            FileLogger.logUpgrade(TAG, "V4 alter app/bundle data table");
                        } else {
                            String dbErrMsg = "Database not open while executing upgrade for version " + oldVersion;
                            FileLogger.logErrorMessages(TAG, dbErrMsg);
                            FileLogger.logUpgrade(TAG, dbErrMsg);
                        }
                        break;
                    }

                    case 5: {
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE app ADD customDownloadUrl TEXT ");
                            FileLogger.logUpgrade(TAG, "V5 add cdu");
                        } else {
                            String dbErrMsg = "Database not open while executing upgrade for version " + oldVersion;
                            FileLogger.logErrorMessages(TAG, dbErrMsg);
                            FileLogger.logUpgrade(TAG, dbErrMsg);
                        }
                        break;
                    }
                    case 6: {
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE app ADD appDownloadTime REAL DEFAULT 0 ");
                            FileLogger.logUpgrade(TAG, "V6 alter dla");
                        } else {
                            String dbErrMsg = "Database not open while executing upgrade for version " + oldVersion;
                            FileLogger.logErrorMessages(TAG, dbErrMsg);
                            FileLogger.logUpgrade(TAG, dbErrMsg);
                        }
                        break;
                    }
                    case 7: {
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE app ADD appReportingStatus INTEGER DEFAULT 0 ");
                            FileLogger.logUpgrade(TAG, "V7 alter dla");
                        } else {
                            String dbErrMsg = "Database not open while executing upgrade for version " + oldVersion;
                            FileLogger.logErrorMessages(TAG, dbErrMsg);
                            FileLogger.logUpgrade(TAG, dbErrMsg);
                        }
                        break;
                    }
                    // Step 8 adds clearDataOnSignOut and step 9 removes it, so an upgrade from 7
                    // to 9 adds and then drops the column within the same transaction.
                    case 8: {
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE app ADD clearDataOnSignOut INTEGER DEFAULT 0 ");
                            FileLogger.logUpgrade(TAG, "V8 alter dla");
                        } else {
                            String dbErrMsg = "Database not open while executing upgrade for version " + oldVersion;
                            FileLogger.logErrorMessages(TAG, dbErrMsg);
                            FileLogger.logUpgrade(TAG, dbErrMsg);
                        }
                        break;
                    }
                    case 9: {
                        if (db.isOpen()) {
                            // DROP COLUMN throws if the column is missing, which makes the whole
                            // upgrade roll back.
                            db.execSQL("ALTER TABLE app DROP COLUMN clearDataOnSignOut");
                            FileLogger.logUpgrade(TAG, "V9 alter dla");
                        } else {
                            String dbErrMsg = "Database not open while executing upgrade for version " + oldVersion;
                            FileLogger.logErrorMessages(TAG, dbErrMsg);
                            FileLogger.logUpgrade(TAG, dbErrMsg);
                        }
                        break;
                    }

                    // Numbers without a case, such as 1, 3 or anything above 9, change nothing.
                    default:

                }
            }
            // Marked only after every applicable step has run without throwing; all steps then
            // commit together.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Logged twice, to the error log and the upgrade log. The exception is not rethrown,
            // so all steps in this call are rolled back together.
            FileLogger.logError(TAG, e);
            FileLogger.logUpgradeWithThrowable(TAG, "Exception while Upgrading", e);
        } finally {
            db.endTransaction();
        }
        // These messages are written even when the upgrade failed and was rolled back.
        FileLogger.logInfoMessages(TAG, "Database upgrade completed.");
        FileLogger.logUpgrade(TAG, "Database upgrade completed.");
    }
}
