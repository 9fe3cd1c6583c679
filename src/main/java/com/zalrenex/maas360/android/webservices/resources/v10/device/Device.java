package com.zalrenex.maas360.android.webservices.resources.v10.device;

import java.util.HashSet;
import java.util.Set;

import unnamed.QueryCondition;

/**
 * Device.
 */
public class Device extends AbstractDevice {

    /**
     * Value of requestType element in request xml.
     */
    private static final String REQUEST_TYPE = "DVCORE";
    /*
     * xml tags in response.
     */
    /** The Constant TAG_XML_RESPONSE_DEVICE. */
    public static final String TAG_XML_RESPONSE_DEVICE = "device";

    /** The Constant TAG_XML_RESPONSE_DEVICE_NAME. */
    public static final String TAG_XML_RESPONSE_DEVICE_NAME = "deviceName";

    /** The Constant TAG_XML_RESPONSE_IMEI_ESN. */
    public static final String TAG_XML_RESPONSE_IMEI_ESN = "imeiEsn";

    /** The Constant TAG_XML_RESPONSE_EMAIL_ADDRESS. */
    public static final String TAG_XML_RESPONSE_EMAIL_ADDRESS = "emailAddress";

    /** The Constant TAG_XML_RESPONSE_MAILBOX_DEVICE_ID. */
    public static final String TAG_XML_RESPONSE_MAILBOX_DEVICE_ID = "mailboxDeviceID";

    /** The Constant TAG_XML_RESPONSE_DEVICE_TYPE. */
    public static final String TAG_XML_RESPONSE_DEVICE_TYPE = "deviceType";

    /** The Constant TAG_XML_RESPONSE_SOURCE_ID. */
    public static final String TAG_XML_RESPONSE_SOURCE_ID = "sourceID";

    /** The Constant TAG_XML_RESPONSE_USERNAME. */
    public static final String TAG_XML_RESPONSE_USERNAME = "username";

    /** The Constant TAG_XML_RESPONSE_MAILBOX_MANAGED. */
    public static final String TAG_XML_RESPONSE_MAILBOX_MANAGED = "mailboxManaged";

    /** The Constant TAG_XML_RESPONSE_OWNERSHIP. */
    public static final String TAG_XML_RESPONSE_OWNERSHIP = "ownership";

    /** The Constant TAG_XML_RESPONSE_DEVICE_STATUS. */
    public static final String TAG_XML_RESPONSE_DEVICE_STATUS = "deviceStatus";

    /** The Constant TAG_XML_RESPONSE_LAST_REPORTED_DATE. */
    public static final String TAG_XML_RESPONSE_LAST_REPORTED_DATE = "lastReported";

    /** The Constant TAG_XML_RESPONSE_MAILBOX_LAST_REPORTED_DATE. */
    public static final String TAG_XML_RESPONSE_MAILBOX_LAST_REPORTED_DATE = "mailboxLastReported";

    /** The Constant TAG_XML_RESPONSE_MANUFACTUTRER. */
    public static final String TAG_XML_RESPONSE_MANUFACTUTRER = "manufacturer";

    /** The Constant TAG_XML_RESPONSE_MODEL. */
    public static final String TAG_XML_RESPONSE_MODEL = "model";

    /** The Constant TAG_XML_RESPONSE_DEVICE_OWNER. */
    public static final String TAG_XML_RESPONSE_DEVICE_OWNER = "deviceOwner";

    /** The Constant TAG_XML_RESPONSE_PLATFORM_NAME. */
    public static final String TAG_XML_RESPONSE_PLATFORM_NAME = "platformName";

    /** The Constant TAG_XML_RESPONSE_TEST_DEVICE. */
    public static final String TAG_XML_RESPONSE_TEST_DEVICE = "testDevice";

    /** The Constant TAG_XML_RESPONSE_DEVICE_ID. */
    public static final String TAG_XML_RESPONSE_DEVICE_ID = "maas360DeviceID";

    /** The Constant TAG_XML_RESPONSE_CUSTOM_ASSET_NUMBER. */
    public static final String TAG_XML_RESPONSE_CUSTOM_ASSET_NUMBER = "customAssetNumber";

    /** The Constant TAG_XML_RESPONSE_WIFI_MAC. */
    public static final String TAG_XML_RESPONSE_WIFI_MAC = "wifiMacAddress";

    /** The Constant TAG_XML_RESPONSE_INSTALLED_DATE. */
    public static final String TAG_XML_RESPONSE_INSTALLED_DATE = "installedDate";

    /** The Constant TAG_XML_RESPONSE_MAAS360_MANAGED_STATUS. */
    public static final String TAG_XML_RESPONSE_MAAS360_MANAGED_STATUS = "maas360ManagedStatus";

