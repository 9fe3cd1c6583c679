/*
 * Finds the short country name for a location by calling the Google Geocoding web API in the
 * background. On the main thread it then records the result, the time and the coordinates that
 * were used in settings. When the country differs from the one the security helper holds, it
 * updates the helper and broadcasts a network-state-update event. The location field carries the
 * coordinates from doInBackground to onPostExecute.
 */
package unnamed;

import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReverseGeocodeTask extends AsyncTask<Location, Void, String> {
    private final String tag = getClass().getSimpleName();
    private ControlApplication application;
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards, so it is
     * set whenever a non-empty country is handled.
     */
    Location location;

    public ReverseGeocodeTask(ControlApplication application){
        this.application = application;
    }

    @Override
    protected String doInBackground(Location... params) {
        FileLogger.logInfoMessages(tag, "Determining current country for regional MaaS360 Enterprise Gateways using Reverse geocoding");
        // Stays null after an HTTP error, an exception or a response with no country component;
        // onPostExecute then does nothing.
        String country = null;
        // Only the first location is used. Executing with no argument throws here, because this
        // line sits outside the try.
        location = params[0];
        HttpURLConnection connection = null;
        InputStream streamIn = null;
        try {
            // For example, latitude 51.5 and longitude -0.12 give "51.5,-0.12".
            String latlngStr = Double.toString(location.getLatitude()) + ","
                    + Double.toString(location.getLongitude());
            URI uri = new URI("https://maps.googleapis.com/maps/api/geocode/json");
            String formattedQuery = "latlng=";
            // The five-argument URI constructor quotes any characters that are illegal in a query,
            // giving for example ...json?latlng=51.5,-0.12.
            uri = new URI(uri.getScheme(), uri.getAuthority(),
                    uri.getPath(), formattedQuery+latlngStr, uri.getFragment());
            URL url = uri.toURL();

            connection = (HttpURLConnection) HttpClientFactory.openSecureConnection(url,null);
            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                streamIn = connection.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(streamIn, "UTF-8"), 8);
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    // Lines are rejoined with newlines, which the JSON parser treats as
                    // whitespace.
                    response.append(line+"\n");
                }
                String responseString = response.toString();
                JSONObject jsonObject = new JSONObject(responseString);
                JSONArray jsonArray = jsonObject.getJSONArray("results");
                // Only the first result is examined; an empty results array makes getJSONObject(0)
                // throw JSONException, which is caught and logged below.
                JSONArray addressArray = jsonArray.getJSONObject(0).getJSONArray("address_components");
                JSONObject jsonAddressObj = null;
                for (int iCounter = 0; iCounter < addressArray.length(); iCounter++) {
                    jsonAddressObj = addressArray.getJSONObject(iCounter);
                    // Checks only the leading entry of each component's types array; the first
                    // component whose leading type is country supplies the short_name.
                    if ("country".equals(jsonAddressObj.getJSONArray("types").getString(0))) {
                        country = jsonAddressObj.getString("short_name");
                        break;
                    }
                }
            } else {
                FileLogger.logWarningMessages(tag, "Received http error in reverse geocoding API call to determine country code: " + statusCode);
            }

        } catch (Exception e) {
            // A bad URI, an I/O failure or a JSON failure is logged here and leaves country null
            // instead of failing the task.
            FileLogger.logErrorWithDetails(tag, e, "Exception in Reverse Geocoding API call to determine current country");
        } finally {
            // A failure while closing the stream is swallowed so that disconnect still runs.
            try {
                if (null != streamIn) {
                    streamIn.close();
                }
            } catch (Exception e2) {
                // Ignore exception
            }
            if (null != connection) {
                connection.disconnect();
            }
        }
        return country;
    }

    @Override
    protected void onPostExecute(String s) {
        // Null or empty results are ignored, so a failed lookup leaves the stored settings
        // untouched.
        if(!TextUtils.isEmpty(s)){
            FileLogger.logInfoMessages(tag, "Current country determined using Reverse Geocoding: ",s);
            SettingsStore7 settingsStore7 = application.getSettingsManager().getSettings();
            // The time and coordinates are stored on every successful lookup, even when the
            // country is unchanged.
            settingsStore7.putLong("location.sanitize.lastKnownGPSLocationCountryTime",System.currentTimeMillis());
            settingsStore7.putDouble("reverseGeocodingLastUsedLatitude",location.getLatitude());
            settingsStore7.putDouble("reverseGeocodingLastUsedLongitude",location.getLongitude());
            String currentCountry = application.getSecurityHelper().getCurrentCountry();
            // Stores and broadcasts only on a change, so repeated lookups in the same country send
            // no event.
            if(!s.equals(currentCountry)){
                settingsStore7.putString("location.sanitize.lastKnownGPSLocationCountry",s);
                application.getSecurityHelper().setCurrentCountry(s);
                Event event = Event.DEVICE_NETWORK_STATE_UPDATE;
                FileLogger.logInfoMessages(tag, "Country changed. Sending event broadcast for SDK : " + event.toString());
                IntentScheduler.broadcastToSelf(application, EventFactory.create(event));
            }
        }
    }
}
