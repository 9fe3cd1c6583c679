/*
 * Gives one shared instance that turns all stored data-usage rows into one report entry per date,
 * with in-network and roaming traffic in separate fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NetworkProfileProvider extends DeviceUsageReporter {

    private NetworkProfileProvider() {}

    /**
     * The JVM initialises this nested class only on first use, so the instance is created on the
     * first getInstance call.
     */
    private static class Holder {
        static final NetworkProfileProvider INSTANCE = new NetworkProfileProvider();
    }

    public static NetworkProfileProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected Map<String, DataUsageReportingModel> getUsageData() {
        Map<String, DataUsageReportingModel> dataUsageMapList = new HashMap<String, DataUsageReportingModel>();
        DataUsageReportingModel rxTxData;
        for (DataUsageModel rxTxModel : application.getComponent().getDataUsageDao().getAll()) {
            // Rows with the same date reuse one entry, so an in-network row and a roaming row for
            // that date fill different fields of it; a row with any other usage group still
            // creates an entry holding only the date.
            rxTxData = dataUsageMapList.get(rxTxModel.getDate());
            if (rxTxData == null) {
                rxTxData = new DataUsageReportingModel();
            }
            rxTxData.setDate(rxTxModel.getDate());
            if (DeviceUtils2.isNotEmpty(rxTxModel.getUsageGroup()) && rxTxModel.getUsageGroup().equals("IN_NETWORK")) {
                rxTxData.setRx(rxTxModel.getRx());
                rxTxData.setTx(rxTxModel.getTx());
                rxTxData.setCountry(rxTxModel.getCountry());
                rxTxData.setCarrier(rxTxModel.getCarrier());
            } else if (DeviceUtils2.isNotEmpty(rxTxModel.getUsageGroup()) && rxTxModel.getUsageGroup().equals("ROAMING")) {
                rxTxData.setRoamingRx(rxTxModel.getRx());
                rxTxData.setRoamingTx(rxTxModel.getTx());
                rxTxData.setRoamingCountry(rxTxModel.getCountry());
                rxTxData.setRoamingCarrier(rxTxModel.getCarrier());
            }
            dataUsageMapList.put(rxTxModel.getDate(), rxTxData);
        }
        return dataUsageMapList;
    }
}