    /**
     * The Constant tagSet.
     */
    public static final Set<String> tagSet = new HashSet<String>();

    /**
     * Device Name.
     */
    private String deviceName;

    /**
     * imeiEsn.
     */
    private String imeiEsn;

    /**
     * Email address.
     */
    private String emailAddress;

    /**
     * Mailbox device Id.
     */
    private String mailboxDeviceID;

    /**
     * Device Type.
     */
    private String deviceType;

    /**
     * Source Id.
     */
    private String sourceID;

    /**
     * User name.
     */
    private String username;

    /**
     * Mailbox Managed.
     */
    private String mailboxManaged;

    /**
     * Ownership.
     */
    private String ownership;

    /**
     * Device Status.
     */
    private String deviceStatus;

    /**
     * Last Reported Date.
     */
    private String lastReported;

    /** The mailbox last reported. */
    private String mailboxLastReported;

    /**
     * Manufacturer.
     */
    private String manufacturer;

    /**
     * Model.
     */
    private String model;

    /**
     * Device owner.
     */
    private String deviceOwner;

    /** The os name. */
    private String osName;

    /** The os service pack. */
    private String osServicePack;

    /**
     * Platform Name.
     */
    private String platformName;

    /** The test device. */
    private String testDevice;

    /** The maas360 managed status. */
    private String maas360ManagedStatus;

    /**
     * The installed date.
     */
    private String installedDate;

    /**
     * The wifi mac address.
     */
    private String wifiMacAddress;

    /**
     * The custom asset number.
     */
    private String customAssetNumber;

    /**
     * Enum for sourceId.
     */
    public enum SourceId {
        /**
         * Device.
         */
        DEVICE,
        /**
         * Messaging Server.
         */
        MESSAGING_SERVER,
        /**
         * Both Device and Messaging Server.
         */
        DEVICE_AND_MESSAGING_SERVER,
        /**
         * BES.
         */
        BES
    }

    /**
     * Builds the request entity.
     *
     * @return the byte[]
     */
    @Override
    public byte[] buildRequestEntity() {
        // No body is built for this resource. The billing id and device id reach the server only
        // through the query string from getEndPointWithQuery.
        return null;
    }

    /**
     * Gets the device name.
     *
     * @return The device name.
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Gets the endpoint URL with query params.
     *
     * @param baseUrl
     *            the base url
     * @param queryCondition
     *            the query condition
     * @return the end point with query
     */
    @Override
    public String getEndPointWithQuery(final String baseUrl,
            final QueryCondition queryCondition) {
        // The result is baseUrl + "/device-apis/devices/1.0/core/" + billing id + "?deviceId=" +
        // device id, then "&" and the condition field if one is given. For baseUrl "B", billing id
        // "42", device id "7" and field "f=1", this gives
        // "B/device-apis/devices/1.0/core/42?deviceId=7&f=1".
        StringBuilder endpoint = new StringBuilder();
        endpoint.append(baseUrl);
        endpoint.append("/device-apis/devices/1.0/core/");
        // Nothing is URL-encoded here, so the ids must already be valid in a query string.
        // StringBuilder appends a null billing or device id as the text "null".
        endpoint.append(this.getBillingId());
        endpoint.append("?");
        endpoint.append("deviceId=");
        endpoint.append(this.getDeviceId());
        if (queryCondition != null) {
            // deviceId already opened the query string
            endpoint.append("&");
            // The field is appended verbatim, so it must already be a name=value fragment in query
            // form.
            endpoint.append(queryCondition.getField());
        }
        return endpoint.toString();
    }

    /**
     * Gets the IMEI/ESN.
     *
     * @return The IMEI/ESN.
     */
    public String getImeiEsn() {
        return imeiEsn;
    }

    /**
     * Gets the email address.
     *
     * @return The email address.
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Gets the mailbox device id.
     *
     * @return The mailbox device id.
     */
    public String getMailboxDeviceID() {
        return mailboxDeviceID;
    }

    /**
     * Gets the device type.
     *
     * @return The device type.
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Gets the source id.
     *
     * @return The source id.
     */
    public String getSourceID() {
        return sourceID;
    }

    /**
     * Gets the username.
     *
     * @return The username.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Gets the mailbox managed.
     *
     * @return The mailbox managed.
     */
    public String getMailboxManaged() {
        return mailboxManaged;
    }

    /**
     * Gets the ownership.
     *
     * @return The ownership.
     */
    public String getOwnership() {
        return ownership;
    }

