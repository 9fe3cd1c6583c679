/*
 * Keeps app-store records and their tags: media rows are read and written through the content
 * provider at MediaContract.mediaUri, while the mediatags table and the countRules join go
 * straight to the database from dbHelper. Every media read ends in cursorToApp, which turns the
 * current row into a StoreApp and decrypts its stored key; addRule and saveRule encrypt that key
 * with CryptoUtils before writing. Tags are keyed by the app identifier (the media _app_id), not
 * by the row _id, and each tag write runs in its own transaction and is followed by
 * broadcastTagChange. Failures are caught and logged, so callers get an empty list, null, false or
 * 0 instead of an exception.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.OldCorporateMediaProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class AppStoreMediaDao implements RuleStore {
    /**
     * Tag passed to every FileLogger call in this class, built from the "AppStore" label and the
     * class.
     */
    private static final String logTag = DeviceUtils2.buildTagWithClassName("AppStore", AppStoreMediaDao.class);
    /**
     * Application instance taken once at construction; its content resolver serves every
     * media-table query, insert, update and delete here. addRule and saveRule take a parameter
     * also named app, so there the field must be reached as this.app.
     */
    private final ControlApplication app = ControlApplication.getInstance();
    /**
     * Used only for the mediatags table and the countRules join; media rows never go through this
     * helper directly.
     */
    private final ControlAgentDbHelper dbHelper;

    public AppStoreMediaDao(final ControlAgentDbHelper helper) {
        this.dbHelper = helper;
    }

    /**
     * Maps the row the cursor is already on; it neither moves nor closes the cursor, so the
     * calling loop owns both. An exception while reading a column is logged and the partly filled
     * StoreApp is still returned, with the fields after the failing read left at their defaults;
     * the result is null only if the StoreApp constructor itself throws, which is the case getKeys
     * checks for.
     */
    public static StoreApp cursorToApp(final Cursor cursor) {
        StoreApp app = null;
        try {
            app = new StoreApp();
            app.manifestData = cursor.getString(cursor.getColumnIndex("_manifestdata"));
            app.authType = cursor.getString(cursor.getColumnIndex("_authType"));
            // Only a stored 1 gives true; 0 or any other integer gives false. addRule and saveRule
            // write 1 or 0 here.
            app.authRequired = cursor.getInt(cursor.getColumnIndex("_authrequired")) == 1 ? true : false;
            app.description = cursor.getString(cursor.getColumnIndex("_desc"));
            // The _name column lands in minSdkRequirement, and addRule and saveRule write that
            // same field back to _name, so a read-then-save keeps the value in place.
            app.minSdkRequirement = cursor.getString(cursor.getColumnIndex("_name"));
            app.encSha1 = cursor.getString(cursor.getColumnIndex("_encsha1"));
            app.fileName = cursor.getString(cursor.getColumnIndex("_filename"));
            app.size = cursor.getLong(cursor.getColumnIndex("_size"));
            app.mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
            app.identifier = cursor.getString(cursor.getColumnIndex("_app_id"));
            app.iconUrl = cursor.getString(cursor.getColumnIndex("_iconUrl"));
            app.publishTime = cursor.getLong(cursor.getColumnIndex("_publishTime"));
            app.reason = cursor.getString(cursor.getColumnIndex("_reason"));
            app.sha1 = cursor.getString(cursor.getColumnIndex("_sha1"));
            app.source = cursor.getString(cursor.getColumnIndex("_source"));
            // The integer codes in this column are the ones addRule and deleteRule write (8 or 0),
            // the ones isLocked tests (1 or 4), and whatever saveRule copies from app.status.
            app.status = (cursor.getInt(cursor.getColumnIndex("_status")));
            app.appType = cursor.getString(cursor.getColumnIndex("_type"));
            app.downloadUrl = cursor.getString(cursor.getColumnIndex("_downloadUrl"));
            app.error = cursor.getString(cursor.getColumnIndex("_error"));
            app.reason = cursor.getString(cursor.getColumnIndex("_reason"));
            app.data = cursor.getString(cursor.getColumnIndex("_data"));
            app.modifiedTime = cursor.getLong(cursor.getColumnIndex("_modifiedTime"));
            app.actionIds = cursor.getString(cursor.getColumnIndex("_actionIds"));
            app.packageName = cursor.getString(cursor.getColumnIndex("_marketAppId"));
            app.screenShotsUrl = cursor.getString(cursor.getColumnIndex("_screenShotsUrl"));
            app.category = cursor.getString(cursor.getColumnIndex("_category"));
            app.appPrice = cursor.getString(cursor.getColumnIndex("_appPrice"));
            app.appRating = cursor.getString(cursor.getColumnIndex("_appRating"));
            app.enforceAuth = cursor.getString(cursor.getColumnIndex("_enforceAuth"));
            app.categories = cursor.getString(cursor.getColumnIndex("_categories"));
            app.instantInstall = cursor.getString(cursor.getColumnIndex("_instantInstall"));
            app.instantDownloadTransportType = cursor.getString(cursor.getColumnIndex("_instantDownloadTransportType"));
            app.authOnUse = cursor.getString(cursor.getColumnIndex("_authOnUse"));
            app.docRevision = cursor.getString(cursor.getColumnIndex("_docRevision"));
            app.updateRequired = cursor.getString(cursor.getColumnIndex("_updateRequired"));
            app.blockWhenOOC = cursor.getString(cursor.getColumnIndex("_blockWhenOOC"));
            app.remOnMdmRemove = cursor.getString(cursor.getColumnIndex("_remOnMDMRem"));
            app.remOnSelWipe = cursor.getString(cursor.getColumnIndex("_remOnSelWipe"));
            app.remOnStoDis = cursor.getString(cursor.getColumnIndex("_remOnStoDis"));
            app.creationTime = cursor.getLong(cursor.getColumnIndex("_creationTime"));
            app.recentAccessedTime = cursor.getLong(cursor.getColumnIndex("_recentAccessedTime"));
            app.restrictShare = cursor.getString(cursor.getColumnIndex("_restrictShare"));
            app.docType = cursor.getString(cursor.getColumnIndex("_docType"));
            app.parentId = cursor.getString(cursor.getColumnIndex("_parentId"));
            app.folderPath = cursor.getString(cursor.getColumnIndex("_folderPath"));
            app.shareType = cursor.getString(cursor.getColumnIndex("_shareType"));
            app.shareId = cursor.getString(cursor.getColumnIndex("_shareId"));
            app.settingsBitMask = cursor.getLong(cursor.getColumnIndex("_settingsBitMask"));
            app.folderItemCount = cursor.getInt(cursor.getColumnIndex("_folderItemCount"));
            app.folderSyncedTime = cursor.getLong(cursor.getColumnIndex("_folderSyncedTime"));
            // Stored as 1 or 0 by addRule and saveRule, so the comparison with 1 restores the
            // boolean.
            app.knoxApp = cursor.getInt(cursor.getColumnIndex("_isKnoxApp")) == 1;
            // True only for a stored 1; getAllRules and getQueued select rows by comparing this
            // column with "1".
            app.removeOnSignOut = cursor.getInt(cursor.getColumnIndex("_removeOnSignOut")) == 1;

            // Holds the enum constant name written by addRule and saveRule from
            // processingMode.toString(). A null column becomes NONE; a name that is not a constant
            // makes valueOf throw IllegalArgumentException, which the outer catch logs, leaving
            // encKey, contentUri and downloadManagerId unset.
            final String encryptionType = cursor.getString(cursor.getColumnIndex("_encryptionType"));
            if (encryptionType != null) {
                app.processingMode = StoreApp.ProcessingMode.valueOf(encryptionType);
            } else {
                app.processingMode = StoreApp.ProcessingMode.NONE;
            }
            // The column holds the key in encrypted form; it is decrypted into encKey so callers
            // work with the plain value, and saveRule encrypts it again on the way back.
            final String encKey = cursor.getString(cursor.getColumnIndex("_enckey"));
            // A separate try keeps a decryption failure local: encKey stays unset, the error is
            // logged with the media id, and mapping goes on to contentUri and downloadManagerId.
            try {
                final String decEncKey = CryptoUtils.decrypt(encKey);
                app.encKey = decEncKey;
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(logTag, e,
                        "Error decrypting media credentials " + app.mediaId);
            }
            // Row URI built from the _id, e.g. mediaId 42 gives mediaUri with "/42" appended;
            // setRange and saveRule build the same form to address one row.
            app.contentUri = ContentUris.withAppendedId(MediaContract.mediaUri, app.mediaId);
            // Read last, so any failure earlier in the outer try leaves this field at its default.
            app.downloadManagerId = cursor.getLong(cursor.getColumnIndex("_downloadManagerId"));

        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        }
        return app;
    }

    @Override
    public List<StoreApp> getAllRules() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            // Bound in order to the three placeholders: the two type names, then "1" for the
            // sign-out flag.
            final String[] args = { "ANDROID_APPSTORE_APP",
                    "ANDROID_ENTERPRISE_APP", "1" };

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, "(_type =? OR _type =? ) AND _removeOnSignOut =? ",
                    args, null);
            // moveToFirst is false on an empty cursor, which skips the loop and leaves the list
            // empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            // Closing in finally releases the cursor whether the loop finished or an exception was
            // caught.
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;

    }

    @Override
    public void setRange(final long id, final long mediaId) {
        try {
            ContentValues values = new ContentValues();
            values.put("_downloadManagerId", id);
            final Uri uri = ContentUris.withAppendedId(MediaContract.mediaUri, mediaId);
            app.getContentResolver().update(uri, values, null, null);
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        }
    }

    @Override
    public List<StoreApp> getPendingRules() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            final String where = "_type = 'ANDROID_ENTERPRISE_APP' and _instantInstall = '1'";

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, where, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;

    }

    @Override
    public boolean isOpen() {
        Cursor cursor = null;
        try {
            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    "_type IN ('ANDROID_ENTERPRISE_APP','IOS_WEB_CLIP','ANDROID_APPSTORE_APP')", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    FileLogger.logDebugMessages(logTag, "Cursor for app count returned : " + cursor.getCount());
                    return true;
                }
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public void reset() {
        try {
            ContentValues values = new ContentValues();
            values.put("_username", "");
            values.put("_password", "");
            app.getContentResolver().update(MediaContract.mediaUri, values, null,
                    null);
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        }
    }

    @Override
    public List<StoreApp> getExpiredRules() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            final String[] args = { "ANDROID_APPSTORE_APP",
                    "ANDROID_ENTERPRISE_APP", "1" };

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, "(_type =? OR _type =? ) AND _remOnSelWipe =? ", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public List<StoreApp> getActiveRules() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();

        Cursor cursor = null;
        try {

            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    "_type IN ('ANDROID_ENTERPRISE_APP','ANDROID_APPSTORE_APP') AND _authOnUse = '1'",
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    do {
                        bigList.add(cursorToApp(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public List<StoreApp> getRulesFor(final String status) {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            final String[] arg = new String[] { status };

            final String where = "_type = ? ";
            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    where, arg, "_id");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public List<StoreApp> getRecentRules() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;

        try {
            final String[] arg = { "ANDROID_APPSTORE_APP",
                    "ANDROID_ENTERPRISE_APP", "1" };

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, "(_type =? OR _type =? ) AND _remOnMDMRem =? ", arg, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public boolean isEmpty() {
        Cursor cursor = null;
        try {

            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    "_type IN ('ANDROID_ENTERPRISE_APP','ANDROID_APPSTORE_APP') AND _authOnUse = '1'",
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public int countRules(final String name) {
        // Unlike the other queries, this one reads the database directly, because the join spans
        // mediatags, which these methods never reach through the provider.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        int count = 0;
        try {
            if (db != null) {
                cursor = db.rawQuery(
                        "SELECT COUNT(1) FROM media m , mediatags mt  "
                                + "WHERE m._app_id = mt.mediaId"
                                + "  AND mt.tagName"
                                + " = ?  AND (m._type = ? OR m._type"
                                + " = ?)",
                        new String[] { name, "ANDROID_ENTERPRISE_APP",
                                "ANDROID_APPSTORE_APP" });

                // A COUNT query yields one row, so this reads that single value; the getCount test
                // keeps count at 0 if no row comes back.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    count = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * Removes every tag row in one transaction. It does not broadcast a change, unlike
     * deleteTagsForMedia, putEntry and replaceEntry; flush calls it right after deleting the media
     * rows.
     */
    public void deleteAllMediaTags() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (db != null) {
                FileLogger.logInfoMessages(logTag, "Deleting All Media tags ");
                // setTransactionSuccessful is reached only if the delete did not throw;
                // endTransaction in finally then commits, and otherwise rolls back.
                db.beginTransaction();
                db.execSQL("DELETE FROM mediatags");
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (db != null) {
                // Runs whenever a database was obtained, pairing with beginTransaction so the
                // transaction is closed on both the success and the failure path.
                db.endTransaction();
            }
        }
    }

    /**
     * Deletes every tag stored under this app identifier, then broadcasts a change. removeRule
     * calls it before deleting the media row, since both use the same identifier.
     */
    public void deleteTagsForMedia(String mId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (db != null) {
                FileLogger.logInfoMessages(logTag, "Deleting All Media tag for mediaId:",
                        mId);
                db.beginTransaction();
                db.execSQL("DELETE FROM mediatags"
                        + " WHERE mediaId"
                        + " = ?", new Object[] { mId });
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        try {
            // Runs even when the delete above failed, and sits in its own try so a broadcast
            // failure is logged apart from a database failure. The key sent is TAG_NEW whatever
            // tags were removed.
            broadcastTagChange(new KeyedValue(
                    "TAG_NEW", "SYSTEM"));
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    /**
     * Returns (tagName, tagType) pairs stored under the identifier mId with the given type, in
     * cursor order; no match, a null database or a failure gives an empty list. updateRule reads
     * the "SYSTEM" tags through it.
     */
    public List<KeyedValue> getTags(String mId, final String type) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        final List<KeyedValue> bigList = new ArrayList<KeyedValue>();
        try {
            if (db != null) {
                cursor = db.rawQuery("SELECT "
                        + "tagName, "
                        + "tagType FROM "
                        + "mediatags WHERE "
                        + "mediaId"
                        + " = ? and tagType"
                        + " = ?", new String[] { mId, type });

                // The loop walks from the first row until isAfterLast, adding one KeyedValue per
                // row built from the two selected columns.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        bigList.add(new KeyedValue(cursor.getString(0), cursor
                                .getString(1)));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    /**
     * Passes only the tag key to MediaContainerUpdater; the value is not used. Every caller here
     * passes a TAG_NEW key.
     */
    public void broadcastTagChange(KeyedValue tag) {
        MediaContainerUpdater.updateContainer(tag.getKey());
    }

    @Override
    public void flush() {
        try {
            app.getContentResolver().delete(MediaContract.mediaUri, null, null);
            deleteAllMediaTags();
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        }
    }

    @Override
    public Set<String> getKeys() {
        final Set<String> bigList = new HashSet<String>();
        Cursor cursor = null;
        try {

            cursor = app.getContentResolver()
                    .query(MediaContract.mediaUri,
                            null,
                            "_type = 'ANDROID_ENTERPRISE_APP' or _type = 'ANDROID_APPSTORE_APP'",
                            null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StoreApp storeApp = cursorToApp(cursor);
                    if (storeApp != null) {
                        bigList.add(storeApp.packageName);
                    } else {
                        FileLogger
                                .logError(logTag, "Error getting Corporate media from cursor");
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;

    }

    @Override
    public List<StoreApp> getRules() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            final String[] args = { "ANDROID_APPSTORE_APP",
                    "ANDROID_ENTERPRISE_APP" };

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, "_type =? OR _type =? ", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public String getValue(String packageName) {

        Cursor cursor = null;
        try {
            final String[] args = { packageName };
            String where = " _app_id = ? ";

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    new String[] { "_marketAppId" }, where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                final String marketAppId = cursor.getString(0);
                return marketAppId;
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void putEntry(String mId, KeyedValue tag) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (db != null) {
                FileLogger.logInfoMessages(logTag, "Deleting Media tag for mediaId:" + mId
                        + " tagname:" + tag.getKey());
                db.beginTransaction();
                db.execSQL("DELETE FROM mediatags"
                        + " WHERE mediaId"
                        + " = ? AND tagName"
                        + " = ?", new Object[] { mId, tag.getKey() });
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        try {

            broadcastTagChange(new KeyedValue("TAG_NEW",
                    "SYSTEM"));
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }

    }

    @Override
    public List<StoreApp> getQueued() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();

        Cursor cursor = null;
        try {
            final String[] args = { "IOS_WEB_CLIP", "1" };

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, "_type =? AND _removeOnSignOut =? ", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public List<StoreApp> getHistory() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();

        Cursor cursor = null;
        try {

            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    "_type IN ('ANDROID_ENTERPRISE_APP','ANDROID_APPSTORE_APP') AND _blockWhenOOC = '1'",
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    do {
                        bigList.add(cursorToApp(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public List<StoreApp> getFailed() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();

        Cursor cursor = null;
        try {
            final String[] args = { "IOS_WEB_CLIP" };

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, "_type =? ", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public void replaceEntry(String mId, KeyedValue tag) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (db != null) {
                FileLogger.logInfoMessages(logTag, "Inserting media tag for mediaId:" + mId
                        + " tagname:" + tag.getKey() + " tagType:"
                        + tag.getValue());
                db.beginTransaction();
                db.execSQL("INSERT OR REPLACE INTO "
                        + "mediatags("
                        + "mediaId, "
                        + "tagName, "
                        + "tagType"
                        + ") values (?, ?, ?)", new Object[] { mId,
                        tag.getKey(), tag.getValue() });
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        try {
            broadcastTagChange(new KeyedValue("TAG_NEW",
                    "SYSTEM"));
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    @Override
    public boolean hasRule(final String packagename) {
        Cursor cursor = null;
        try {
            final String[] args = { packagename };

            final String where = "_marketAppId = ?";

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
              return (cursor.getCount() > 0);
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    @Override
    public List<StoreApp> findRules(final String packagename) {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            final String[] args = { "ANDROID_APPSTORE_APP",
                    "ANDROID_ENTERPRISE_APP", packagename, "1" };

            final String where = "(_type =? OR _type =? ) AND _marketAppId =? AND _remOnSelWipe =? ";

            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    null, where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;
    }

    @Override
    public void removeRule(String  id) {
        try {
            final String[] args = { id };
                deleteTagsForMedia(id);
                app.getContentResolver().delete(MediaContract.mediaUri,
                        " _app_id = ? ", args);

        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        }
    }

    @Override
    public List<String> listNames(String tag) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        final List<String> results = new ArrayList<String>();
        try {
            if (db != null) {
                cursor = db.rawQuery("SELECT "
                        + "mediaId FROM "
                        + "mediatags WHERE "
                        + "tagName = ?",
                        new String[] { tag });
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        results.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return results;
    }

    @Override
    public StoreApp getRule(final String packagename) {
        Cursor cursor = null;
        try {
            final String[] args = { "ANDROID_ENTERPRISE_APP", packagename };

            final String where = "_type = ? AND _marketAppId = ? ";

            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                final StoreApp storeApp = cursorToApp(cursor);
                return storeApp;
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while retreiving enterprise app details ");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean isLocked() {
        Cursor cursor = null;
        try {
            final String where = "_type = 'ANDROID_ENTERPRISE_APP' AND (_status = 1 OR _status = 4 )";

            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    where, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return (cursor.getCount() > 0);
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;

    }

    @Override
    public void addRule(StoreApp app) {
        try {
            final String encKey = CryptoUtils.encrypt(app.encKey);
            app.encKey = encKey;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Error encrypting media credentials while inserting media " + app.mediaId);
        }
        try {
            ContentValues values = new ContentValues();
            // _app_id takes the identifier, which is also the key under which the tags below are
            // stored.
            values.put("_app_id", app.identifier);
            values.put("_name", app.minSdkRequirement);
            values.put("_type", app.appType);
            values.put("_source", app.source);
            values.put("_downloadUrl", app.downloadUrl);
            values.put("_iconUrl", app.iconUrl);
            values.put("_desc", app.description);
            values.put("_publishTime", app.publishTime);
            values.put("_size", app.size);
            values.put("_sha1", app.sha1);
            values.put("_encsha1", app.encSha1);
            values.put("_enckey", app.encKey);
            if (app.authRequired) {
                values.put("_authrequired", 1);
            } else {
                values.put("_authrequired", 0);
            }
            values.put("_authType", app.authType);
            values.put("_manifestdata", app.manifestData);
            values.put("_filename", app.fileName);
            // A new row gets the current time as _creationTime and 0 as _modifiedTime, so
            // getRulesByPackage finds it through _creationTime until saveRule writes a modified
            // time.
            values.put("_creationTime", System.currentTimeMillis());
            values.put("_modifiedTime", 0);
            values.put("_actionIds", app.actionIds);
            values.put("_marketAppId", app.packageName);
            values.put("_screenShotsUrl", app.screenShotsUrl);
            values.put("_category", app.category);
            values.put("_appPrice", app.appPrice);
            values.put("_appRating", app.appRating);
            values.put("_enforceAuth", app.enforceAuth);
            values.put("_categories", app.categories);
            values.put("_instantInstall", app.instantInstall);
            values.put("_instantDownloadTransportType", app.instantDownloadTransportType);
            values.put("_authOnUse", app.authOnUse);
            values.put("_docRevision", app.docRevision);
            values.put("_updateRequired", app.updateRequired);
            values.put("_blockWhenOOC", app.blockWhenOOC);
            values.put("_remOnMDMRem", app.remOnMdmRemove);
            values.put("_remOnSelWipe", app.remOnSelWipe);
            values.put("_remOnStoDis", app.remOnStoDis);
            values.put("_restrictShare", app.restrictShare);
            values.put("_docType", app.docType);
            values.put("_parentId", app.parentId);
            values.put("_folderPath", app.folderPath);
            values.put("_shareType", app.shareType);
            values.put("_shareId", app.shareId);
            values.put("_settingsBitMask", app.settingsBitMask);
            values.put("_folderItemCount", app.folderItemCount);
            values.put("_folderSyncedTime", app.folderSyncedTime);
            values.put("_removeOnSignOut", app.removeOnSignOut);
            // The stored status comes from getInstallStatus rather than app.status: 1 maps to 8,
            // anything else to 0. deleteRule applies the same mapping before saving.
            if (app.getInstallStatus() == 1) {
                values.put("_status", 8);
            } else {
                values.put("_status", 0);
            }
            values.put("_recentAccessedTime", app.recentAccessedTime);
            // Stored as text and read back by cursorToApp with valueOf, so the string must be a
            // ProcessingMode constant name.
            values.put("_encryptionType", app.processingMode.toString());
            if (app.knoxApp) {
                values.put("_isKnoxApp", 1);
            } else {
                values.put("_isKnoxApp", 0);
            }
            // this.app is needed because the parameter named app hides the field. The insert's
            // returned URI is not kept, so app.mediaId is not updated here.
            this.app.getContentResolver().insert(MediaContract.mediaUri, values);
            // Each new record gets a TAG_NEW tag of type SYSTEM before its own tags are written.
            replaceEntry(app.identifier, new KeyedValue("TAG_NEW",
                    "SYSTEM"));

            // Each of the app's own tag names is stored with type SYSTEM, the type updateRule
            // reads back when it syncs tags.
            final List<String> tags = app.getTags();

            for (final String tag : tags) {
                KeyedValue keyedValueTag = new KeyedValue(tag,
                        "SYSTEM");
                replaceEntry(app.identifier, keyedValueTag);
            }

        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    @Override
    public List<StoreApp> queryRules(String eu) {
        String where = "_type IN ('ANDROID_APPSTORE_APP','ANDROID_ENTERPRISE_APP')"
                + " AND (_marketAppId = ?)";
        final String[] args = { eu.trim() };

        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bigList;
    }

    @Override
    public List<StoreApp> getSnapshot() {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        Cursor cursor = null;
        try {
            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    null, null, "_publishTime" + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bigList;

    }

    @Override
    public boolean isReady() {
        Cursor cursor = null;
        try {
            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    "_type IN ('ANDROID_ENTERPRISE_APP','IOS_WEB_CLIP','ANDROID_APPSTORE_APP')", null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public StoreApp findRule(String identifier) {
        Cursor cursor = null;
        try {
            final String[] args = { identifier };
            String where = " _app_id = ? ";

            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursorToApp(cursor);
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void saveRule(StoreApp app) {

        final String encKey;
        try {
            encKey = CryptoUtils.encrypt(app.encKey);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Error while encrypting media during update of media " + app.mediaId);
            return;
        }

        FileLogger.logInfo(logTag, "Updating media with  app id ", app.identifier, " ",
                app.actionIds);
        FileLogger.logInfoMessages(logTag,
                "Updating media with  app id " + app.identifier + " Display Name:"
                        + app.minSdkRequirement + " status:" + app.status);
        try {
            ContentValues values = new ContentValues();
            values.put("_name", app.minSdkRequirement);
            values.put("_type", app.appType);
            values.put("_source", app.source);
            values.put("_downloadUrl", app.downloadUrl);
            values.put("_iconUrl", app.iconUrl);
            values.put("_desc", app.description);
            values.put("_publishTime", app.publishTime);
            values.put("_size", app.size);
            values.put("_sha1", app.sha1);
            values.put("_encsha1", app.encSha1);
            values.put("_enckey", encKey);
            if (app.authRequired) {
                values.put("_authrequired", 1);
            } else {
                values.put("_authrequired", 0);
            }
            // Blanking both columns here means getLastEntry skips this row from now on, the same
            // effect reset has on the rows it updates.
            values.put("_username", ""); // FIXME: Why do we need setting data to "" ?
            values.put("_password", ""); // FIXME: Why do we need setting data to "" ?
            values.put("_authType", app.authType);
            values.put("_manifestdata", app.manifestData);
            values.put("_filename", app.fileName);
            // Unlike addRule, the status is copied straight from app.status, so callers such as
            // deleteRule set the code they want before calling.
            values.put("_status", app.status);
            values.put("_actionIds", app.actionIds);
            values.put("_marketAppId", app.packageName);
            values.put("_screenShotsUrl", app.screenShotsUrl);
            values.put("_category", app.category);
            values.put("_appPrice", app.appPrice);
            values.put("_appRating", app.appRating);
            values.put("_enforceAuth", app.enforceAuth);
            values.put("_categories", app.categories);
            values.put("_instantInstall", app.instantInstall);
            values.put("_instantDownloadTransportType", app.instantDownloadTransportType);
            values.put("_authOnUse", app.authOnUse);
            values.put("_docRevision", app.docRevision);
            values.put("_updateRequired", app.updateRequired);
            values.put("_blockWhenOOC", app.blockWhenOOC);
            values.put("_remOnMDMRem", app.remOnMdmRemove);
            values.put("_remOnSelWipe", app.remOnSelWipe);
            values.put("_remOnStoDis", app.remOnStoDis);
            // The caller's modifiedTime is stored as given; deleteRule stamps the current time
            // first so getRulesByPackage picks the change up.
            values.put("_modifiedTime", app.modifiedTime);
            values.put("_data", app.data);
            values.put("_recentAccessedTime", app.recentAccessedTime);
            values.put("_restrictShare", app.restrictShare);
            values.put("_encryptionType", app.processingMode.toString());
            values.put("_docType", app.docType);
            values.put("_parentId", app.parentId);
            values.put("_folderPath", app.folderPath);
            values.put("_shareType", app.shareType);
            values.put("_shareId", app.shareId);
            values.put("_settingsBitMask", app.settingsBitMask);
            values.put("_folderItemCount", app.folderItemCount);
            values.put("_downloadManagerId", app.downloadManagerId);
            values.put("_folderSyncedTime", app.folderSyncedTime);
            values.put("_removeOnSignOut", app.removeOnSignOut);
            if (app.knoxApp) {
                values.put("_isKnoxApp", 1);
            } else {
                values.put("_isKnoxApp", 0);
            }
            // An appended-id URI limits the update to the one row with this _id; a mediaId with no
            // row changes nothing.
            final Uri uri = ContentUris.withAppendedId(MediaContract.mediaUri, app.mediaId);
            this.app.getContentResolver().update(uri, values, null, null);
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        }
    }

    @Override
    public List<StoreApp> getRulesByPackage(String afterPackages) {
        final List<StoreApp> bigList = new ArrayList<StoreApp>();
        String timestamp = afterPackages != null ? afterPackages : "";
        if (timestamp.equals("")) {
            timestamp = "0";
        }
        final String where = "(_modifiedTime > " + timestamp.trim()
                + " or _creationTime > " + timestamp.trim() + ")"
                + "and(_type = 'ANDROID_APPSTORE_APP' "
                + "or _type = 'ANDROID_ENTERPRISE_APP' )";
        Cursor cursor = null;
        try {
            cursor = app.getContentResolver().query(MediaContract.mediaUri, null,
                    where, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bigList.add(cursorToApp(cursor));
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bigList;
    }

    @Override
    public void deleteRule(String identifier) {
        StoreApp currentApp = findRule(identifier);
        if (currentApp.getInstallStatus() == 1) {
            currentApp.status = 8;
        } else {
            currentApp.status = 0;
        }
        currentApp.modifiedTime = System.currentTimeMillis();
        // saveRule re-encrypts the key that cursorToApp decrypted, so the stored key goes back in
        // the same form it came out.
        saveRule(currentApp);

        try {
            // Replace the downloaded file with an empty one
            File deleteFile = new File(currentApp.data);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
            try {
                // Recreates the path as an empty file after the delete; an IOException here, or
                // from setting permissions "604", is logged by the inner catch.
                deleteFile.createNewFile();
                OldCorporateMediaProvider
                        .setFilePermissions("604", deleteFile.toString());
            } catch (IOException ioex) {
                FileLogger
                        .logExceptionWithMessage(logTag, ioex,
                                "Error changing file permission of downloaded media");
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }

    }

    @Override
    public void commit() {
        Cursor cursor = null;
        List<String> legacyCorpDocs = new ArrayList<String>();
        try {
            final String[] args = { "DATA",
                    "FOLDER" };
            cursor = app.getContentResolver().query(MediaContract.mediaUri,
                    new String[]{
                            "_app_id"
                    }, "_type = ? OR _type = ?", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    legacyCorpDocs.add(cursor.getString(cursor
                            .getColumnIndex("_app_id")));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(logTag, ex,
                    "Exception while querying Legacy Corp Docs Data to delete");
            FileLogger.logUpgradeWithThrowable(logTag,
                    "Exception while Deleting Legacy Corp Docs Data to delete ",
                    ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        FileLogger.logDebugMessages(logTag, "Found " + legacyCorpDocs.size(),
                " Legacy Corp Docs to delete");
        FileLogger.logUpgrade(logTag, "Found " + legacyCorpDocs.size() + " Legacy Corp Docs to delete");
        // Each removal runs its own tag transaction, broadcast and provider delete, and catches
        // its own errors, so one failure does not stop the rest.
        for (String id : legacyCorpDocs) {
            removeRule(id);
        }
        FileLogger
                .logDebug(logTag, legacyCorpDocs.size() + " Legacy Corp Docs deleted");
        FileLogger.logUpgrade(logTag, legacyCorpDocs.size() + " Legacy Corp Docs deleted");
    }

    @Override
    public Pair<String, String> getLastEntry() {
        Cursor cursor = null;
        String username = null, password = null;
        try {
            cursor = app.getContentResolver().query(MediaContract.mediaUri, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Stop at the first row that has both credentials set
                    do {
                        username = cursor.getString(cursor
                                .getColumnIndex("_username"));
                        password = cursor.getString(cursor
                                .getColumnIndex("_password"));
                    } while ((TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) && cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new Pair<String, String>(username, password);
    }

    @Override
    public void updateRule(StoreApp s) {
        try {
            // saveRule logs its own failures and does not throw, so the tag sync below still runs
            // when the save did not happen.
            saveRule(s);
            List<KeyedValue> tagList = getTags(s.identifier,
                    "SYSTEM");
            for (KeyedValue t : tagList) {
                if (!t.equals(new KeyedValue("TAG_NEW"))
                        && !t.equals(new KeyedValue(
                                "TAG_NOTIFICATION"))) {
                    // Plain string lookup of the stored tag's key in the app's current tag names;
                    // a match keeps that stored tag.
                    if (s.getTags().contains(t.getKey())) {
                        // ignore tag that are already present in db
                    } else {
                        putEntry(s.identifier, t);
                    }
                }
            }

            for (final String tag : s.getTags()) {
                // Membership here depends on KeyedValue equality against one-argument KeyedValue
                // objects built from each tag name.
                if (!tagList.contains(new KeyedValue(tag))) {
                    replaceEntry(s.identifier, new KeyedValue(tag,
                            "SYSTEM"));
                }
            }
        } catch (Exception e) {
            // Only the message with the app identifier and name is logged; the caught exception is
            // not passed on.
            FileLogger
                    .logError(logTag,
                            "Error in updating corporate media with tags for media with appId:"
                                    + s.identifier + " name:"
                                    + s.minSdkRequirement);
        }
    }
}
