/*
 * Singleton that checks and converts one JSON "extra" entry according to a field-type string.
 * isValid requires a non-empty "key" plus a non-empty "valueString", or for multiselect a
 * non-empty "valueStringArray". toBundle turns the entry into a single typed Bundle entry under
 * that key. toBundle does not check its input, so callers are expected to run isValid first.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtraValueParser implements ExtraParser {

	private static final String logTag = "sq";
	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static final ExtraValueParser INSTANCE = new ExtraValueParser();
	private ExtraValueParser(){
		//nothing to  do.
	}
	/**
	 * 
	 * @return the shared {@link ExtraValueParser} instance.
	 */
	public static ExtraValueParser getInstance(){
		return INSTANCE;
	}
	@Override
	public boolean isValid(JSONObject extra, String fieldType) {
		String fieldKey = "";
		try {
			fieldKey = extra.getString("key");
			
			switch (fieldType) {
			case "string":
			case "integer":
			case "hidden":
			case "choice":
			case "bool":
				// getString throws JSONException when "valueString" is missing, and the catch then
				// returns false. "integer" and "bool" values are only checked for being non-empty,
				// not for being parseable.
				String fieldValue = extra.getString("valueString");
				return (!TextUtils.isEmpty(fieldKey) && !TextUtils.isEmpty(fieldValue));
			case "multiselect":
				// Needs at least one element; the elements themselves are not checked.
				JSONArray fieldValueArray = extra.getJSONArray("valueStringArray");
				return (fieldValueArray.length() > 0  && !TextUtils.isEmpty(fieldKey));
			// Any field type not listed, such as "date", is reported invalid.
			default:
				return false;
			}
		} catch (JSONException e) {
			FileLogger.logErrorWithDetails(logTag, e,
					"Invalid JSON received");
			return false;
		}
	}

	@Override
	public Bundle toBundle(JSONObject extra, String fieldType) {
		Bundle extraBundle = new Bundle();
		// optString yields "" instead of throwing when a name is absent.
		String fieldKey = extra.optString("key");
		String fieldValue = extra.optString("valueString");
		switch (fieldType) {
		case "string":
		case "hidden":
		case "choice":
			extraBundle.putString(fieldKey, fieldValue);
			break;
		case "integer":
			// "42" stores 42, but a value such as "4x" throws NumberFormatException out of this
			// method.
			extraBundle.putInt(fieldKey, Integer.parseInt(fieldValue));
			break;
		case "bool":
			// Only "true", ignoring case, gives true; any other text stores false.
			extraBundle.putBoolean(fieldKey, Boolean.parseBoolean(fieldValue));
			break;
		case "multiselect":
			// optJSONArray returns null when the name is absent, and length() then throws. Each
			// element is copied as text through optString.
			JSONArray fieldValueArray = extra.optJSONArray("valueStringArray");
			String[] fieldValueStringArray = new String[fieldValueArray.length()];
			for (int i = 0; i < fieldValueArray.length(); i++) {
				fieldValueStringArray[i] = fieldValueArray.optString(i);
			}
			extraBundle.putStringArray(fieldKey, fieldValueStringArray);
			break;
		}
		// An unknown field type returns an empty Bundle.
		return extraBundle;
	}

}