    /**
     * Gets the device status.
     *
     * @return The device status.
     */
    public String getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Gets the last reported.
     *
     * @return The last reported.
     */
    public String getLastReported() {
        return lastReported;
    }

    /**
     * Gets the mailbox last reported.
     *
     * @return the mailbox last reported
     */
    public String getMailboxLastReported() {
        return mailboxLastReported;
    }

    /**
     * Gets the manufacturer.
     *
     * @return The manufacturer.
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Gets the model.
     *
     * @return The model.
     */
    public String getModel() {
        return model;
    }

    /**
     * Gets the device owner.
     *
     * @return The device owner.
     */
    public String getDeviceOwner() {
        return deviceOwner;
    }

    /**
     * Gets the platform name.
     *
     * @return The platform name.
     */
    public String getPlatformName() {
        return platformName;
    }

    /** {@inheritDoc} */
    @Override
    protected String getXmlRootTag() {
        // The "device" element name comes from TAG_XML_RESPONSE_DEVICE, so changing that constant
        // also changes the root tag this resource reports.
        return TAG_XML_RESPONSE_DEVICE;
    }

    /**
     * Sets the device name.
     *
     * @param deviceName
     *            the new device name.
     */
    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Sets the IMEI/ESN.
     *
     * @param imeiEsn
     *            The IMEI/ESN.
     */
    public void setImeiEsn(final String imeiEsn) {
        this.imeiEsn = imeiEsn;
    }

    /**
     * Sets the email address.
     *
     * @param emailAddress
     *            the new email address
     */
    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Sets the mailbox device id.
     *
     * @param mailboxDeviceID
     *            the new mailbox device id
     */
    public void setMailboxDeviceID(final String mailboxDeviceID) {
        this.mailboxDeviceID = mailboxDeviceID;
    }

    /**
     * Sets the device type.
     *
     * @param deviceType
     *            the new device type
     */
    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Sets the source id.
     *
     * @param sourceID
     *            the new source id
     */
    public void setSourceID(final String sourceID) {
        this.sourceID = sourceID;
    }

    /**
     * Sets the username.
     *
     * @param username
     *            the new username
     */
    public void setUsername(final String username) {
        this.username = username;
    }

    /**
     * Sets the mailbox managed.
     *
     * @param mailboxManaged
     *            the new mailbox managed
     */
    public void setMailboxManaged(final String mailboxManaged) {
        this.mailboxManaged = mailboxManaged;
    }

    /**
     * Sets the ownership.
     *
     * @param ownership
     *            the new ownership
     */
    public void setOwnership(final String ownership) {
        this.ownership = ownership;
    }

