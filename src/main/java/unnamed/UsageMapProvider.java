/*
 * Singleton that folds every stored DataUsageModel row into one DataUsageReportingModel per date
 * for DeviceUsageReporter. The holder class creates the instance on the first getInstance call.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsageMapProvider extends DeviceUsageReporter {

    public static UsageMapProvider getInstance(){
        return SingletonHolder.instance;
    }
    private static class SingletonHolder{
        static final UsageMapProvider instance = new UsageMapProvider();
    }
    @Override
    protected Map<String, DataUsageReportingModel> getUsageData() {
        Map<String , DataUsageReportingModel> usageData = new HashMap<>();
        List<DataUsageModel> usageModels = application.getDatabase().dataUsageDao().getAll();
        for (DataUsageModel usage : usageModels){
            // Rows that share a date update one model. IN_NETWORK rows set the plain rx, tx,
            // country and carrier, and ROAMING rows set the roaming ones. Values are set, not
            // added, so a second IN_NETWORK row for a date replaces the first. Rows with another
            // or empty group still add an entry that holds only the date.
            DataUsageReportingModel model = usageData.get(usage.getDate());
            if (model == null)
                model = new DataUsageReportingModel();
            model.setDate(usage.getDate());
            if (DeviceUtils2.isNotEmpty(usage.getUsageGroup()) && usage.getUsageGroup().equals("IN_NETWORK")){
                model.setRx(usage.getRx());
                model.setTx(usage.getTx());
                model.setCountry(usage.getCountry());
                model.setCarrier(usage.getCarrier());
            } else if (DeviceUtils2.isNotEmpty(usage.getUsageGroup()) && usage.getUsageGroup().equals("ROAMING")){
                model.setRoamingRx(usage.getRx());
                model.setRoamingTx(usage.getTx());
                model.setRoamingCountry(usage.getCountry());
                model.setRoamingCarrier(usage.getCarrier());
            }
            usageData.put(usage.getDate() , model);
        }
        return usageData;
    }

    private UsageMapProvider() {
    }
}
