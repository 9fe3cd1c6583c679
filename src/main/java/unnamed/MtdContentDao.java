/*
 * Reads and writes the threat-detection provider's tables through the app's ContentResolver:
 * reputation requests, security events, and per-sighting action and key-value rows. One lazily
 * created instance holds the application context and issues every query or change with provider
 * URIs and parameterized selections. Reputation reads filter by the calling package name from
 * AppPackageHelper, and event reads filter on isReported and on indicator labels taken from the
 * policy. Most readers catch exceptions, log them and return an empty or partial result. The
 * per-sighting deletes, the unconditional deletes, deleteEventsWithoutLabel and
 * clearUnreportedEvents do not catch. Both Cursor-returning methods leave closing the cursor to
 * the caller.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Content resolver layer for all mtd data
 *</p>
 */
public class MtdContentDao extends SecurityDbMonitor {

    private static final String TAG = "jz3";
    /**
     * Shared singleton, created once by getInstance and never replaced afterwards.
     */
    private static MtdContentDao instance;
    private final Context context2;

    private MtdContentDao(Context context) {
        super(context);
        // Keeps the application context instead of the caller's context, so the long-lived
        // singleton does not hold on to an activity or other short-lived context.
        this.context2 = context.getApplicationContext();
    }

    /**
     * Uses double-checked creation. The outer check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from each building an instance. Only
     * the first call's context is used, and later arguments are ignored.
     */
    public static MtdContentDao getInstance(Context context) {
        if (instance == null) {
            synchronized (MtdContentDao.class) {
                if (instance == null) {
                    instance = new MtdContentDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Gets the set of pending reputation request tags for the host package
     *
     * @return pending reputation request tags
     */
    public Set<String> getPendingTags() {
        Set<String> tags = new HashSet<>();
        Cursor c = null;
        try {
            // Selects the requestTag of url-type rows with status pending that belong to the
            // calling package. The set drops duplicate tags, and finally closes the cursor whether
            // the method returns from inside the try or after the catch.
            String hostPkg = AppPackageHelper.getCallingPackageName(context2);
            String[] selectionArgs = {hostPkg, "url", "pending"};
            c = context2.getContentResolver().query(MtdProvider.REPUTATION_URI, new String[]{"requestTag"},
                    "packageName = ? AND requestParameterType = ? AND requestStatus = ?", selectionArgs, null);
            if (c == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD: Couldn't get pending tags since cursor is null");
            }
            // A null cursor is only logged, and this guard then yields an empty set instead of a
            // NullPointerException.
            while (c != null && c.moveToNext()) {
                tags.add(c.getString(0));
            }
            return tags;
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD: Exception in getting pending tags list from db");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Reached only after an exception, and it returns whatever tags were collected before the
        // failure.
        return tags;
    }

    /**
     * Gets the set of tags with unsafe urls for that request for the host package
     * This set is a difference between completed requests w/unsafe url and pending requests
     *
     * @return complete unsafe tags minus pending tags
     */
    public Set<String> getUnsafeUrlTags() {
        Set<String> tags = new HashSet<>();
        Cursor c = null;
        try {
            String hostPkg = AppPackageHelper.getCallingPackageName(context2);
            String[] selectionArgs = {hostPkg, "url", "completed", "unsafe"};
            // Collects tags that have at least one completed url request rated unsafe for this
            // package.
            c = context2.getContentResolver().query(MtdProvider.REPUTATION_URI, new String[]{"requestTag"},
                    "packageName = ? AND requestParameterType = ? AND requestStatus = ? AND reputation = ?",
                    selectionArgs, null);
            if (c == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD: Couldn't get tags with unsafe urls since cursor is null");
            }
            while (c != null && c.moveToNext()) {
                tags.add(c.getString(0));
            }
            // Removes tags that still have pending url rows, so completed unsafe {a, b} with
            // pending {b, c} gives {a}. This second query runs while the first cursor is still
            // open.
            Set<String> pendingTags = getPendingTags();
            for (String tag : pendingTags) {
                tags.remove(tag);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e, "MTD: Exception in getting pending url list from db");
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return tags;
    }

    /**
     * Gets the list of unreported events from db
     *
     * @param highPriorityOnly if {@code true}, return only high priority unreported events
     * @return list of unreported events
     */
    public List<SecurityEventModel> getUnreportedEvents(boolean highPriorityOnly) {
        List<SecurityEventModel> securityEventModels = new ArrayList<>();
        // Every query starts from unreported rows only, with isReported bound to "0".
        String selection = "isReported=?";
        String[] selectionArgs = {"0"};

        if (highPriorityOnly) {
            MTDPolicy mtdPolicy = MtdPolicyManager.getInstance().getPolicy();
            // Without a policy no labels can be resolved, so an empty list is returned and no
            // query is made.
            if (mtdPolicy == null) {
                Logger2.logErrorMessages(TAG, "Cannot get policy to get high priority events, returning nothing");
                return securityEventModels;
            }
            List<String> highPriority = new ArrayList<>();
            // Each high-priority indicator type with a non-empty label adds one bound argument and
            // one placeholder. The two are kept in step so the IN list lines up with
            // selectionArgs.
            for (MTDIndicatorType type : MTDIndicatorType.values()) {
                if (type.isHighPriority()) {
                    String indicatorLabel = mtdPolicy.getIndicatorLabel(type);
                    if (!TextUtils.isEmpty(indicatorLabel)) {
                        selectionArgs = ArrayUtils3.append(selectionArgs, indicatorLabel);
                        highPriority.add("?");
                    }
                }
            }
            // With two labels the selection becomes isReported=? AND indicatorLabel IN (?,?) with
            // arguments {"0", label1, label2}. With no labels, no IN clause is added and every
            // unreported event is returned.
            if (highPriority.size() > 0) {
                String joinedPriority = StringUtils.joinIterableWithSeparator(highPriority, ",");
                selection = selection + " AND " + "indicatorLabel" + " IN (" + joinedPriority + ")";
            }
        }

        Cursor cursor = null;
        try {
            cursor = context2.getContentResolver().query(MtdProvider.SECURITY_EVENTS_URI, null,
                    selection, selectionArgs, null);
            if (cursor == null) {
                Logger2.logWarningMessages(TAG, "MTD: Couldn't get all unreported security events since cursor is null");
            }
            while (cursor != null && cursor.moveToNext()) {
                // Each row becomes a model built from the cursor at its current position, and the
                // list keeps the cursor's order.
                SecurityEventModel securityEventModel = new SecurityEventModel(cursor);
                securityEventModels.add(securityEventModel);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e, "MTD: Exception in getting all unreported security from db");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return securityEventModels;
    }

    /**
     * Gets unsafe urls from db by tag
     *
     * @param tag request tag which uniquely identifies the request
     * @return set of unsafe urls
     */
    public Set<String> getUnsafeUrlsByTag(String tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Request tag can't be null");
        }

        Set<String> unsafeUrls = new HashSet<>();
        Cursor cur = null;
        try {
            String hostPkg = AppPackageHelper.getCallingPackageName(context2);
            String[] selectionArgs = {hostPkg, "url", "completed", "unsafe"};
            // The tag travels in the URI built by buildTagUri. The selection further limits rows
            // to this package's completed url requests rated unsafe.
            cur = context2.getContentResolver().query(buildTagUri(tag), null,
                    "packageName = ? AND requestParameterType = ? AND requestStatus = ? AND reputation = ?",
                    selectionArgs, null);
            if (cur == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD SDK : Couldn't get unsafe urls by tag since cursor is null");
            }
            while (cur != null && cur.moveToNext()) {
                String url = cur.getString(cur.getColumnIndex("requestParameterValue"));
                // Empty or null URL values are skipped, and the set keeps each URL once.
                if (!TextUtils.isEmpty(url)) {
                    unsafeUrls.add(url);
                }
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD SDK: Exception while querying reputation db data by tag: " + tag);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return unsafeUrls;
    }

    /**
     * Gets the app details json in db for exact package name
     *
     * @param packageName exact package name
     * @return the app details json string in db
     */
    public String getAppDetailsJson(String packageName) {
        String appDetailsJson = "";
        Cursor cursor = null;
        try {
            // The LIKE pattern matches values whose JSON text begins with the appId field set to
            // this package. Because the closing quote comes before %, "a.b" matches
            // {"appId":"a.b",...} but not {"appId":"a.bc",...}. Values where appId is not the
            // first field never match.
            String like = "{\"appId\":\"" + packageName + "\"%";
            String selection = "value LIKE (?)AND key=?";
            String[] selectionArgs = {like, "appDetailsJson"};
            String[] projection = {"value"};
            // The sort order carries LIMIT 1 with it, so only the row with the highest id is read.
            String sortOrder = "id DESC LIMIT 1";
            cursor = context2.getContentResolver().query(MtdProvider.KEY_VALUES_URI,
                    projection, selection, selectionArgs, sortOrder);
            // A missing cursor or zero rows leaves the default empty string, and the catch also
            // returns an empty string, so a missing row and a failed query look the same to the
            // caller.
            if (cursor == null || cursor.getCount() == 0) {
                Logger2.logWarningMessages(TAG,
                        "MTD: Could not fetch value from package name since cursor is null or cursor has no rows");
            } else {
                cursor.moveToFirst();
                appDetailsJson = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD SDK: Exception while getting security event value by package: " + packageName);
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return appDetailsJson;
    }

    /**
     * Adds a pending request owned by the calling package, stamped with the current time in
     * milliseconds. It returns the provider's URI for the new row, or null if the insert threw.
     */
    public Uri insertReputationRequest(String tag, String parameterType, String parameterValue) {
        // Null arguments throw before any database work, unlike failures inside the try, which are
        // only logged.
        if (tag == null || parameterType == null || parameterValue == null) {
            throw new IllegalArgumentException(
                    "requestTag, requestParameterType and requestParameterValue must not be null");
        }

        Uri uri = null;
        try {
            Logger2.logDebugMessages(TAG, "MTD SDK: insertReputationRequest ");
            String hostPkg = AppPackageHelper.getCallingPackageName(context2);
            ContentValues values = new ContentValues();
            values.put("packageName", hostPkg);
            values.put("requestTag", tag);
            values.put("requestParameterType", parameterType);
            values.put("requestParameterValue", parameterValue);
            values.put("requestStatus", "pending");
            values.put("timestamp", System.currentTimeMillis());
            uri = context2.getContentResolver().insert(MtdProvider.REPUTATION_URI, values);
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD SDK: Exception while inserting reputation db data");
        }
        return uri;
    }

    /**
     * Marks the given SecurityEventModels as reported in the database.
     *
     * @param input list of securityEventModels
     * @return the number of rows affected.
     */
    public int markEventsReported(List<SecurityEventModel> input) {
        int row = 0;
        try {
            // A null or empty list returns 0 without touching the provider.
            if (input != null && input.size() > 0) {
                ContentValues values = new ContentValues();
                values.put("isReported", 1);
                StringBuffer sb = new StringBuffer();
                String[] selectionArgs = new String[input.size()];
                // Adds one placeholder and one id argument per event. For three events sb is
                // "?,?,?,", and the substring drops the trailing comma to give _id IN (?,?,?).
                for (int i = 0; i < input.size(); i++) {
                    sb.append("?,");
                    selectionArgs[i] = String.valueOf(input.get(i).getId());
                }
                String selection =
                        "_id" + " IN (" + sb.substring(0, sb.length() - 1) + ")";
                row = context2.getContentResolver().update(MtdProvider.SECURITY_EVENTS_URI, values,
                        selection, selectionArgs);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD: Exception in updating events to reported in db");
        }
        return row;
    }

    /**
     * Process all the operations in the list
     *
     * @param operations list of operations to apply
     *
     * @return an array of ContentProviderResults from the operation results,
     * the results correspond wih the results to the input ContentProviderOperations,
     * if operations fail, the result array will be empty.
     */
    public ContentProviderResult[] applyBatchOperations(ArrayList<ContentProviderOperation> operations) {
        // Starts as an empty array so a failed batch returns length 0 instead of null. Only
        // OperationApplicationException and RemoteException are caught, and runtime exceptions
        // reach the caller.
        ContentProviderResult[] resultArray = new ContentProviderResult[0];
        try {
            // Sends every operation in a single applyBatch call to the provider authority, and the
            // results come back in the order of the operations.
            resultArray = context2.getContentResolver()
                    .applyBatch("com.zalrenex.maas360.android.control.dao.provider.mtdprovider", operations);
        } catch (OperationApplicationException | RemoteException e) {
            Logger2.logErrorWithDetails(TAG, e, "MTD: Exception while applying batch update operation");
        }
        return resultArray;
    }

    /**
     * Delete from coasBySighting matching the given sightingId
     *
     * @param sightingId sighting id of the securityEvent
     *
     * @return the number of rows deleted
     */
    public int deleteCoasBySighting(String sightingId) {
        if (sightingId == null) {
            throw new IllegalArgumentException("sightingId can't be null");
        }

        // Deletes from the actions table, and resolver exceptions are not caught here.
        return context2.getContentResolver().delete(MtdProvider.ACTIONS_URI,
                "sightingID=?",
                new String[]{sightingId});
    }

    /**
     * Delete from valuesBySighting matching the given sightingId
     *
     * @param sightingId sighting id of the securityEvent
     *
     * @return the number of rows deleted
     */
    public int deleteSecurityEventValues(String sightingId) {
        if (sightingId == null) {
            throw new IllegalArgumentException("sightingId can't be null");
        }

        // Deletes from the key-value table, and resolver exceptions are not caught here.
        return context2.getContentResolver().delete(MtdProvider.KEY_VALUES_URI,
                "sightingId=?",
                new String[]{sightingId});
    }

    /**
     * Delete all the mtd reputation requests data
     */
    public int deleteAllReputationRequests() {
        // The null selection deletes every reputation row of every package, not just the caller's
        // rows.
        return context2.getContentResolver().delete(MtdProvider.REPUTATION_URI, null, null);
    }

    /**
     * Clears all the data in the Database regardless of whether it has been reported or not
     */
    public int deleteAllData() {
        // Returns the sum of the deleted counts, so 4 events, 6 actions and 10 values give 20. The
        // deletes run left to right, so if a later one throws, the earlier ones have already
        // happened.
        return context2.getContentResolver().delete(MtdProvider.SECURITY_EVENTS_URI, null, null) +
                context2.getContentResolver().delete(MtdProvider.ACTIONS_URI, null, null) +
                context2.getContentResolver().delete(MtdProvider.KEY_VALUES_URI, null, null);
    }

    public void deleteEventsWithoutLabel() {
        // Removes events whose indicatorLabel equals the empty string. Rows where it is NULL do
        // not match =? and remain, and the deleted count is discarded.
        String condition = "indicatorLabel=?";
        String[] selectionArgs = new String[]{""};
        context2.getContentResolver().delete(MtdProvider.SECURITY_EVENTS_URI, condition, selectionArgs);
    }

    /**
     * Deletes all the reputation requests that are expired and return the number of rows deleted from the db
     */
    public int deleteExpiredRequests() {
        int deletedRows = 0;
        try {
            // Targets completed url requests whose timestamp, passed through SQLite DATETIME, is
            // not later than DATETIME applied to the current time in milliseconds, which is bound
            // as the third argument.
            String whereClause = "requestParameterType" + " = ? AND "
                    + "requestStatus" + " = ?"
                    + "AND DATETIME(timestamp) <= " + "DATETIME(?)";
            String[] selectionArgs = {"url",
                    "completed", Long.toString(System.currentTimeMillis())};
            deletedRows = context2.getContentResolver().delete(MtdProvider.REPUTATION_URI,
                    whereClause, selectionArgs);
        } catch (Exception e) {
            // The exception is logged without its details, and 0 is returned.
            Logger2.logErrorMessages(TAG, "MTD: Exception while deleting rows by expiry time");
        }
        return deletedRows;
    }

    public int deleteOldSecurityEvents() {
        int deletedRows = 0;
        try {
            // SQLite compares the event's DATETIME text with the date 30 days before now, so the
            // cutoff is the start of that day, not the current time of day.
            String whereClause = "DATETIME(eventTime) < DATE('now', '-30 day')";
            deletedRows = context2.getContentResolver().delete(MtdProvider.SECURITY_EVENTS_URI, whereClause, null);
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e, "MTD: Exception while deleting old security event data");
        }
        return deletedRows;
    }

    /**
     * Removes every unreported state-based event together with its key-value and action rows, one
     * sighting at a time. The deletes are not wrapped in a catch, so a failure stops the loop with
     * earlier sightings already gone.
     */
    public void clearUnreportedEvents() {
        Logger2.logInfoMessages(TAG, "MTD - Clearing DB for unreported state based security events");
        List<SecurityEventModel> input = getStateBasedUnreportedEvents();
        if (input.size() > 0)
            for (SecurityEventModel securityEventModel : input) {
                deleteEventsBySighting(securityEventModel.getSightingId());
            }
    }

    /**
     * Deletes the child rows before the event row. A null sightingId throws
     * IllegalArgumentException from deleteSecurityEventValues before anything is deleted. Events
     * that share a sightingId are all removed by the first call, and later calls delete nothing.
     */
    private void deleteEventsBySighting(String sightingId) {
        deleteSecurityEventValues(sightingId);
        deleteCoasBySighting(sightingId);
        context2.getContentResolver().delete(MtdProvider.SECURITY_EVENTS_URI, "sightingId=?", new String[]{sightingId});
    }

    /**
     * Gets the coas from db for a certain security event
     *
     * @param sightingId sighting id of the securityEvent
     * @return list of coas
     */
    public List<SecurityEventModel.SecurityEventCoaParam> getCoasBySighting(String sightingId) {
        if (sightingId == null) {
            throw new IllegalArgumentException("Request sightingId can't be null");
        }

        List<SecurityEventModel.SecurityEventCoaParam> coas = new ArrayList<>();
        Cursor c = null;
        try {
            c = context2.getContentResolver().query(MtdProvider.ACTIONS_URI, null,
                    "sightingId=?", new String[]{sightingId}, null);
            if (c == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD SDK : Couldn't get coas for sighting id because cursor is null");
            }
            while (c != null && c.moveToNext()) {
                // Each action row becomes a SecurityEventCoaParam read from the cursor's current
                // row, kept in cursor order.
                SecurityEventModel.SecurityEventCoaParam coa = new SecurityEventModel.SecurityEventCoaParam(c);
                coas.add(coa);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD SDK: Exception while getting coa by sightingId: " + sightingId);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return coas;
    }

    /**
     * Gets the map of key-value pairs from db for a certain security event
     *
     * @param sightingId sighting id of the securityEvent
     * @return the map of key-value pairs
     */
    public Map<String, String> getValuesBySighting(String sightingId) {
        if (sightingId == null) {
            throw new IllegalArgumentException("Request sightingId can't be null");
        }

        Map<String, String> securityEventValues = new HashMap<>();
        Cursor c = null;
        try {
            c = context2.getContentResolver().query(MtdProvider.KEY_VALUES_URI, null,
                    "sightingId=?", new String[]{sightingId}, null);
            if (c == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD SDK : Couldn't get values for sighting id because cursor is null");
            }
            while (c != null && c.moveToNext()) {
                // If two rows share a key, the later row in cursor order overwrites the earlier
                // value in the map.
                String key = c.getString(c.getColumnIndex("key"));
                String securityEventValue = c.getString(c.getColumnIndex("value"));
                securityEventValues.put(key, securityEventValue);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD SDK: Exception while getting security event value by sightingId: " + sightingId);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return securityEventValues;
    }

    /**
     * Gets all of the unreported state based events from the database
     *
     * @return list of unreported state based events
     */
    public List<SecurityEventModel> getStateBasedUnreportedEvents() {
        List<SecurityEventModel> securityEventModels = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Arguments start with "0" for isReported, then one per state-based label with a
            // matching "?" for each. Three labels give IN (?,?,?) and four arguments.
            String[] selectionArgs = {"0"};
            List<String> stateBasedPlaceHolder = new ArrayList<>();
            ArrayList<String> stateBasedIndicators = MTDPolicy.getAllStateBasedIndicatorLabels();
            for (String stateBasedIndicator : stateBasedIndicators) {
                selectionArgs = ArrayUtils3.append(selectionArgs, stateBasedIndicator);
                stateBasedPlaceHolder.add("?");
            }
            String joinedStateBasedPlaceHolder = StringUtils.joinIterableWithSeparator(stateBasedPlaceHolder, ",");
            String selection = "isReported" + " = ? AND " +
                    "indicatorLabel" + " IN (" + joinedStateBasedPlaceHolder + ")";
            cursor = context2.getContentResolver().query(MtdProvider.SECURITY_EVENTS_URI, null, selection, selectionArgs, null);
            if (cursor == null) {
                Logger2.logWarningMessages(TAG, "MTD: Couldn't get all state based security events since cursor is null");
                // Returning here still runs finally, which finds the cursor null and does nothing.
                return securityEventModels;
            }
            while (cursor.moveToNext()) {
                SecurityEventModel securityEventModel = new SecurityEventModel(cursor);
                securityEventModels.add(securityEventModel);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e, "MTD: Exception in getting all state based events from db");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return securityEventModels;
    }

    /**
     * Get reputation requests from db by url
     *
     * @param url url to look up
     * @return cursor that has all the reputation requests matching {@code url}, or null
     */
    public Cursor getReputationRequestsByUrl(String url) {
        Cursor cursor = null;
        try {
            cursor = context2.getContentResolver().query(buildUrlUri(url),
                    null, null, null, null);
            if (cursor == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD: Couldn't get reputation requests by url since cursor is null");
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD: Exception while querying reputation db data by url");
        }
        // The open cursor passes to the caller, who must close it. Null means the query threw or
        // the resolver gave no cursor.
        return cursor;
    }

    /**
     * Gets the value from db for the corresponding sighting id and the key
     *
     * @param sightingId sighting id of the securityEvent
     * @param key        key of the security event value
     * @return value of the security event
     */
    public String getValueByKey(String sightingId, String key) {
        if (sightingId == null || key == null) {
            throw new IllegalArgumentException("Request sightingId or key can't be null");
        }

        String securityEventValue = null;
        Cursor c = null;
        try {
            c = context2.getContentResolver().query(MtdProvider.KEY_VALUES_URI, null,
                    "sightingId=? AND key=?",
                    new String[]{sightingId, key}, null);
            if (c == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD SDK : Couldn't get value for key and sighting id because cursor is null");
            }
            // Only the first matching row is read. Null is returned when nothing matches, when the
            // cursor is null, or when the query throws.
            if (c != null && c.moveToFirst()) {
                securityEventValue = c.getString(c.getColumnIndex("value"));
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD SDK: Exception while getting security event value by sightingId: " + sightingId
                            + " and key: " + key);
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return securityEventValue;
    }

    // Builds the reputation requests uri for a normalized url
    public Uri buildNormalizedUrlUri(String normalizedUrl, boolean isFromReputationService) {
        // Produces REPUTATION_URI/byNormalizedUrl/<url>?IS_FROM_REPUTATION_SERVICE=true or false.
        // appendPath encodes the value, so slashes inside the URL stay within one path segment.
        Uri.Builder builder = MtdProvider.REPUTATION_URI.buildUpon();
        builder.appendPath("byNormalizedUrl");
        builder.appendPath(normalizedUrl);
        builder.appendQueryParameter("IS_FROM_REPUTATION_SERVICE", String.valueOf(isFromReputationService));
        return builder.build();
    }

    /**
     * Unlike getPendingTags, this applies no packageName filter, so pending url requests of every
     * package are returned, with only the normalized_url column. The caller must close the
     * returned cursor, which is null on failure.
     */
    public Cursor getPendingUrls() {
        Cursor c = null;
        try {
            String[] selectionArgs = {"url", "pending"};
            c = context2.getContentResolver().query(MtdProvider.REPUTATION_URI, new String[]{"normalized_url"},
                    "requestParameterType = ? AND requestStatus = ?", selectionArgs, null);
            if (c == null) {
                Logger2.logWarningMessages(TAG,
                        "MTD: Couldn't get pending urls since cursor is null");
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e,
                    "MTD: Exception in getting pending url list from db");
        }

        return c;
    }
}
