/*
 * Contract for reading one custom attribute by name, replacing the attribute list, and refreshing.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.device.CustomAttribute;

import java.util.List;

public interface CustomAttributeHandler {
    String getCustomAttribute(String name);

    void refresh();

    void setCustomAttributes(List<CustomAttribute> attributes);
}
