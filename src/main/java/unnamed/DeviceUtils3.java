/*
 * Static helpers for device management state. They parse action XML into a map, choose the device
 * admin receiver component for an enrollment mode, read the stored enrollment mode, classify owner
 * types, check the manufacturer, and decide whether the last action sync is more than fifteen
 * minutes old. Persistent values come from a direct boot DAO that is passed in or reached through
 * CertStoreProvider.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.LogPaths.OwnerType;

public class DeviceUtils3
{
  private static final String TAG = DeviceUtils3.class
      .getSimpleName();

  /**
   * Each param element becomes one entry keyed by its name attribute, or by an empty key when that
   * attribute is absent. A later param with the same key overwrites an earlier one. A parse error
   * is logged and the entries collected so far are returned.
   */
  public static Map<String, String> parseActionData(String rawData)
  {
    Map<String, String> map = new HashMap<String, String>();
    if (TextUtils.isEmpty(rawData))
    {
      FileLogger.logInfoMessages(TAG, "Empty Action Data");
      return map;
    }
    try
    {
      NodeList params = XmlParser.loadDocument(rawData).getElementsByTagName("param");
      for (int i = 0; i < params.getLength(); i++)
      {
        Node node = params.item(i);
        NamedNodeMap namedNodeMap = node.getAttributes();
        String value = node.getTextContent();
        String key = "";
        Node nameNode = namedNodeMap.getNamedItem("name");
        if(nameNode != null)
        {
          key = nameNode.getTextContent();
        }
        map.put(key, value);
      }
    }
    catch (Exception e)
    {
      FileLogger.logErrorWithDetails(TAG, e, "Error parsing message data "
          + rawData);
    }
    return map;
  }
  
  /**
   * In profile owner modes the receiver is chosen by the stored PO_ADMIN_RECEIVER_CLASS value: 1
   * selects the device admin receiver, and 2 or any other value selects the DPC native receiver.
   * Device owner mode and every other mode get the device admin receiver.
   */
  public static ComponentName getAdminComponent(Context context, OwnerType enrollmentMode) {
    ComponentName mComponentName;
    if (enrollmentMode == OwnerType.PROFILE_OWNER || enrollmentMode == OwnerType.ENHANCED_PROFILE_OWNER) {
      int profileOwnerReceiverType = CertStoreProvider.getInstance(context).getDao().getInt("PO_ADMIN_RECEIVER_CLASS");
      switch (profileOwnerReceiverType) {
      case 1:
        mComponentName = new ComponentName(context,
            "com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver");
        break;
      case 2:
        mComponentName = new ComponentName(context,
            "com.zalrenex.maas360.android.control.lib.dpc.receiver.DPCNativeReceiver");
        break;
      default:
        mComponentName = new ComponentName(context,
            "com.zalrenex.maas360.android.control.lib.dpc.receiver.DPCNativeReceiver");
        break;
      }
    } else if (enrollmentMode == OwnerType.DEVICE_OWNER) {
      mComponentName = new ComponentName(context,
          "com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver");
    } else { // this should never happen but keeping this as backup
      FileLogger.logErrorMessages(TAG, "Invalid enrollment mode");
      mComponentName = new ComponentName(context,
          "com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver");
    }
    return mComponentName;
  }

  public static OwnerType getEnrollmentMode(IDirectBootDao directBootDao) {
    OwnerType ownerType;
    int enrollmentModeInt = directBootDao.getInt("ENROLLMENT_MODE");
    // Any value other than -1111111111 is used directly as an OwnerType ordinal, so stored values
    // must follow the enum's declaration order; that one value falls back to DEVICE_OWNER.
    if (enrollmentModeInt != -1111111111) {
      ownerType = OwnerType.values()[enrollmentModeInt];
    } else {
      FileLogger.logErrorMessages(TAG, "Enrollment mode not found");
      ownerType = OwnerType.DEVICE_OWNER;
    }
    return ownerType;
  }

  public static boolean isProfileOwnerMode(OwnerType type) {
    return (type == OwnerType.PROFILE_OWNER || type == OwnerType.ENHANCED_PROFILE_OWNER);
  }

  public static boolean isEnhancedProfileOwner(OwnerType type) {
    return type == OwnerType.ENHANCED_PROFILE_OWNER;
  }

  public static boolean isSamsungDevice() {
    return Build.MANUFACTURER.equalsIgnoreCase("samsung");
  }

  /**
   * Not stale only when a positive last sync time exists and the current time is at or after it by
   * at most 900000 ms. For example, last=1000000 with current=1900000 is not stale, while
   * current=1900001, or any current time before last, is stale.
   */
  public static boolean isSyncTimeStampStale(long currentTimeStamp,
      IDirectBootDao directBootDao) {
    boolean isStale = true;
    long lastSyncTime = directBootDao.getLong("ACTION_SYNC_TIME_STAMP");

    if (lastSyncTime <= 0) {
      return isStale;
    }

    if (currentTimeStamp >= lastSyncTime
        && (currentTimeStamp - lastSyncTime) <= (15 * 60 * 1000L)) {
      isStale = false;
    }

    return isStale;
  }
}
