package unnamed;

import android.database.Cursor;

/**
 * Reads the MDM policy tied to a location from the locationMdmPolDetails table, by location
 * id: the policy's id (transformThree), version (transformOne), name (transformTwo) and data
 * (transformFour). Each lookup is null when the location has no policy.
 */
public class LocationMdmPolicyDao implements StringTransformer {

    private static final String TAG = "LocationMdmPolicyDao";

    private static final String TABLE = "locationMdmPolDetails";

    private final ControlAgentDbHelper dbHelper;

    public LocationMdmPolicyDao(ControlAgentDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public String transformOne(String locationId) {
        return read(locationId, "mdm_pol_version");
    }

    @Override
    public String transformTwo(String locationId) {
        return read(locationId, "mdm_pol_name");
    }

    @Override
    public String transformThree(String locationId) {
        return read(locationId, "mdm_pol_id");
    }

    @Override
    public String transformFour(String locationId) {
        return read(locationId, "mdm_pol_data");
    }

    private String read(String locationId, String column) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDb().query(TABLE, new String[] {column}, "loc_id = ?",
                    new String[] {locationId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to read ", column, " of location ", locationId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
