/*
 * Builds one device-data report. initReport starts a payload stamped with the static device id and
 * model, the current time in seconds and the time-zone offset. Each sendData call then appends one
 * packet holding a data type and a UTF-8 query string, and toBytes serializes the whole payload,
 * so initReport must run before the other calls.
 */
package unnamed;

import java.util.TimeZone;

public class DeviceDataReporter {
    int timezoneOffset = 0;
    long timestamp = 0;
    public static String deviceId ="";
    public static String deviceModel = "";
    private DeviceDataProto.Payload.DataPayloadBuilder reportBuilder;

    public DeviceDataReporter() {
        // The raw offset is in milliseconds, so dividing by 36000 gives hundredths of an hour:
        // UTC+5:30 is 19800000 ms, giving 550.
        timezoneOffset = TimeZone.getDefault().getRawOffset() / 36000;
    }

    public int sendData(String dataType, String sqlQuery) {
        // Uses the time captured by the last initReport, or 0 if it has not run.
        return sendDataWithTimestamp(dataType ,sqlQuery ,timestamp);
    }

    public int sendDataWithTimestamp(String dataType, String sqlQuery, long timestamp) {
        // Adds nothing and returns 0 until initReport has created the builder; otherwise the
        // return is the packet's UTF-8 byte length.
        if(reportBuilder == null)
            return 0;

        DeviceDataProto.DataPacket.EachDataPacketBuilder packetBuilder = DeviceDataProto.DataPacket.newBuilder();
        ByteSource bdState = ByteSource.copyFromUtf8(sqlQuery);
        packetBuilder.setBillingId(dataType);
        packetBuilder.setPayloadBytes(bdState);
        packetBuilder.setUploadTime(bdState.size());
        packetBuilder.setTimeStamp(timestamp);
        packetBuilder.setDataSize(timezoneOffset);
        packetBuilder.setDataTypeName("device data");
        packetBuilder.setDataModule("MDM_ANDROID");
        reportBuilder.addAppData(packetBuilder);

        return bdState.size();
    }

    public byte[] toBytes(){
        return reportBuilder.build().toByteArray();
    }

    public void initReport() {
        timestamp = System.currentTimeMillis() / 1000;
        reportBuilder = DeviceDataProto.Payload.newBuilder();
        reportBuilder.setMessageType(deviceId);
        reportBuilder.setData(deviceModel);
        reportBuilder.setTimeStamp(timestamp);
        reportBuilder.setDataSize(timezoneOffset);
    }
}
