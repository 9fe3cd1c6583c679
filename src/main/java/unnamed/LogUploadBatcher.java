/*
 * Turns pending sync records into upload batches capped at 512000 characters and a caller-given
 * message count. The message source is cleared and then filters the records twice. Each loop pass
 * fills one ConfigData from the remaining entries, letting uploadMessage skip entries the source
 * rejects and write each accepted one into the report. The helper then serializes the report and
 * checks its limits. Rows taken into a batch are removed from the working set whether the batch is
 * kept or dropped; accepted batches are labelled DATA_UPLOAD_0, DATA_UPLOAD_1 and so on.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LogUploadBatcher {

    private static final String TAG = "h05";
    private final ControlApplication application;
    private final SessionFilter messageSource;
    private final PayloadFilter uploadHelper;

    public LogUploadBatcher(ControlApplication controlApplication, SessionFilter messageSourceProvider, PayloadFilter uploadHelper) {
        this.application = controlApplication;
        this.messageSource = messageSourceProvider;
        this.uploadHelper = uploadHelper;
    }

    private int uploadMessage(DeviceDataReporter reporter, SyncRecord record, ConfigData configData, String tokenId,
            boolean includeToken) {
        long timestamp;

        // The pair gives whether to upload (first) and the timestamp to record (second); a false
        // first means the record is skipped and 0 is returned.
        Pair6<Boolean, Long> modified = messageSource.evaluate(record, includeToken);

        Long ts = modified.second;
        // A null timestamp is stored as the fixed value -1111111111 instead, so the map never
        // holds null.
        timestamp = ts != null ? ts : -1111111111L;

        if (modified.first) {
            configData.getTimestamps().put(record.getName(), timestamp);
            FileLogger.logInfoMessages(TAG, "PC: Uploading ", record.getName());
            configData.getTags().add(record.getName());
            String email = record.getEmail();
            int added;
            if (UploadDataType.LOCATION_LIST_INFORMATION.getTypeName().equals(record.getName())) {
                // Location records send their creation time in whole seconds, for example
                // 1700000000123 ms becomes 1700000000, and they also stamp the token on the batch.
                long ts1 = (DeviceUtils2.parseTimestamp(record.getTimestamp()).getTime() / 1000); //Time stamp is in seconds
                added = reporter.sendDataWithTimestamp(record.getName(), email, ts1);
                configData.setToken(tokenId);
            } else {
                email = ActionResponseFormatter.replaceResponsePlaceholders(this.application, record.getName(), record.getEmail());
                added = reporter.sendData(record.getName(), email);
            }
            // A zero result adds nothing to the batch's running size and leaves the entry out of
            // the names list used for payload logging.
            if (added == 0) {
                FileLogger.logErrorMessages(TAG, "PC: Message was not added to the payload ",
                        record.getName());
            } else {
                configData.getNames().add(
                        "Type=" + record.getName() + " CreationTime=" + record.getTimestamp()
                                + " Body=" + email);
            }
            return added;
        } else {
            FileLogger.logInfoMessages(TAG, "PC: CRC match detected, skipping upload: ",
                    record.getName());
            return 0;
        }
    }

    public List<ConfigData> buildUploadBatches(List<SyncRecord> records, SyncRecord newRecord,
            String tokenId, int maxCountPerPayload, boolean freshUpload, boolean includeToken) {
        // Clearing first drops any state the source kept from an earlier run before this run's
        // filtering.
        messageSource.clear();
        List<ConfigData> uploadPayloads = new ArrayList<>();
        if (newRecord != null) {
            // The new record is appended to the caller's list itself, so the caller sees it
            // afterwards.
            records.add(newRecord);
        }
        Set<SyncRecord> filteredMessages = messageSource.filterAll(records, freshUpload);

        Set<SyncRecord> entries = messageSource.filterSet(filteredMessages);
        if (!entries.isEmpty()) {
            FileLogger.logInfoMessages(TAG,
                    "PC: Upload count after Limit & Size filtering " + entries.size());
            int counter = 0;
            while (entries.size() > 0) {
                ConfigData configData = new ConfigData();
                configData.getOptions().setMaxPayloadSize(512000);
                configData.getOptions().setMaxMessageCount(maxCountPerPayload);
                Iterator<SyncRecord> iterator = entries.iterator();
                String label = "DATA_UPLOAD_" + counter;
                List<SyncRecord> rows = new ArrayList<>();
                DeviceDataReporter payload = new DeviceDataReporter();
                payload.initReport();
                int payloadSize = 0;
                while (iterator.hasNext()) {
                    SyncRecord entry = iterator.next();

                    // The limit check uses the raw body length before sending. For example, with
                    // 511000 already counted, an entry of 2000 characters stops this batch and is
                    // left for a later pass.
                    if (payloadSize + entry.getEmail().length() > 512000) {
                        break;
                    }
                    // The size grows by what the reporter reports as added; skipped records add 0
                    // but are still put in rows, so they are removed with the batch.
                    payloadSize += uploadMessage(payload, entry, configData, tokenId, includeToken);
                    rows.add(entry);
                }

                // A pass where nothing was added produces no batch, and its rows are dropped from
                // the working set.
                if (payloadSize == 0) {
                    FileLogger.logInfoMessages(TAG,
                            "PC: Payload is empty after iterating all payload for CRC checks, nothing to upload ");
                    entries.removeAll(rows);
                    continue;
                }
                byte[] payloadBytes = uploadHelper.buildPayload(payload, label);
                if (payloadBytes != null) {
                    int payloadLength = payloadBytes.length;
                    // The serialized length, the rows and the options decide the limit check; an
                    // oversized batch is discarded and its rows are not retried.
                    if (!uploadHelper.exceedsLimits(payloadLength, rows, configData.getOptions())) {
                        entries.removeAll(rows);
                        FileLogger.logInfoMessages(TAG,
                                "PC: Uploading data for " + configData.getTags().size(), " messages.");
                        FileLogger.logInfoMessages(TAG, "PC: Messages to upload ",
                                configData.getTags().toString());
                        for (String entryName : configData.getNames()) {
                            FileLogger.logPayload("Uploading message: " + entryName);
                        }
                        configData.setLabel(label);
                        configData.setData(payloadBytes);
                        uploadPayloads.add(configData);
                        counter++;
                    } else {
                        entries.removeAll(rows);
                        continue;
                    }
                }
            }
        }
        return uploadPayloads;
    }
}
