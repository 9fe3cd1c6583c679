/*
 * Builds a form from the JSON stored under "DeviceCustomAttributesData". Each entry becomes a
 * CustomAttribute object: an enum gets a spinner and a boolean gets a yes/no radio row, and the
 * widget writes changes back into that object. On Continue the current values are written as a
 * JSON array of id/value pairs under "DEV_CUSTOM_ATTR_VALUES" and the source data is removed.
 * Depending on SKIP_EULA, the activity then sets status "3", broadcasts device registration and
 * opens the pending screen, or sets status "2" and opens the EULA screen. If parsing produced no
 * list, the activity finishes at once.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SettingsStore;
import unnamed.AuthenticationService;
import unnamed.R;
import unnamed.CustomAttribute;
import unnamed.BooleanCustomAttribute;
import unnamed.EnumCustomAttribute;
import unnamed.AppLogger;

/**
 * 
 * The class will generate ui and collect values for the custom attributes.
 * 
 */

public class CustomAttributeActivity extends BaseActivity {

  private static final String logTag = CustomAttributeActivity.class.getSimpleName();
  private LinearLayout attributesLayout;
  /**
   * Stays null if parsing fails before the list is created. Otherwise it holds the attributes in
   * the order of the JSON object's keys, including a partial list if a later entry fails.
   */
  private ArrayList<CustomAttribute> attributes;
  private JSONArray attributeValuesJson;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsStore settingsStore = ControlApplication.getInstance().getStoreProvider().getSettingsStore();
    String attributesData = settingsStore.getString("DeviceCustomAttributesData");
    // A null or malformed string throws inside parseAttributesJson and is caught there, leaving
    // attributes null.
    parseAttributesJson(attributesData);
    setContentLayout(R.layout.custom_attribute_layout);
    setHeaderText(R.string.enter_info, R.string.enter_info_sub_text);
    attributesLayout = findViewById(R.id.linear_layout_view);
    // Only a null list ends the activity. An empty list still shows an empty form with a working
    // Continue button.
    if (attributes == null) {
      AppLogger
          .error(logTag, "CustomAttributeActivity, No data to show attributes. Not Expected!!!");
      finish();
      return;
    }
    addAttributeViews(attributes);

