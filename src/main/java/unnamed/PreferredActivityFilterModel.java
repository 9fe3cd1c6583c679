/*
 * Describes a preferred-activity intent filter: an app id, an activity name, one action, and
 * arrays of categories and MIME types. encode serializes the five fields in a fixed order to
 * Base64 text, and decode reads them back in the same order into this instance. toIntentFilter
 * builds an Android IntentFilter from the fields. Equality and hashing cover all five fields,
 * comparing arrays by content, while ordering uses the app id alone.
 */
package unnamed;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public class PreferredActivityFilterModel implements Serializable, Comparable<PreferredActivityFilterModel>{

	private String appId;
	private String action;
	private String[] categories;
	private String[] mimeTypes;
	private String activityName;
	private static final String TAG = "j95";

	/**
	 * All fields stay null until decode or direct assignment fills them.
	 */
	public PreferredActivityFilterModel(){

	}

	public PreferredActivityFilterModel(String app_id, String name, String mAction, String[] categoryList, String[] mimeTypeList) {
		appId = app_id;
		activityName = name;
		action = mAction;
		categories = categoryList;
		mimeTypes = mimeTypeList;
	}

	/**
	 * The write order here is the order decode reads, so changing one means changing the other.
	 * Any failure is logged and returns null.
	 */
	public String encode(){
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(appId);
			objectOutputStream.writeObject(activityName);
			objectOutputStream.writeObject(action);
			objectOutputStream.writeObject(categories);
			objectOutputStream.writeObject(mimeTypes);
			objectOutputStream.flush();
			return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
		} catch (Exception e) {
			FileLogger.logError(TAG,e);
		}
		return null;
	}

	/**
	 * Base64.decode runs outside the try, so invalid Base64 throws IllegalArgumentException to the
	 * caller instead of being logged. A ClassCastException from a wrong element type also escapes.
	 * If reading stops partway, the fields already assigned keep their new values and the later
	 * fields keep their old ones.
	 */
	public void decode(String encodedObject){
		final byte[] deviceInfoBytesArray = Base64.decode(encodedObject, 0);
		final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(deviceInfoBytesArray);

		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
			appId = (String) objectInputStream.readObject();
			activityName = (String) objectInputStream.readObject();
			action = (String) objectInputStream.readObject();
			categories = (String[]) objectInputStream.readObject();
			mimeTypes = (String[]) objectInputStream.readObject();
		} catch (IOException | ClassNotFoundException e) {
			FileLogger.logErrorWithDetails(TAG,e, "error while reading from bytes");
		}
	}

	/**
	 * A null string field on this side is not compared, so it matches any value in the other
	 * object. A non-null field must equal the other object's field.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) return  false;
		if (o == this)	return true;
		if (!(o instanceof PreferredActivityFilterModel))	return  false;
		final PreferredActivityFilterModel incomingObj = (PreferredActivityFilterModel) o;

		if (appId != null && !appId.equals(incomingObj.appId)) {
			return false;
		}

		if (activityName != null && !activityName.equals(incomingObj.activityName)) {
			return false;
		}

		if (action != null && !action.equals(incomingObj.action)) {
			return false;
		}

		// Arrays.equals compares element by element and treats two null arrays as equal.
		if (!Arrays.equals(categories, incomingObj.categories)) {
			return false;
		}

		if (!Arrays.equals(mimeTypes, incomingObj.mimeTypes)) {
			return false;
		}

		return true;
	}

	/**
	 * Folds the five fields in with multiplier 31, starting from 1, and counts a null field as 0.
	 */
	@Override
	public int hashCode() {
		int hash = 1;
		hash = hash * 31 + ((appId != null) ? appId.hashCode() : 0);
		hash = hash * 31 + ((activityName != null) ? activityName.hashCode() : 0);
		hash = hash * 31 + ((action != null) ? action.hashCode() : 0);
		hash = hash * 31 + ((categories != null) ? Arrays.hashCode(categories) : 0);
		hash = hash * 31 + ((mimeTypes != null) ? Arrays.hashCode(mimeTypes) : 0);
		return hash;
	}

	public String getAction() {
		return action;
	}

	public String getActivityName(){
		return activityName;
	}

	public String getAppId(){
		return appId;
	}

	public String[] getCategories(){
		return categories;
	}

	public String[] getMimeTypes() {
		return mimeTypes;
	}

	/**
	 * Orders by app id only, so two models with the same app id compare as 0 even when other
	 * fields differ. A null app id on this side throws NullPointerException.
	 */
	@Override
	public int compareTo(PreferredActivityFilterModel another) {
		return appId.compareTo(another.getAppId());
	}

	@Override
	public String toString()
	{
		return "PreferredActivityIntentFilterModel [appId=" + appId+ ", activityName=" + activityName + ", action=" + action + ", cataegoryList=" + Arrays.toString(categories) + ", mimeTypeList="
				+ Arrays.toString(mimeTypes) + "]";
	}

	/**
	 * Adds the action, then each non-empty category and MIME type that is not already present. A
	 * null categories or mimeTypes array throws NullPointerException in its loop.
	 */
	public IntentFilter toIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(getAction());
		String[] categories = getCategories();
		for (String string : categories) {
			if (TextUtils.isEmpty(string)) {
				// empty entries are skipped
			} else if (!intentFilter.hasCategory(string)) {
				intentFilter.addCategory(string);
			}
		}

		String[] mimeTypes = getMimeTypes();
		for (String string : mimeTypes) {
			if (TextUtils.isEmpty(string)) {
				// empty entries are skipped
			} else if (!intentFilter.hasDataType(string)) {
				// A MIME type the filter rejects is logged and skipped, and the loop goes on with
				// the remaining types.
				try {
					intentFilter.addDataType(string);
				} catch (IntentFilter.MalformedMimeTypeException e) {
					FileLogger.logErrorWithDetails(TAG,e,"Unsupported mime type : " +string);

				}
			}
		}
		return intentFilter;
	}

}
