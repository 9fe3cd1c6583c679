/*
 * Builds a DeviceIdentity detail item whose only required property is an id string.
 */
package unnamed;

final class DeviceIdentityBuilder extends OperationResult3.ActionResult.DetailList.DetailItem.Builder {
    private String deviceId;

    @Override
    public final OperationResult3.ActionResult.DetailList.DetailItem build() {
        String deviceId = this.deviceId;
        // build throws IllegalStateException until setId has stored an id, and setId itself
        // rejects null.
        if (deviceId == null) {
            throw new IllegalStateException("Missing required properties: eid");
        }
        return new DeviceIdentity(deviceId, null);
    }

    @Override
    public final OperationResult3.ActionResult.DetailList.DetailItem.Builder setId(String id) {
        if (id == null) {
            throw new NullPointerException("Null eid");
        }
        deviceId = id;
        return this;
    }
}