    /**
     * Sets the device status.
     *
     * @param deviceStatus
     *            the new device status
     */
    public void setDeviceStatus(final String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Sets the last reported.
     *
     * @param lastReported
     *            the new last reported
     */
    public void setLastReported(final String lastReported) {
        this.lastReported = lastReported;
    }

    /**
     * Sets the mailbox last reported.
     *
     * @param mailboxLastReported
     *            the new mailbox last reported
     */
    public void setMailboxLastReported(final String mailboxLastReported) {
        this.mailboxLastReported = mailboxLastReported;
    }

    /**
     * Sets the manufacturer.
     *
     * @param manufacturer
     *            the new manufacturer
     */
    public void setManufacturer(final String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Sets the model.
     *
     * @param model
     *            the new model
     */
    public void setModel(final String model) {
        this.model = model;
    }

    /**
     * Sets the device owner.
     *
     * @param deviceOwner
     *            the new device owner
     */
    public void setDeviceOwner(final String deviceOwner) {
        this.deviceOwner = deviceOwner;
    }

    /**
     * Sets the platform name.
     *
     * @param platformName
     *            the new platform name
     */
    public void setPlatformName(final String platformName) {
        this.platformName = platformName;
    }

    /**
     * "DVCORE" identifies this request. Each resource class supplies its own request type value.
     */
    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * Gets the os name.
     *
     * @return the os name
     */
    public String getOsName() {
        return osName;
    }

    /**
     * Sets the os name.
     *
     * @param osName
     *            the new os name
     */
    public void setOsName(final String osName) {
        this.osName = osName;
    }

    /**
     * Gets the os service pack.
     *
     * @return the os service pack
     */
    public String getOsServicePack() {
        return osServicePack;
    }

    /**
     * Sets the os service pack.
     *
     * @param osServicePack
     *            the new os service pack
     */
    public void setOsServicePack(final String osServicePack) {
        this.osServicePack = osServicePack;
    }

    /**
     * Checks whether this is a test device.
     *
     * @return true if the test device value parses as true
     */
    public boolean isTestDevice() {
        // parseBoolean gives true only for "true" in any letter case. Null, empty or any other
        // text, such as "1" or "yes", gives false.
        return Boolean.parseBoolean(testDevice);
    }

    /**
     * Sets the test device.
     *
     * @param testDevice
     *            the new test device
     */
    public void setTestDevice(final String testDevice) {
        this.testDevice = testDevice;
    }

    /**
     * Gets the maas360 managed status.
     *
     * @return the maas360ManagedStatus
     */
    public String getMaas360ManagedStatus() {
        return maas360ManagedStatus;
    }

    /**
     * Sets the maas360 managed status.
     *
     * @param maas360ManagedStatus
     *            the new maas360 managed status
     */
    public void setMaas360ManagedStatus(final String maas360ManagedStatus) {
        this.maas360ManagedStatus = maas360ManagedStatus;
    }

    /**
     * Gets the Installed date.
     *
     * @return the Installed date.
     */
    public String getInstalledDate() {
        return installedDate;
    }

    /**
     * Sets the Installed date.
     *
     * @param installedDate
     *            the new Installed date.
     */
    public void setInstalledDate(final String installedDate) {
        this.installedDate = installedDate;
    }

    /**
     * Gets the Wifi Mac address.
     *
     * @return the Wifi Mac address.
     */
    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    /**
     * Sets the Wifi Mac address.
     *
     * @param wifiMacAddress
     *            the new Wifi Mac address.
     */
    public void setWifiMacAddress(final String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    /**
     * Gets the Custom Asset Number.
     *
     * @return the Custom Asset Number.
     */
    public String getCustomAssetNumber() {
        return customAssetNumber;
    }

    /**
     * Sets the Custom Asset Number.
     *
     * @param customAssetNumber
     *            the new Custom Asset Number.
     */
    public void setCustomAssetNumber(final String customAssetNumber) {
        this.customAssetNumber = customAssetNumber;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Every field that equals compares is folded in here, along with super.hashCode(), so
        // equal devices always get equal hashes. A field added to or removed from one of the two
        // methods must change in both together.
        final int prime = 31;
        int result = super.hashCode();
        // Each step is result = 31 * result + h, and a null field counts as 0. For example, a
        // running result of 2 and a field hash of 5 give 31 * 2 + 5 = 67. Overflow wraps around in
        // int arithmetic, which only changes the hash value.
        result = prime * result + ((customAssetNumber == null) ? 0 : customAssetNumber.hashCode());
        result = prime * result + ((deviceName == null) ? 0 : deviceName.hashCode());
        result = prime * result + ((deviceOwner == null) ? 0 : deviceOwner.hashCode());
        result = prime * result + ((deviceStatus == null) ? 0 : deviceStatus.hashCode());
        result = prime * result + ((deviceType == null) ? 0 : deviceType.hashCode());
        result = prime * result + ((emailAddress == null) ? 0 : emailAddress.hashCode());
        result = prime * result + ((imeiEsn == null) ? 0 : imeiEsn.hashCode());
        result = prime * result + ((installedDate == null) ? 0 : installedDate.hashCode());
        result = prime * result + ((lastReported == null) ? 0 : lastReported.hashCode());
        result = prime * result
        		+ ((maas360ManagedStatus == null) ? 0 : maas360ManagedStatus.hashCode());
        result = prime * result + ((mailboxDeviceID == null) ? 0 : mailboxDeviceID.hashCode());
        result = prime * result
        		+ ((mailboxLastReported == null) ? 0 : mailboxLastReported.hashCode());
        result = prime * result + ((mailboxManaged == null) ? 0 : mailboxManaged.hashCode());
        result = prime * result + ((manufacturer == null) ? 0 : manufacturer.hashCode());
        result = prime * result + ((model == null) ? 0 : model.hashCode());
        result = prime * result + ((osName == null) ? 0 : osName.hashCode());
        result = prime * result + ((osServicePack == null) ? 0 : osServicePack.hashCode());
        result = prime * result + ((ownership == null) ? 0 : ownership.hashCode());
        result = prime * result + ((platformName == null) ? 0 : platformName.hashCode());
        result = prime * result + ((sourceID == null) ? 0 : sourceID.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        result = prime * result + ((wifiMacAddress == null) ? 0 : wifiMacAddress.hashCode());
        // testDevice is hashed as its raw text, so "true" and "TRUE" hash differently even though
        // isTestDevice returns true for both.
        result = prime * result + ((testDevice == null) ? 0 : testDevice.hashCode());
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object obj) {
        // The same reference is equal without any field being compared.
        if (this == obj) {
            return true;
        }
        // The parent's fields are compared first. The parent's equals must also return false for a
        // null argument, because obj.getClass() below would throw on null.
        if (!super.equals(obj)) {
            return false;
        }
        // An exact class match is required, so a subclass instance is never equal to a plain
        // Device, and equals stays symmetric in both directions.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Device other = (Device) obj;
        // Each field pair counts as equal when both are null or both hold equal strings. The first
        // mismatch returns false, and later fields are not checked.
        if (customAssetNumber == null) {
            if (other.customAssetNumber != null) {
                return false;
            }
        } else if (!customAssetNumber.equals(other.customAssetNumber)) {
            return false;
        }
        if (deviceName == null) {
            if (other.deviceName != null) {
                return false;
            }
        } else if (!deviceName.equals(other.deviceName)) {
            return false;
        }
        if (deviceOwner == null) {
            if (other.deviceOwner != null) {
                return false;
            }
        } else if (!deviceOwner.equals(other.deviceOwner)) {
            return false;
        }
        if (deviceStatus == null) {
            if (other.deviceStatus != null) {
                return false;
            }
        } else if (!deviceStatus.equals(other.deviceStatus)) {
            return false;
        }
        if (deviceType == null) {
            if (other.deviceType != null) {
                return false;
            }
        } else if (!deviceType.equals(other.deviceType)) {
            return false;
        }
        if (emailAddress == null) {
            if (other.emailAddress != null) {
                return false;
            }
        } else if (!emailAddress.equals(other.emailAddress)) {
            return false;
        }
        if (imeiEsn == null) {
            if (other.imeiEsn != null) {
                return false;
            }
        } else if (!imeiEsn.equals(other.imeiEsn)) {
            return false;
        }
        if (installedDate == null) {
            if (other.installedDate != null) {
                return false;
            }
        } else if (!installedDate.equals(other.installedDate)) {
            return false;
        }
        if (lastReported == null) {
            if (other.lastReported != null) {
                return false;
            }
        } else if (!lastReported.equals(other.lastReported)) {
            return false;
        }
        if (maas360ManagedStatus == null) {
            if (other.maas360ManagedStatus != null) {
                return false;
            }
        } else if (!maas360ManagedStatus.equals(other.maas360ManagedStatus)) {
            return false;
        }
        if (mailboxDeviceID == null) {
            if (other.mailboxDeviceID != null) {
                return false;
            }
        } else if (!mailboxDeviceID.equals(other.mailboxDeviceID)) {
            return false;
        }
        if (mailboxLastReported == null) {
            if (other.mailboxLastReported != null) {
                return false;
            }
        } else if (!mailboxLastReported.equals(other.mailboxLastReported)) {
            return false;
        }
        if (mailboxManaged == null) {
            if (other.mailboxManaged != null) {
                return false;
            }
        } else if (!mailboxManaged.equals(other.mailboxManaged)) {
            return false;
        }
        if (manufacturer == null) {
            if (other.manufacturer != null) {
                return false;
            }
        } else if (!manufacturer.equals(other.manufacturer)) {
            return false;
        }
        if (model == null) {
            if (other.model != null) {
                return false;
            }
        } else if (!model.equals(other.model)) {
            return false;
        }
        if (osName == null) {
            if (other.osName != null) {
                return false;
            }
        } else if (!osName.equals(other.osName)) {
            return false;
        }
        if (osServicePack == null) {
            if (other.osServicePack != null) {
                return false;
            }
        } else if (!osServicePack.equals(other.osServicePack)) {
            return false;
        }
        if (ownership == null) {
            if (other.ownership != null) {
                return false;
            }
        } else if (!ownership.equals(other.ownership)) {
            return false;
        }
        if (platformName == null) {
            if (other.platformName != null) {
                return false;
            }
        } else if (!platformName.equals(other.platformName)) {
            return false;
        }
        if (sourceID == null) {
            if (other.sourceID != null) {
                return false;
            }
        } else if (!sourceID.equals(other.sourceID)) {
            return false;
        }
        if (username == null) {
            if (other.username != null) {
                return false;
            }
        } else if (!username.equals(other.username)) {
            return false;
        }
        if (wifiMacAddress == null) {
            if (other.wifiMacAddress != null) {
                return false;
            }
        } else if (!wifiMacAddress.equals(other.wifiMacAddress)) {
            return false;
        }
        // This is compared as raw text, so a device holding "true" is not equal to one holding
        // "TRUE".
        if (testDevice == null) {
            if (other.testDevice != null) {
                return false;
            }
        } else if (!testDevice.equals(other.testDevice)) {
            return false;
        }
        // Reached only when every parent and own field has matched.
        return true;
    }
}
