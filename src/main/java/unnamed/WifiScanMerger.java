package unnamed;

import android.net.wifi.WifiConfiguration;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used to merge wifi scan results and configured but hidden networks.
 */

public class WifiScanMerger
{
    /**
     * This asynchronous void is used to process the data in a background thread. We don't want to block
     * the UI thread while iterating the lists. When the asynchronous task completes we make a callback
     * to onResults() method in the result interface.
     */

    private static class HiddenNetworkTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * The caller's list is modified in place: matched entries are removed and hidden previous
         * entries are appended. The constructor keeps references, not copies.
         */
        private List<SettingsEntry> scanResults;
        private List<SettingsEntry> previousResults;

        private List<SettingsEntry> matchedResults;

        private ResultCallback callback;

        private List<WifiConfiguration> configs;

        private HiddenNetworkTask(List<SettingsEntry> currentResults,
                                  List<SettingsEntry> previousResults,
                                  List<WifiConfiguration> configs,
                                  ResultCallback callback)
        {
            scanResults = currentResults;
            this.previousResults = previousResults;
            this.configs = configs;
            this.matchedResults = new ArrayList<>();
            this.callback = callback;
        }

        private List<SettingsEntry> getHiddenResults()
        {
            List<SettingsEntry> hiddenResults = new ArrayList<>();
            for (SettingsEntry entry : previousResults)
            {
                if (entry.isHidden())
                    hiddenResults.add(entry);
            }
            return hiddenResults;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Keys are normalized SSIDs. When two configs normalize to the same SSID, the last one
            // wins; only the keys are used.
            Map<String, WifiConfiguration> map = new HashMap<>();
            for (WifiConfiguration config : configs)
            {
                String ssid = WifiStrings.normalizeSsid(config.SSID);
                map.put(ssid, config);
            }
            for (Iterator<SettingsEntry> iterator = scanResults.iterator();iterator.hasNext();)
            {
                SettingsEntry scanEntry = iterator.next();
                // Only entries absent from the previous scan count as newly matched. Both contains
                // checks rely on SettingsEntry.equals, and the lookup expects the entry SSID in
                // normalized form.
                if (!previousResults.contains(scanEntry) && map.containsKey(scanEntry.getIdentifier().getSsid()))
                {
                    matchedResults.add(scanEntry);
                    // Removal goes through the iterator to avoid ConcurrentModificationException.
                    iterator.remove();
                }
            }

            // Runs after the removals. Matched entries are never in previousResults, so no removed
            // entry is added back here.
            for (SettingsEntry hiddenEntry : getHiddenResults())
            {
                if (!scanResults.contains(hiddenEntry))
                {
                    scanResults.add(hiddenEntry);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the callback may touch UI.
            callback.onResults(scanResults, matchedResults);
        }
    }

    /**
     * Callback interface for handling the results. The callback returns the merged wifi scan results
     * and the new scan results that match a configured network.
     */

    public interface ResultCallback
    {
        void onResults(List<SettingsEntry> scanResults, List<SettingsEntry> matchedResults);
    }

    /**
     * Given the lists of scan results, a previous scan result list, and a list of configs we move
     * new scan results matching a configured SSID to the matched list and append the hidden
     * networks of the previous results to the scanResults list.
     * @param scanResults Current scan results.
     * @param previousResults Previous scan results.
     * @param configs Configured network list.
     * @param callback Receives the merged and matched results.
     */
    public void filterHiddenNetworks(List<SettingsEntry> scanResults,
                                     List<SettingsEntry> previousResults,
                                     List<WifiConfiguration> configs,
                                     ResultCallback callback)
    {
        HiddenNetworkTask task = new HiddenNetworkTask(scanResults, previousResults, configs, callback);
        // The lists are read and changed on a background thread. Callers should not touch them
        // until onResults fires.
        task.execute();
    }
}
