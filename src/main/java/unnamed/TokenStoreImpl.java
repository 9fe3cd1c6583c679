package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

import java.util.Locale;

/**
 * Keeps the country the device is in. A country found by reverse geocoding (stored by
 * ReverseGeocodeTask) wins; without one the mobile network's country is used. A change is
 * broadcast to the SDK apps as a device network state update.
 */
public class TokenStoreImpl implements TokenStore {

    private static final String TAG = "TokenStoreImpl";

    private static final String GPS_COUNTRY_KEY = "location.sanitize.lastKnownGPSLocationCountry";

    private volatile String currentCountry;

    @Override
    public String getToken() {
        if (currentCountry == null) {
            String stored = settings().getValue(GPS_COUNTRY_KEY);
            currentCountry = TextUtils.isEmpty(stored) ? networkCountry() : stored;
        }
        return currentCountry;
    }

    @Override
    public void setToken(String token) {
        currentCountry = token;
    }

    @Override
    public void clear() {
        currentCountry = null;
    }

    @Override
    public String getDeviceId() {
        return settings().getValue("CSN");
    }

    /**
     * Only the network's country is read here; a geocoded country is set by its own task.
     */
    @Override
    public void updateState() {
        if (!TextUtils.isEmpty(settings().getValue(GPS_COUNTRY_KEY))) {
            return;
        }
        String country = networkCountry();
        if (!TextUtils.isEmpty(country) && !country.equals(currentCountry)) {
            FileLogger.logInfoMessages(TAG, "Network country changed to ", country);
            setToken(country);
            ControlApplication application = ControlApplication.getInstance();
            IntentScheduler.broadcastToSelf(application, EventFactory.create(Event.DEVICE_NETWORK_STATE_UPDATE));
        }
    }

    @Override
    public void onThreeHourlyTask() {
        updateState();
    }

    private static SettingsStore7 settings() {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore();
    }

    private static String networkCountry() {
        TelephonyManager telephony = (TelephonyManager) ControlApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || TextUtils.isEmpty(telephony.getNetworkCountryIso())) {
            return null;
        }
        return telephony.getNetworkCountryIso().toUpperCase(Locale.US);
    }
}
