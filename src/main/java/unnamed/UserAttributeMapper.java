/*
 * Converts a map of placeholder keys such as "%email%" into custom user attribute objects keyed by
 * the bare lowercase name. Six placeholders are recognized, ignoring case. Each matching entry
 * keeps its value and gets the type "STRING"; every other key is dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.ipc.model.v1.MaaS360UserCustomAttribute;

import java.util.HashMap;
import java.util.Map;

public class UserAttributeMapper {
    public static Map<String, MaaS360UserCustomAttribute> toUserAttributes(Map<String, String> attrKVMap) {
        Map<String, MaaS360UserCustomAttribute> result = new HashMap<>();

        // A null map throws NullPointerException here; an empty map gives an empty result.
        for (String key : attrKVMap.keySet()) {

            if (!TextUtils.isEmpty(key) && "%upn%".equalsIgnoreCase(key)) {
                // Strips the percent signs: characters 1 to 3 of "%upn%" give "upn", which is used
                // as both key and name.
                String uprAttribute = "%upn%".toLowerCase().substring(1, 4);
                MaaS360UserCustomAttribute userCustomAttribute =
                        new MaaS360UserCustomAttribute(uprAttribute, uprAttribute, attrKVMap.get(key), "STRING");
                // Keys that differ only in case, such as "%UPN%" and "%upn%", land on the same
                // entry, and whichever is iterated later wins.
                result.put(userCustomAttribute.getKey().toLowerCase(), userCustomAttribute);

            } else if (!TextUtils.isEmpty(key) && "%username%".equalsIgnoreCase(key)) {
                // Characters 1 to 8 of "%username%" give "username".
                String usernameAttribute = "%username%".toLowerCase().substring(1, 9);
                MaaS360UserCustomAttribute userCustomAttribute =
                        new MaaS360UserCustomAttribute(usernameAttribute, usernameAttribute, attrKVMap.get(key), "STRING");
                result.put(userCustomAttribute.getKey().toLowerCase(), userCustomAttribute);

            } else if (!TextUtils.isEmpty(key) && "%user%".equalsIgnoreCase(key)) {
                // "%user%" yields "user"; because keys are compared whole, "%user%" and
                // "%username%" never match each other's branch.
                String userAttribute = "%user%".toLowerCase().substring(1, 5);
                MaaS360UserCustomAttribute userCustomAttribute =
                        new MaaS360UserCustomAttribute(userAttribute, userAttribute, attrKVMap.get(key), "STRING");
                result.put(userCustomAttribute.getKey().toLowerCase(), userCustomAttribute);

            } else if (!TextUtils.isEmpty(key) && "%domain%".equalsIgnoreCase(key)) {
                // Characters 1 to 6 of "%domain%" give "domain".
                String domainAttribute = "%domain%".toLowerCase().substring(1, 7);
                MaaS360UserCustomAttribute userCustomAttribute =
                        new MaaS360UserCustomAttribute(domainAttribute, domainAttribute, attrKVMap.get(key), "STRING");
                result.put(userCustomAttribute.getKey().toLowerCase(), userCustomAttribute);

            } else if (!TextUtils.isEmpty(key) && "%email%".equalsIgnoreCase(key)) {
                // Characters 1 to 5 of "%email%" give "email".
                String emailAttribute = "%email%".toLowerCase().substring(1, 6);
                MaaS360UserCustomAttribute userCustomAttribute  =
                        new MaaS360UserCustomAttribute(emailAttribute, emailAttribute, attrKVMap.get(key), "STRING");
                result.put(userCustomAttribute.getKey().toLowerCase(), userCustomAttribute);

            } else if (!TextUtils.isEmpty(key) && "%deviceid%".equalsIgnoreCase(key)) {
                // Characters 1 to 8 of "%deviceid%" give "deviceid".
                String deviceIdAttribute = "%deviceid%".toLowerCase().substring(1, 9);
                MaaS360UserCustomAttribute userCustomAttribute =
                        new MaaS360UserCustomAttribute(deviceIdAttribute, deviceIdAttribute, attrKVMap.get(key), "STRING");
                result.put(userCustomAttribute.getKey().toLowerCase(), userCustomAttribute);

            }

        }


        return result;
    }
}