    Button button = findViewById(R.id.btn_continue);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Rebuilt on every click from the values the widgets last wrote into the attribute
        // objects.
        attributeValuesJson = new JSONArray();
        for (CustomAttribute customAttribute : attributes) {
          // Any type other than "enum" is cast to the boolean class; parseAttribute only ever
          // creates these two kinds.
          if (customAttribute.type.equalsIgnoreCase("enum")) {
            EnumCustomAttribute enumCustomAttribute = (EnumCustomAttribute) customAttribute;
            JSONObject jsonObject = new JSONObject();

            try {
              jsonObject.put("id", enumCustomAttribute.id);
              // The index is the one parseAttribute matched to the stored value, or the one the
              // spinner last reported.
              jsonObject.put("value", enumCustomAttribute.values[enumCustomAttribute.selectedIndex]);
              attributeValuesJson.put(jsonObject);
            }
            catch (JSONException e) {
              AppLogger.error(logTag, e, "Exception while creating json");
            }
          }
          else {
            BooleanCustomAttribute booleanCustomAttribute = (BooleanCustomAttribute) customAttribute;
            JSONObject jsonObject = new JSONObject();

            try {
              jsonObject.put("id", booleanCustomAttribute.id);
              jsonObject.put("value", booleanCustomAttribute.value);
              attributeValuesJson.put(jsonObject);
            }
            catch (JSONException e) {
              AppLogger.error(logTag, e, "Exception while creating json");
            }
          }
        }
        // With no attributes the array is empty, so nothing is stored and the source data key is
        // kept.
        if (attributeValuesJson != null && attributeValuesJson.length() > 0) {
          AppLogger.debug(logTag, " json array is not empty and has been added in db");
          SettingsStore settingsStore = app.getStoreProvider().getSettingsStore();
          settingsStore.put("DEV_CUSTOM_ATTR_VALUES", attributeValuesJson.toString());
          settingsStore.remove("DeviceCustomAttributesData");
        }
        Intent i = null;
        if (isEulaSkipped()) {
          AppLogger.debug(logTag,
              "Eula is set to skip. Skipping Eula and continuing with device registration.");
          ControlApplication.getInstance().getStatusManager()
              .setStatus("3");
          // The registration broadcast is sent before the pending screen starts.
          EnrollmentBroadcasts.send("CHECK_DEVICE_CERT_AND_REGISTER_INTENT",
              AuthenticationService.class.getSimpleName());
          i = new Intent(app, DeviceActivationPendingActivity.class);
          // NEW_TASK is set because the intent is started from the application context held in
          // app, not from this activity.
          i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else {
          AppLogger
              .debug(
                  logTag,
                  "Eula is not set to skip. Skipping Eula and continuing with device registration.");
          ControlApplication.getInstance().getStatusManager()
              .setStatus("2");
          i = new Intent(app, EULAActivity.class);
          i.putExtra("CURRENT_PAGE", 1);
        }
        startActivity(i);
        // Finishing keeps Back from returning to the form.
        finish();
      }
    });
  }

  private void addAttributeViews(ArrayList<CustomAttribute> list) {
    for (int i = 0; i < list.size(); i++) {
      CustomAttribute attribute = list.get(i);
      // The type is compared ignoring case. Any other type gets no view.
      if (attribute.type.equalsIgnoreCase("enum")) {
        addEnumAttributeView((EnumCustomAttribute)attribute);
      }
      else if (attribute.type.equalsIgnoreCase("boolean")) {
        addBooleanAttributeView((BooleanCustomAttribute)attribute);
      }
    }
  }

  private void addBooleanAttributeView(final BooleanCustomAttribute attribute) {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent and added to attributesLayout at the end, so rows appear in list
    // order.
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.radiobuttonview, null);
    TextView textView = layout.findViewById(R.id.radio_button_text_view);
    textView.setText(attribute.name);
    RadioGroup radioGroup = layout.findViewById(R.id.yes_or_no_button);
    RadioButton noButton = layout.findViewById(R.id.custom_no_button);
    RadioButton yesButton = layout.findViewById(R.id.custom_yes_button);
    // A value other than Yes or No leaves both buttons unchecked. The parsed value is then sent
    // unchanged unless the user picks one.
    if (attribute.value.equalsIgnoreCase("Yes")) {
      yesButton.setChecked(true);
    }
    else if (attribute.value.equalsIgnoreCase("No")) {
      noButton.setChecked(true);
    }
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.custom_yes_button) {
          attribute.value = "Yes";
        }
        else if (checkedId == R.id.custom_no_button) {
          attribute.value = "No";
        }
      }
    });
    attributesLayout.addView(layout);
  }

  private void addEnumAttributeView(final EnumCustomAttribute attribute) {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.spinnerview, null);
    TextView textView = layout.findViewById(R.id.spinner_text_view);
    textView.setText(attribute.name);
    final Spinner spinner = layout.findViewById(R.id.custom_view_spinner);
    ArrayAdapter<String> dataAdapter =
        new ArrayAdapter<String>(this, R.layout.spinner_item, attribute.values);

    dataAdapter.setDropDownViewResource(R.layout.spinnerdropdown_item);
    spinner.setAdapter(dataAdapter);
    // The parsed index is selected before the listener is attached. When the spinner reports its
    // first selection on layout, the same index is written back.
    spinner.setSelection(attribute.selectedIndex);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spinner.setSelection(position);
        // This index is what the Continue handler reads.
        attribute.selectedIndex = position;
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    attributesLayout.addView(layout);
  }

  /**
   * Any non-empty value other than "No", compared ignoring case, counts as skipped. For example,
   * "Yes" gives true, while "no", null or an empty string give false.
   */
  private boolean isEulaSkipped() {
    SettingsStore wts = app.getStoreProvider().getSettingsStore();
    String skipEULA = wts.getString("SKIP_EULA");
    if (!TextUtils.isEmpty(skipEULA) && !skipEULA.equalsIgnoreCase("No")) {
      return true;
    }
    return false;

  }

  private void parseAttributesJson(String data) {
    try {
      // Every backslash is removed before parsing, so escaped quotes become plain ones. This also
      // strips backslashes inside names and values.
      data = data.replace("\\","");
      JSONObject jsonObject = new JSONObject(data);
      // names() returns null for an empty object. The NPE on ids.length() is caught below, after
      // attributes was set to an empty list, so the form shows no rows.
      JSONArray ids = jsonObject.names();
      attributes = new ArrayList<CustomAttribute>();
      AppLogger.debug(logTag, "Json size is " + ids.length());
      for (int i = 0; i < ids.length(); i++) {
        String id = ids.getString(i);
        // Each value must be an object. A failure here ends the loop through the outer catch,
        // keeping the entries already parsed.
        JSONObject attrInfoObj = jsonObject.getJSONObject(id);
        parseAttribute(id, attrInfoObj);
      }
    }
    catch (Exception ex) {
      AppLogger.error(logTag, ex, "Exception occured while parsing json inside generate form");
    }
  }

  /**
   * Errors are caught per attribute, so one bad entry does not stop the others. The entry is
   * skipped because add is its last step.
   */
  private void parseAttribute(String id, JSONObject object) {
    try {
      String dataType = object.getString("dataType");
      AppLogger.debug(logTag, " data type is " +dataType);
      // dataType is matched case-sensitively here, and the stored type is always set to lowercase.
      if (dataType.equals("boolean")) {
        BooleanCustomAttribute attribute = new BooleanCustomAttribute();
        attribute.id = id;
        attribute.type = "boolean";
        attribute.name = object.getString("name");
        attribute.value = object.getString("value");
        attributes.add(attribute);
      }
      if (dataType.equals("enum")) {
        EnumCustomAttribute attribute = new EnumCustomAttribute();
        attribute.id = id;
        attribute.type = "enum";
        attribute.name = object.getString("name");
        String value = object.getString("value");
        JSONArray enumValues = object.getJSONArray("enumValues");
        if (enumValues != null) {
          attribute.values = new String[enumValues.length()];
          for (int i = 0; i < enumValues.length(); i++) {
            attribute.values[i] = enumValues.getString(i);
            // If the stored value appears more than once, the last match wins. With no match,
            // selectedIndex keeps its initial value.
            if (enumValues.getString(i).equals(value)) {
              attribute.selectedIndex = i;
            }
          }
        }
        attributes.add(attribute);
      }

    }
    catch (Exception ex) {
      AppLogger.error(logTag, ex, "Exception occured while parsing json data ");
    }

  }

}
