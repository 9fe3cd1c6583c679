/*
 * One device action to send: a DeviceActionType plus an optional string map of extra data, such as
 * a reason or a password. addData builds the map lazily and returns this for chaining. equals,
 * hashCode and toString all depend on both the type and the data.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import unnamed.Alias;

public class DeviceAction {

    public static final String DATA_REASON = "reason";
    public static final String DATA_PASSWORD = "password";

    @Alias("actionData")
    private Map<String, String> data;
    @Alias("actionType")
    private DeviceActionType type;

    public DeviceAction() {
        // Empty for gson
    }

    public DeviceAction(DeviceActionType type) {
        this.type = type;
    }

    /**
     * The map stays null until the first call, so an action with no data has null rather than an
     * empty map. A repeated key replaces the earlier value. Example: new
     * DeviceAction(LOCK_DEVICE).addData(DATA_REASON, "x").
     */
    public DeviceAction addData(String key, String value) {
        if (data == null) {
            data = new HashMap<>();
        }
        this.data.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceAction that = (DeviceAction) o;
        // A null map and an empty map are not equal here, so two actions differing only in that
        // respect compare unequal.
        return type == that.type && Objects.equals(data, that.data);

    }

    @Override
    public int hashCode() {
        return Objects.hash(type, data);
    }

    public DeviceActionType getType() {
        return type;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("DeviceAction{");
        sb.append("type=").append(type);

        if (data != null) {
            // Masks the value under the password key, so reason=x and password=y print as
            // data={reason=x,password=******}. Entry order follows HashMap iteration.
            final String dataStr = data.entrySet().stream()
                    .map(entry -> entry.getKey() + "=" + (DATA_PASSWORD.equals(entry.getKey()) ? "******" : entry.getValue()))
                    .collect(Collectors.joining(","));
            sb.append(", data={").append(dataStr).append("}");
        } else {
            sb.append(", data=null");
        }

        return sb.append('}').toString();
    }

}
